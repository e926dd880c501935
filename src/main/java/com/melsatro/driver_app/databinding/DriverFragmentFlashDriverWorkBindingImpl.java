/*
 * Fills the flash tab's bound views from its two variables: two tap listeners come from the
 * fragment, and two daily-figure labels come from todayDetail. The constructor maps fourteen view
 * slots, clears the binding tags and marks everything dirty. Each setter sets one bit and requests
 * a rebind. executeBindings then reads and clears the bits and rewrites only the views whose
 * inputs changed. Views reached only by id are never written here.
 */
package com.melsatro.driver_app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melsatro.driver_app.BR;
import com.melsatro.driver_app.R;

public class DriverFragmentFlashDriverWorkBindingImpl extends DriverFragmentFlashDriverWorkBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 to 4 the bound views, 5 to 13 the views found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_register, 5);
        sViewsWithIds.put(R.id.tv_location, 6);
        sViewsWithIds.put(R.id.recycle_view, 7);
        sViewsWithIds.put(R.id.ln_receiver_desc, 8);
        sViewsWithIds.put(R.id.ll_not_register, 9);
        sViewsWithIds.put(R.id.iv_status, 10);
        sViewsWithIds.put(R.id.tv_status, 11);
        sViewsWithIds.put(R.id.tv_tips, 12);
        sViewsWithIds.put(R.id.btn_status, 13);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;

    public DriverFragmentFlashDriverWorkBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No include table is passed because this layout embeds no other binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    private DriverFragmentFlashDriverWorkBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the start/stop text, which is both bound and exposed by id. That is why it
        // sits among the bound slots 1 to 4 and is cast here for the base class.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (com.superrecycleview.superlibrary.recycleview.SuperRecyclerView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // tvJiedan is a bound view held by the base class, so its binding tag is cleared here
        // along with the local ones.
        this.tvJiedan.setTag(null);
        setRootTag(root);
        // The first pass runs with both variables null, so there are no listeners yet and the
        // labels show zero figures.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the catch-all bit, and both masks 0x5 and 0x6 include it.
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
        // Unknown variable ids leave the binding untouched and return false.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.melsatro.driver_app.fragment.FlashDriverWorkFragment) variable);
        }
        else if (BR.todayDetail == variableId) {
            setTodayDetail((com.melsatro.driver_app.message.TodayDetailReceiver) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFragment(@Nullable com.melsatro.driver_app.fragment.FlashDriverWorkFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Setting only 0x1 means the next pass rewires the two listeners and leaves the labels
            // as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }

    public void setTodayDetail(@Nullable com.melsatro.driver_app.message.TodayDetailReceiver TodayDetail) {
        this.mTodayDetail = TodayDetail;
        synchronized(this) {
            // Example: setTodayDetail alone gives flags 0x2. 0x2 & 0x5 is 0 and 0x2 & 0x6 is 2, so
            // only the labels are rewritten.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.todayDetail);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field of a bound object is observed, so new figures appear only when setTodayDetail
        // is called again.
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
        final com.melsatro.driver_app.fragment.FlashDriverWorkFragment fragment = mFragment;
        final com.melsatro.driver_app.message.TodayDetailReceiver todayDetail = mTodayDetail;
        if ((dirtyFlags & 0x5L) != 0) {
            // Listeners read the fragment when clicked; without one the views get no listener.
            this.mboundView1.setOnClickListener(fragment == null ? null : v -> fragment.jumpTaskRunning());
            // A null fragment removes both listeners, so the taps do nothing until a fragment is
            // set and bound.
            this.tvJiedan.setOnClickListener(fragment == null ? null : v -> fragment.workClick());
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // today's finished orders and income; 0 before the first answer
            TextViewBindingAdapter.setText(this.mboundView2, "今日完成 " + (todayDetail == null ? 0 : todayDetail.getData().getOrderCount()) + " 单");
            // The income default is the double 0.0, so with no todayDetail this label ends in
            // ￥0.0, while the count label shows a plain 0.
            TextViewBindingAdapter.setText(this.mboundView4, "今日收入 ￥" + (todayDetail == null ? 0.0 : todayDetail.getData().getIncome()));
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
