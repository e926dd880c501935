/*
 * Wires the confirm-call-driver screen's views to click actions that use the current order and
 * activity. Two static tables map the layout's ids and one included toolbar layout to slots in a
 * 52-entry array, and the constructor hands those slots, one by one, to the parent's fields.
 * Setters record changes as bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits, and it attaches seven click listeners through
 * CommonDataBinding.onFastClick only when the full-invalidation bit is set. Each listener carries
 * a numeric id that _internalCallbackOnClick switches on, reading mActivity and mData at click
 * time rather than at bind time.
 */
package com.melsatro.driving.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsatro.conmon.R;
import com.melsatro.driving.BR;
import com.melsatro.driving.generated.callback.OnClickListener;

/**
 * Implementing Listener lets every OnClickListener created here call back into
 * _internalCallbackOnClick with its own id.
 */
public class ActivityConfirmCallDriverBindingImpl extends ActivityConfirmCallDriverBinding implements com.melsatro.driving.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 52 is the size of the bindings array and must equal the count passed to mapBindings. The
        // include in slot 1 places the layout_toobar binding in slot 9.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(52);
        sIncludes.setIncludes(1, 
            new String[] {"layout_toobar"},
            new int[] {9},
            new int[] {R.layout.layout_toobar});
        // Views that have ids but no binding expressions take slots 10 to 51. The views that carry
        // expressions take slots 0 to 8, and the constructor clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.melsatro.driving.R.id.chronometer, 10);
        sViewsWithIds.put(com.melsatro.driving.R.id.mapView, 11);
        sViewsWithIds.put(com.melsatro.driving.R.id.iv_circle, 12);
        sViewsWithIds.put(com.melsatro.driving.R.id.myTextView, 13);
        sViewsWithIds.put(com.melsatro.driving.R.id.tv_wait_title, 14);
        sViewsWithIds.put(com.melsatro.driving.R.id.ln_confirm_call, 15);
        sViewsWithIds.put(com.melsatro.driving.R.id.tv_dairen, 16);
        sViewsWithIds.put(com.melsatro.driving.R.id.ln_cancel, 17);
        sViewsWithIds.put(com.melsatro.driving.R.id.iv_add_money, 18);
        sViewsWithIds.put(com.melsatro.driving.R.id.tv_cancel, 19);
        sViewsWithIds.put(com.melsatro.driving.R.id.frameLayout_close, 20);
        sViewsWithIds.put(com.melsatro.driving.R.id.iv_driver_touxiang, 21);
        sViewsWithIds.put(com.melsatro.driving.R.id.ln_driver, 22);
        sViewsWithIds.put(com.melsatro.driving.R.id.tv_driver_name, 23);
        sViewsWithIds.put(com.melsatro.driving.R.id.tv_driver_jobNum, 24);
        sViewsWithIds.put(com.melsatro.driving.R.id.tv_cancel_reason, 25);
        sViewsWithIds.put(com.melsatro.driving.R.id.tv_date, 26);
        sViewsWithIds.put(com.melsatro.driving.R.id.tv_time, 27);
        sViewsWithIds.put(com.melsatro.driving.R.id.tv_close, 28);
        sViewsWithIds.put(com.melsatro.driving.R.id.ln_driver_cancel, 29);
        sViewsWithIds.put(com.melsatro.driving.R.id.iv_driver_cancel_touxiang, 30);
        sViewsWithIds.put(com.melsatro.driving.R.id.tv_driver_cancel_name, 31);
        sViewsWithIds.put(com.melsatro.driving.R.id.tv_driver_cancel_level, 32);
        sViewsWithIds.put(com.melsatro.driving.R.id.tv_driver_score, 33);
        sViewsWithIds.put(com.melsatro.driving.R.id.tv_driver_cancel_reason, 34);
        sViewsWithIds.put(com.melsatro.driving.R.id.tv_status_3_cancel, 35);
        sViewsWithIds.put(com.melsatro.driving.R.id.rl_driver_running, 36);
        sViewsWithIds.put(com.melsatro.driving.R.id.viewPager, 37);
        sViewsWithIds.put(com.melsatro.driving.R.id.tabLayoutView, 38);
        sViewsWithIds.put(com.melsatro.driving.R.id.frameLayout_pay, 39);
        sViewsWithIds.put(com.melsatro.driving.R.id.iv_pay_touxiang, 40);
        sViewsWithIds.put(com.melsatro.driving.R.id.tv_pay_score, 41);
        sViewsWithIds.put(com.melsatro.driving.R.id.tv_pay_name, 42);
        sViewsWithIds.put(com.melsatro.driving.R.id.tv_pay_jobNum, 43);
        sViewsWithIds.put(com.melsatro.driving.R.id.tv_pay_minute, 44);
        sViewsWithIds.put(com.melsatro.driving.R.id.tv_pay_distance, 45);
        sViewsWithIds.put(com.melsatro.driving.R.id.tv_pay_orderfee, 46);
        sViewsWithIds.put(com.melsatro.driving.R.id.tv_fee_detail, 47);
        sViewsWithIds.put(com.melsatro.driving.R.id.tv_comment, 48);
        sViewsWithIds.put(com.melsatro.driving.R.id.tv_creat_date, 49);
        sViewsWithIds.put(com.melsatro.driving.R.id.tv_creat_time, 50);
        sViewsWithIds.put(com.melsatro.driving.R.id.tv_status, 51);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * FrameLayout from slot 1 that hosts the included toolbar.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Binding of the included toolbar from slot 9. Invalidation, pending checks, the lifecycle
     * owner and execution are all passed on to it.
     */
    @NonNull
    private final com.melsatro.conmon.databinding.LayoutToobarBinding mboundView11;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * mCallback1 to mCallback7 are created once in the constructor and reused on every rebind.
     * Their ids, 1 to 7, are the case labels in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings walks the inflated tree once and fills the 52 slots using sIncludes and
     * sViewsWithIds. Every view is therefore resolved before the private constructor casts the
     * slots.
     */
    public ActivityConfirmCallDriverBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private ActivityConfirmCallDriverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing observable is tracked, which is why
        // onFieldChange always returns false. Each slot index must match the tables above. For
        // example, tvConfirmCall comes from slot 3, tvPay from slot 2 and tvMoney from slot 8.
        super(bindingComponent, root, 0
            , (android.widget.Chronometer) bindings[10]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.FrameLayout) bindings[39]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[30]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[21]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[40]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[29]
            , (com.amap.api.maps.TextureMapView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[36]
            , (com.melsatro.conmon.util.TabLayoutView) bindings[38]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[14]
            , (androidx.viewpager.widget.ViewPager) bindings[37]
            );
        // These views were located by their layout tags during mapBindings. The tags are cleared
        // once the references are held.
        this.ivCallDriver.setTag(null);
        this.ivCallPolice.setTag(null);
        this.llDriverCall.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.melsatro.conmon.databinding.LayoutToobarBinding) bindings[9];
        // Registers the include as a child binding, so this binding's rebinds also reach it.
        setContainedBinding(this.mboundView11);
        this.tvConfirmCall.setTag(null);
        this.tvMoney.setTag(null);
        this.tvPay.setTag(null);
        this.tvPayKefu.setTag(null);
        // Tags the root with this binding, so a later bind lookup on the same root finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback6 = new OnClickListener(this, 6);
        // Ids are matched by number, not by the order of creation. mCallback6 is later attached to
        // tvPayKefu, and case 6 dials the driver's phone.
        mCallback2 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 5);
        mCallback1 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 4);
        mCallback7 = new OnClickListener(this, 7);
        mCallback3 = new OnClickListener(this, 3);
        // Runs last so the first rebind sees every field and listener assigned. It also sets the
        // 0x4 flag that makes executeBindings attach the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags starts with all bits set, and this assignment replaces that with 0x4
                // during construction. Bit 0 marks data, bit 1 marks activity and bit 2 marks a
                // full invalidation.
                mDirtyFlags = 0x4L;
        }
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((com.melsatro.conmon.model.result.OrderDetailResult) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.melsatro.driving.ConfirmCallDriverActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0 and requests a rebind. executeBindings tests only bit 2, so a new order does not
     * redraw any view. Click handlers still use it, because they read mData when the click
     * happens.
     */
    public void setData(@Nullable com.melsatro.conmon.model.result.OrderDetailResult Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers registered for BR.data that the value changed, separately from the
        // rebind request.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    /**
     * Sets bit 1 only. As with setData, the new activity takes effect at the next click, not
     * through executeBindings.
     */
    public void setActivity(@Nullable com.melsatro.driving.ConfirmCallDriverActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included toolbar follows the same lifecycle as this binding.
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // localize variables for thread safety
        com.melsatro.conmon.model.result.OrderDetailResult data = mData;
        com.melsatro.driving.ConfirmCallDriverActivity activity = mActivity;
        // After construction the flags are 0x4, so 0x4 & 0x4 is non-zero and all seven listeners
        // are attached. A later setData leaves the flags at 0x1, which skips this block, so
        // listeners are not attached again.
        if ((dirtyFlags & 0x4L) != 0) {

            // Each view gets the listener whose id matches its case. ivCallDriver gets 4 and
            // ivCallPolice gets 5, while llDriverCall gets 3 and tvConfirmCall gets 2.
            com.melsatro.conmon.databinding.CommonDataBinding.onFastClick(this.ivCallDriver, mCallback4);
            com.melsatro.conmon.databinding.CommonDataBinding.onFastClick(this.ivCallPolice, mCallback5);
            com.melsatro.conmon.databinding.CommonDataBinding.onFastClick(this.llDriverCall, mCallback3);
            com.melsatro.conmon.databinding.CommonDataBinding.onFastClick(this.tvConfirmCall, mCallback2);
            com.melsatro.conmon.databinding.CommonDataBinding.onFastClick(this.tvMoney, mCallback1);
            com.melsatro.conmon.databinding.CommonDataBinding.onFastClick(this.tvPay, mCallback7);
            com.melsatro.conmon.databinding.CommonDataBinding.onFastClick(this.tvPayKefu, mCallback6);
        }
        // Runs the include's pending bindings on every pass, whatever this binding's own flags
        // are.
        executeBindingsOn(mboundView11);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 6: {
                // localize variables for thread safety
                // activity
                com.melsatro.driving.ConfirmCallDriverActivity activity = mActivity;
                // data != null
                boolean dataJavaLangObjectNull = false;
                // data
                com.melsatro.conmon.model.result.OrderDetailResult data = mData;



                // Only data is checked here. The activity is passed to callPhone even when it is
                // null.
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {



                    com.melsatro.conmon.util.AppUtil.callPhone(activity, data.getDriverPhone());
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.melsatro.driving.ConfirmCallDriverActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // Reached from tvConfirmCall.
                    activity.createOrder();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // activity
                com.melsatro.driving.ConfirmCallDriverActivity activity = mActivity;


                // Has no null check: the activity is passed as it is, and the number is a constant
                // string rather than order data.
                com.melsatro.conmon.util.AppUtil.callPhone(activity, "110");
                break;
            }
            case 1: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.melsatro.driving.ConfirmCallDriverActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // Reached from tvMoney.
                    activity.showPriceDetailsDialog();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // activity
                com.melsatro.driving.ConfirmCallDriverActivity activity = mActivity;
                // data != null
                boolean dataJavaLangObjectNull = false;
                // data
                com.melsatro.conmon.model.result.OrderDetailResult data = mData;



                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {



                    // Same call as cases 3 and 6, here reached from ivCallDriver.
                    com.melsatro.conmon.util.AppUtil.callPhone(activity, data.getDriverPhone());
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                com.melsatro.driving.ConfirmCallDriverActivity activity = mActivity;



                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    // Reached from tvPay.
                    activity.showPayDialog();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // activity
                com.melsatro.driving.ConfirmCallDriverActivity activity = mActivity;
                // data != null
                boolean dataJavaLangObjectNull = false;
                // data
                com.melsatro.conmon.model.result.OrderDetailResult data = mData;



                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {



                    // Reached from llDriverCall. It behaves exactly like cases 4 and 6.
                    com.melsatro.conmon.util.AppUtil.callPhone(activity, data.getDriverPhone());
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): activity
        flag 2 (0x4L): null
    flag mapping end*/
}
