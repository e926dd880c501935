/*
 * Binds the withdraw screen: it maps the root, the submit button and the included toolbar, then
 * sets the button's click to call withdraw on the activity variable. setActivity raises bit 0x1 in
 * mDirtyFlags, and invalidateAll sets bit 0x2. executeBindings takes and clears the flags under
 * the lock, rebinds the click if either bit was set, and then runs the toolbar's own bindings.
 */
package com.melsatro.common_view.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melsatro.common_view.BR;

public class ActivityWithDrawBindingImpl extends ActivityWithDrawBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Slot 0 is the root, 1 the submit button, 2 the included toolbar binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Index 0 here names the include's parent view, which is the root.
        sIncludes.setIncludes(0,
            new String[] {"layout_toobar"},
            new int[] {2},
            new int[] {com.melsatro.conmon.R.layout.layout_toobar});
    }
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final com.melsatro.conmon.databinding.LayoutToobarBinding mboundView0;

    public ActivityWithDrawBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
    }
    private ActivityWithDrawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (com.melsatro.conmon.databinding.LayoutToobarBinding) bindings[2];
        setContainedBinding(this.mboundView0);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // The field initializer set every flag bit before this body ran; invalidateAll narrows
        // that to 0x2, which still makes the first pass bind the click.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work pending in either this binding or the toolbar counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return mboundView0.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.activity == variableId) {
            setActivity((com.melsatro.common_view.activity.WithDrawActivity) variable);
            return true;
        }
        return false;
    }

    public void setActivity(@Nullable com.melsatro.common_view.activity.WithDrawActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.melsatro.common_view.activity.WithDrawActivity activity = mActivity;
        // Example: after setActivity alone the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // click is rebound; after invalidateAll, 0x2 does the same.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null activity clears the click listener instead of leaving an old one in place.
            mboundView1.setOnClickListener(activity == null ? null : v -> activity.withdraw());
        }
        executeBindingsOn(mboundView0);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
