/*
 * Fills the drawer's views from activity and data by dirty flags: each setter marks its bit and
 * requests a rebind, and executeBindings takes and clears the flags under the lock, then updates
 * only the views whose inputs changed. Bit 0x4, set by invalidateAll, stands for a full refresh,
 * so both view groups update after construction.
 */
package com.melsatro.driver_app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melsatro.driver_app.BR;
import com.melsatro.driver_app.R;

public class DriverAppLeftMenuBindingImpl extends DriverAppLeftMenuBinding  {

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 to 5 the bound views, 6 and 7 the views found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.draw_content, 6);
        sViewsWithIds.put(R.id.left_recycle_view, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DriverAppLeftMenuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private DriverAppLeftMenuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the parent constructor's parameters: e.g. bindings[2] is ivErcode
        // and bindings[1] tvChangeRole.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[5]
            , (com.superrecycleview.superlibrary.recycleview.SuperRecyclerView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The bound views' tags are cleared after mapping; setRootTag then stores this binding on
        // the root.
        this.mboundView0.setTag(null);
        this.ivErcode.setTag(null);
        this.ivLeftAvatar.setTag(null);
        this.tvChangeRole.setTag(null);
        this.tvId.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // Schedules the first pass with only the 0x4 bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x4 alone already falls inside both masks, 0x5 and
                // 0x6, in executeBindings.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any flag has not yet been cleared by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Answers false for a BR id this layout lacks, e.g. fragment or todayDetail; a variable of
        // the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((com.melsatro.driver_app.MainActivity) variable);
        }
        else if (BR.data == variableId) {
            setData((com.melsatro.conmon.model.result.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.melsatro.driver_app.MainActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // The bit is set under the same lock executeBindings reads and clears with, so a
            // change made during a pass is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    public void setData(@Nullable com.melsatro.conmon.model.result.UserInfo Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so edits inside a UserInfo don't rebind; call setData
        // again instead.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock: setters arriving after this mark new bits and request
            // a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.melsatro.driver_app.MainActivity activity = mActivity;
        final com.melsatro.conmon.model.result.UserInfo data = mData;
        // 0x5 is the activity bit or a full refresh, 0x6 the data bit or a full refresh; e.g.
        // setData alone (0x2) skips the listeners and redraws only avatar, name and ID.
        if ((dirtyFlags & 0x5L) != 0) {
            // Listeners read the activity when clicked; without one the views get no listener.
            this.tvChangeRole.setOnClickListener(activity == null ? null : v -> activity.leftRegisterClick());
            this.ivErcode.setOnClickListener(activity == null ? null : v -> activity.codeClick());
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.ivLeftAvatar.setImageURI(data == null ? null : data.getSelfImg());
            TextViewBindingAdapter.setText(this.tvName, data == null ? null : data.getName());
            // E.g. id 1024 shows "ID：1024"; with no data all three views get null.
            TextViewBindingAdapter.setText(this.tvId, data == null ? null : "ID：" + data.getId());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
