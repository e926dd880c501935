/*
 * Maps the red-wallet layout and keeps only the toolbar binding as a field. With no variables or
 * dirty flags, invalidation, pending checks, passes and the lifecycle owner all go straight to the
 * toolbar. The constructor maps seven slots, passes the button and the three labels to the parent
 * in its argument order, and clears the mapping tags of slots 0 and 1.
 */
package com.melsatro.common_view.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melsatro.common_view.R;

public class ActivityRedWalletBindingImpl extends ActivityRedWalletBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the column holding the toolbar, 2 to 5 the views found by id, 6 the included
        // toolbar binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Here the toolbar is included inside slot 1 rather than under the root, and its binding
        // takes the last slot, 6.
        sIncludes.setIncludes(1,
            new String[] {"layout_toobar"},
            new int[] {6},
            new int[] {com.melsatro.conmon.R.layout.layout_toobar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_amount, 2);
        sViewsWithIds.put(R.id.tv_yao, 3);
        sViewsWithIds.put(R.id.tv_cash, 4);
        sViewsWithIds.put(R.id.iv_cash, 5);
    }
    @NonNull
    private final com.melsatro.conmon.databinding.LayoutToobarBinding mboundView0;

    public ActivityRedWalletBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityRedWalletBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the button, amount, cash and shake labels in that order, so slots 5, 2,
        // 4 and 3 are read out of slot order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (com.melsatro.conmon.databinding.LayoutToobarBinding) bindings[6];
        setContainedBinding(this.mboundView0);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // No dirty flags of its own exist to set, so invalidation only reaches the toolbar and
        // schedules a pass.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the toolbar can hold pending work in this binding.
        return mboundView0.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(mboundView0);
    }
}
