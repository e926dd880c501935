/*
 * Shows a UserInfo's balance and available balance in two text views of the wallet layout, and
 * forwards binding work to the included toolbar. The constructor maps five slots, keeps the root,
 * both text views and the toolbar binding, and passes the list to the parent. setData, or
 * setVariable with BR.data, stores the object, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes the flags under the lock and refreshes both
 * texts when either bit is set, then runs the toolbar's pass.
 */
package com.melsatro.common_view.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melsatro.common_view.BR;
import com.melsatro.common_view.R;

public class ActivityDriverWalletBindingImpl extends ActivityDriverWalletBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 and 2 the balances, 3 the included toolbar binding, 4 the list.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The toolbar is included under the root and takes slot 3, after the two balance views in
        // slots 1 and 2.
        sIncludes.setIncludes(0,
            new String[] {"layout_toobar"},
            new int[] {3},
            new int[] {com.melsatro.conmon.R.layout.layout_toobar});
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the list is found by id; the balance views are reached through their slots.
        sViewsWithIds.put(R.id.recycle_view, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final com.melsatro.conmon.databinding.LayoutToobarBinding mboundView01;

    public ActivityDriverWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityDriverWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.superrecycleview.superlibrary.recycleview.SuperRecyclerView) bindings[4]
            );
        this.mboundView01 = (com.melsatro.conmon.databinding.LayoutToobarBinding) bindings[3];
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so both texts are written even before any data arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 meets the 0x3 mask, so both texts are rewritten even if no data was set;
                // with null data they are blanked.
                mDirtyFlags = 0x2L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here.
        return mboundView01.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted; other ids return false, and a value of the wrong type fails
        // the cast.
        if (BR.data == variableId) {
            setData((com.melsatro.conmon.model.result.UserInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.melsatro.conmon.model.result.UserInfo Data) {
        this.mData = Data;
        synchronized(this) {
            // ORs, so a full invalidation still waiting for its pass is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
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
            // Zeroing under the same lock as the read means a setData during this pass raises its
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        // Read once after taking the flags, so both texts come from the same object.
        final com.melsatro.conmon.model.result.UserInfo data = mData;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null data blanks both views; otherwise String.valueOf gives the value's plain
            // string form, with no rounding or currency added here.
            TextViewBindingAdapter.setText(this.mboundView1, data == null ? null : String.valueOf(data.getBalance()));
            TextViewBindingAdapter.setText(this.mboundView2, data == null ? null : String.valueOf(data.getAvailableBalance()));
        }
        // Runs the toolbar's pass after this layout's own texts.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
