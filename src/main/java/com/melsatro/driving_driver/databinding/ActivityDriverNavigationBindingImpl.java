/*
 * Concrete binding for the navigation screen. It maps the inflated views, turns the order price
 * update into four texts, and sends four clicks back to the activity. Each setter stores its
 * value, sets a bit in mDirtyFlags and requests a rebind. executeBindings then swaps the flags out
 * under the lock and refreshes only the views whose inputs changed. The four click listeners are
 * created once, with ids 1 to 4, and attached on a full bind. Each click lands in
 * _internalCallbackOnClick, which reads the current activity and order fields at that moment. The
 * shared toolbar is a child binding that is invalidated, rebound and given the lifecycle owner
 * along with this one.
 */
package com.melsatro.driving_driver.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melsatro.driving_driver.BR;
import com.melsatro.driving_driver.R;

public class ActivityDriverNavigationBindingImpl extends ActivityDriverNavigationBinding implements com.melsatro.driving_driver.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 23 slots are: 0 the root FrameLayout, 1 to 7 the views carrying expressions or
        // clicks, 8 the included toolbar, and 9 to 22 the views found by id below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"layout_toobar"},
            new int[] {8},
            new int[] {com.melsatro.conmon.R.layout.layout_toobar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.aMapNaviView, 9);
        sViewsWithIds.put(R.id.cardView, 10);
        sViewsWithIds.put(R.id.iv_touxiang, 11);
        sViewsWithIds.put(R.id.tv_phone, 12);
        sViewsWithIds.put(R.id.tv_money, 13);
        sViewsWithIds.put(R.id.tv_people, 14);
        sViewsWithIds.put(R.id.frameLayout, 15);
        sViewsWithIds.put(R.id.tv_add_price, 16);
        sViewsWithIds.put(R.id.tv_wait_money, 17);
        sViewsWithIds.put(R.id.tv_date, 18);
        sViewsWithIds.put(R.id.tv_time, 19);
        sViewsWithIds.put(R.id.tv_close, 20);
        sViewsWithIds.put(R.id.rl_bottom, 21);
        sViewsWithIds.put(R.id.chronometer, 22);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView01;
    @Nullable
    private final com.melsatro.conmon.databinding.LayoutToobarBinding mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback3;

    public ActivityDriverNavigationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityDriverNavigationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in its slot. For example, ivCallUser comes from slot
        // 3 and ivNavigation from slot 2, following the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (com.amap.api.navi.AMapNaviView) bindings[9]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.Chronometer) bindings[22]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[17]
            );
        // Only the root and the views in slots 1 to 7 have their marker tags cleared here.
        this.ivCallUser.setTag(null);
        this.ivNavigation.setTag(null);
        this.mboundView0 = (com.melsatro.conmon.databinding.LayoutToobarBinding) bindings[8];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.FrameLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.tvDistance.setTag(null);
        this.tvMinute.setTag(null);
        this.tvOrderfee.setTag(null);
        this.tvSubmit.setTag(null);
        this.tvWait.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.melsatro.driving_driver.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.melsatro.driving_driver.generated.callback.OnClickListener(this, 1);
        mCallback4 = new com.melsatro.driving_driver.generated.callback.OnClickListener(this, 4);
        mCallback3 = new com.melsatro.driving_driver.generated.callback.OnClickListener(this, 3);
        // Leaves only flag 3 set, so the first pass attaches the click handlers and fills the
        // texts from whatever orderPriceData holds, even if that is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks that executeBindings tests, so a full invalidate rewrites
                // the four texts and attaches all four click handlers again.
                mDirtyFlags = 0x8L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, so a caller setting variables by id can tell that the value
        // was not accepted.
        if (BR.orderPriceData == variableId) {
            setOrderPriceData((com.melsatro.driving_driver.message.OrderDetailReceive) variable);
        }
        else if (BR.data == variableId) {
            setData((com.melsatro.conmon.model.result.OrderDetailResult) variable);
        }
        else if (BR.activity == variableId) {
            setActivity((com.melsatro.driving_driver.DriverNavigationActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setOrderPriceData(@Nullable com.melsatro.driving_driver.message.OrderDetailReceive OrderPriceData) {
        this.mOrderPriceData = OrderPriceData;
        synchronized(this) {
            // The bit is OR-ed in under the lock. A pass already running has taken its own copy of
            // the flags, so this bit is handled by the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.orderPriceData);
        super.requestRebind();
    }
    public void setData(@Nullable com.melsatro.conmon.model.result.OrderDetailResult Data) {
        this.mData = Data;
        synchronized(this) {
            // Flag 0x2 is set, but no view reads mData during binding, so a new order detail only
            // changes what the call click uses.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setActivity(@Nullable com.melsatro.driving_driver.DriverNavigationActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Flag 0x4 likewise starts a pass that redraws nothing. The new activity is used on
            // the next click.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying the flags and zeroing them under the lock lets setters run during the bind,
            // and any bit they set is handled in the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melsatro.driving_driver.message.OrderDetailReceive orderPriceData = mOrderPriceData;
        java.lang.String dataIsWaitTvWaitAndroidStringTvWaitStartWaitting = null;
        com.melsatro.driving_driver.message.Data orderPriceDataGetData = null;
        java.lang.Double dataGetDistance = null;
        java.lang.Double dataGetPrice = null;
        java.lang.Integer orderPriceDataGetDataIsWait = null;
        int dataGetWaitTime = 0;
        java.lang.String tvDistanceAndroidStringDoubleDataGetDistance = null;
        boolean orderPriceDataGetDataIsWait1 = false;
        int dataGetWaitTime60d = 0;
        java.lang.String tvMinuteDataGetWaitTime60 = null;
        java.lang.String dataGetPriceAndroidStringEmptyStr = null;

        // Mask 0x9 matches either a new orderPriceData (0x1) or a full invalidate (0x8).
        if ((dirtyFlags & 0x9L) != 0) {
                // Each read is null-guarded. A null orderPriceData or null inner data leaves
                // waitTime at 0 and the boxed fields null.
                if (orderPriceData != null) {
                    // read orderPriceData.data
                    orderPriceDataGetData = orderPriceData.getData();
                }

                // When isWait is missing, safeUnbox in the next step turns the null into 0, so the
                // state reads as not waiting.
                if (orderPriceDataGetData != null) {
                    // read orderPriceData.data.waitTime
                    dataGetWaitTime = orderPriceDataGetData.getWaitTime();
                    // read orderPriceData.data.isWait
                    orderPriceDataGetDataIsWait = orderPriceDataGetData.isWait();
                    // read orderPriceData.data.distance
                    dataGetDistance = orderPriceDataGetData.getDistance();
                    // read orderPriceData.data.price
                    dataGetPrice = orderPriceDataGetData.getPrice();
                }
                // isWait == 1 means the order is currently in the waiting state
                orderPriceDataGetDataIsWait1 = safeUnbox(orderPriceDataGetDataIsWait) == 1;
                if((dirtyFlags & 0x9L) != 0) {
                    if(orderPriceDataGetDataIsWait1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            // wait time is in seconds; shown as started minutes
            dataGetWaitTime60d = (dataGetWaitTime / 60) + 1;
            // Values from the formula above, where integer division drops the remainder before 1
            // is added: 0 seconds shows 1, 59 shows 1, 60 shows 2, and 150 shows 3.
            tvMinuteDataGetWaitTime60 = ""+dataGetWaitTime60d;
            // safeUnbox turns a null distance into 0 before StringUtil.getDistance formats it.
            tvDistanceAndroidStringDoubleDataGetDistance = ""+com.melsatro.conmon.util.StringUtil.getDistance(safeUnbox(dataGetDistance));
            // Concatenating a null boxed price yields the text "null", not an empty string.
            dataGetPriceAndroidStringEmptyStr = ""+dataGetPrice;
            // The label switches between two fixed strings, depending on the isWait test above.
            dataIsWaitTvWaitAndroidStringTvWaitStartWaitting = orderPriceDataGetDataIsWait1 ? "\u505c\u6b62\u7b49\u5f85" : "\u5f00\u59cb\u7b49\u5f85";
        }

        if ((dirtyFlags & 0x9L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDistance, tvDistanceAndroidStringDoubleDataGetDistance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMinute, tvMinuteDataGetWaitTime60);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderfee, dataGetPriceAndroidStringEmptyStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvWait, dataIsWaitTvWaitAndroidStringTvWaitStartWaitting);
        }
        // Click handlers are attached only on a full invalidate, because the listener objects
        // never change after construction.
        if ((dirtyFlags & 0x8L) != 0) {
            com.melsatro.conmon.databinding.CommonDataBinding.onFastClick(this.ivCallUser, mCallback3);
            com.melsatro.conmon.databinding.CommonDataBinding.onFastClick(this.ivNavigation, mCallback2);
            com.melsatro.conmon.databinding.CommonDataBinding.onFastClick(this.tvSubmit, mCallback4);
            // tvWait both shows the wait label and triggers case 1.
            com.melsatro.conmon.databinding.CommonDataBinding.onFastClick(this.tvWait, mCallback1);
        }
        // Rebinds the toolbar child in this same pass.
        executeBindingsOn(mboundView0);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number each listener was built with. An id outside 1 to 4 matches no
        // case and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.melsatro.driving_driver.DriverNavigationActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.orderWait();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.melsatro.driving_driver.DriverNavigationActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.nav();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.melsatro.driving_driver.DriverNavigationActivity activity = mActivity;
                com.melsatro.conmon.model.result.OrderDetailResult data = mData;
                // data != null
                boolean dataJavaLangObjectNull = false;
                dataJavaLangObjectNull = (data) != (null);
                // The call is made only when order details are present. It uses their customer
                // phone and the activity read above.
                if (dataJavaLangObjectNull) {
                    com.melsatro.conmon.util.AppUtil.callPhone(activity, data.getCustomerPhone());
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.melsatro.driving_driver.DriverNavigationActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    // Runs on each tvSubmit click while an activity is set.
                    activity.updateOrder();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): orderPriceData
        flag 1 (0x2L): data
        flag 2 (0x4L): activity
        flag 3 (0x8L): null
        flag 4 (0x10L): orderPriceData.data.isWait == 1 is false
        flag 5 (0x20L): orderPriceData.data.isWait == 1 is true
    flag mapping end*/
}
