/*
 * Fills the designated-driving tab's bound views from its two variables: three tap listeners come
 * from the fragment, and two daily-figure labels come from todayDetail. The constructor maps
 * fifteen view slots, clears the binding tags and marks everything dirty. Each setter sets one bit
 * and requests a rebind. executeBindings then reads and clears the bits and rewrites only the
 * views whose inputs changed. Views reached only by id are left to the fragment.
 */
package com.melsatro.driver_app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melsatro.driver_app.BR;
import com.melsatro.driver_app.R;

public class DriverWorkFragmentBindingImpl extends DriverWorkFragmentBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 to 5 the bound views, 6 to 14 the views found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_register, 6);
        sViewsWithIds.put(R.id.tv_location, 7);
        sViewsWithIds.put(R.id.recycle_view, 8);
        sViewsWithIds.put(R.id.ln_receiver_desc, 9);
        sViewsWithIds.put(R.id.ll_not_register, 10);
        sViewsWithIds.put(R.id.iv_status, 11);
        sViewsWithIds.put(R.id.tv_status, 12);
        sViewsWithIds.put(R.id.tv_tips, 13);
        sViewsWithIds.put(R.id.btn_status, 14);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;

    public DriverWorkFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No include table is passed because the layout embeds no other binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    private DriverWorkFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the start/stop text, which is both bound and exposed by id, so it falls among
        // the bound slots 1 to 5 and is cast here for the base class.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (com.superrecycleview.superlibrary.recycleview.SuperRecyclerView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        // tvJiedan is bound but held by the base class, so its tag is cleared here after the local
        // views.
        this.tvJiedan.setTag(null);
        setRootTag(root);
        // The first pass runs with both variables null, so there are no listeners yet and the
        // labels show zero figures.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit, and both masks below include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no embedded binding, only the local bits decide.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than fragment and todayDetail returns false and changes nothing.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.melsatro.driver_app.fragment.DriverWorkFragment) variable);
        }
        else if (BR.todayDetail == variableId) {
            setTodayDetail((com.melsatro.driver_app.message.TodayDetailReceiver) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.melsatro.driver_app.fragment.DriverWorkFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 alone makes the next pass rewire the three listeners and leave the labels as
            // they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    public void setTodayDetail(@Nullable com.melsatro.driver_app.message.TodayDetailReceiver TodayDetail) {
        this.mTodayDetail = TodayDetail;
        synchronized(this) {
            // Example: if setTodayDetail and then setFragment both run before a pass, the flags
            // are 0x3; both masks match, so that pass updates both listeners and labels.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.todayDetail);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field of a bound object is observed, so new figures show only when setTodayDetail is
        // called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setter that runs mid-pass set a new bit for another
            // pass.
            mDirtyFlags = 0;
        }
        final com.melsatro.driver_app.fragment.DriverWorkFragment fragment = mFragment;
        final com.melsatro.driver_app.message.TodayDetailReceiver todayDetail = mTodayDetail;
        if ((dirtyFlags & 0x5L) != 0) {
            // Listeners read the fragment when clicked; without one the views get no listener.
            this.mboundView1.setOnClickListener(fragment == null ? null : v -> fragment.tips());
            this.mboundView2.setOnClickListener(fragment == null ? null : v -> fragment.goMap());
            // A null fragment removes all three listeners. The lambdas capture the local, so a
            // later setFragment takes effect only after its own rebind.
            this.tvJiedan.setOnClickListener(fragment == null ? null : v -> fragment.workClick());
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // today's finished orders and income; 0 before the first answer
            TextViewBindingAdapter.setText(this.mboundView4, "今日完成 " + (todayDetail == null ? 0 : todayDetail.getData().getOrderCount()) + " 单");
            // The income default is the double 0.0, so it prints as 0.0 after the ￥ sign, while
            // the count prints as 0.
            TextViewBindingAdapter.setText(this.mboundView5, "今日收入 ￥" + (todayDetail == null ? 0.0 : todayDetail.getData().getIncome()));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): todayDetail
        flag 2 (0x4L): null
    flag mapping end*/
}
