/*
 * Wires the login layout's agreement box and submit button to a LoginActivity, and forwards
 * binding work to the included toolbar. The constructor maps seven slots, keeps the root, both
 * clickable views and the toolbar binding, and gives the phone field, rule text and tip text to
 * the parent. setActivity sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit
 * 0x2. executeBindings takes the flags under the lock and, when either bit is set, replaces both
 * click listeners before running the toolbar's pass.
 */
package com.melsatro.common_view.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melsatro.common_view.BR;
import com.melsatro.common_view.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the agreement box, 2 the submit button, 3 the included toolbar binding, 4 to 6
        // the views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The toolbar is included under the root in slot 3, after the box (1) and the button (2);
        // the id lookups fill slots 4 to 6 in the order the parent constructor takes them.
        sIncludes.setIncludes(0,
            new String[] {"layout_toobar"},
            new int[] {3},
            new int[] {com.melsatro.conmon.R.layout.layout_toobar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.et_phone, 4);
        sViewsWithIds.put(R.id.tv_rule, 5);
        sViewsWithIds.put(R.id.tv_tip, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.CheckBox mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    @NonNull
    private final com.melsatro.conmon.databinding.LayoutToobarBinding mboundView01;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The seven-entry array from mapBindings is read by the slot numbers in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView01 = (com.melsatro.conmon.databinding.LayoutToobarBinding) bindings[3];
        // Marks the toolbar as contained, so this binding runs its passes and shares its lifecycle
        // owner.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so both listeners are set, or cleared while no activity is
        // set, on the first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2, which meets the 0x3 mask, so the listeners are rebuilt even with no
                // new activity.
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
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.activity is accepted; other ids return false, and a value of the wrong type
        // fails the cast.
        if (BR.activity == variableId) {
            setActivity((com.melsatro.common_view.activity.LoginActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable com.melsatro.common_view.activity.LoginActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // ORs, so a full invalidation still waiting for its pass is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under one lock means a setActivity during this pass sets its bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so both listeners refer to the same activity.
        final com.melsatro.common_view.activity.LoginActivity activity = mActivity;
        if ((dirtyFlags & 0x3L) != 0) {
            // Listeners read the activity when clicked; without one the views get no listener.
            mboundView1.setOnClickListener(activity == null ? null : v -> activity.checkRule());
            mboundView2.setOnClickListener(activity == null ? null : v -> activity.login());
        }
        // Runs the toolbar's pass after the listeners are set.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
