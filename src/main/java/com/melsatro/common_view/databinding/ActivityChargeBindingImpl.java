/*
 * Binds the charge screen's layout to a ChargeActivity so the recharge button calls its charge
 * method. The constructor maps the views into five slots, keeps the root, the button and the
 * included toolbar binding, and hands the list and balance text to the parent. setActivity sets
 * dirty bit 0x1 and invalidateAll sets bit 0x2. executeBindings takes the flags under the lock
 * and, when either bit is set, replaces the button's click listener. Every pass, invalidation,
 * pending check and lifecycle owner is also passed on to the toolbar binding.
 */
package com.melsatro.common_view.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melsatro.common_view.BR;
import com.melsatro.common_view.R;

public class ActivityChargeBindingImpl extends ActivityChargeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the recharge button, 2 the included toolbar binding, 3 and 4 the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The toolbar layout is included directly under the root (slot 0), and its binding is
        // stored in slot 2 of the mapped array.
        sIncludes.setIncludes(0,
            new String[] {"layout_toobar"},
            new int[] {2},
            new int[] {com.melsatro.conmon.R.layout.layout_toobar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycle_view, 3);
        sViewsWithIds.put(R.id.tv_balance, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final com.melsatro.conmon.databinding.LayoutToobarBinding mboundView02;

    public ActivityChargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a five-entry array from the include and id tables;
        // the private constructor reads that array by those slot numbers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityChargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView02 = (com.melsatro.conmon.databinding.LayoutToobarBinding) bindings[2];
        // Registering the toolbar as contained lets this binding drive the toolbar's passes and
        // share its lifecycle owner.
        setContainedBinding(this.mboundView02);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout gave the view for mapping, once the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Invalidating here schedules the first pass, so the listener and toolbar bind without any
        // variable being set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 alone meets the 0x3 mask in executeBindings, so the
                // listener is rebuilt even when no activity was set.
                mDirtyFlags = 0x2L;
        }
        mboundView02.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A toolbar with work still due counts as pending for this binding too.
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.activity is accepted; any other id returns false and leaves the value unused,
        // while a value of the wrong type fails the cast.
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((com.melsatro.common_view.activity.ChargeActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.melsatro.common_view.activity.ChargeActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // ORs, so a full invalidation (0x2) still waiting for its pass is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView02.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags under one lock means a setActivity during this pass
            // sets its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.melsatro.common_view.activity.ChargeActivity activity = mActivity;
        if ((dirtyFlags & 0x3L) != 0) {
            // The lambda captures this pass's activity; a null activity removes the listener, so
            // clicks do nothing until one is set.
            mboundView1.setOnClickListener(activity == null ? null : v -> activity.charge());
        }
        executeBindingsOn(mboundView02);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
