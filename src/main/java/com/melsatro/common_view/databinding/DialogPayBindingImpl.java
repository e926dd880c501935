/*
 * Binds the pay sheet: it maps thirteen slots of the dialog_pay layout, keeps the root and the
 * close text itself, and gives the eleven id-found views to DialogPayBinding. The only bound
 * expression is the close text's click, which calls dismiss on the dialog variable. setDialog
 * raises bit 0x1 and invalidateAll bit 0x2; executeBindings takes and clears the flags under the
 * lock and rebinds the click when either bit is set.
 */
package com.melsatro.common_view.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melsatro.common_view.BR;
import com.melsatro.common_view.R;

public class DialogPayBindingImpl extends DialogPayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the close button, 2 to 12 the views found by id.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_submit, 2);
        sViewsWithIds.put(R.id.ll_coupons, 3);
        sViewsWithIds.put(R.id.ll_wx, 4);
        sViewsWithIds.put(R.id.ll_yue, 5);
        sViewsWithIds.put(R.id.ll_zfb, 6);
        sViewsWithIds.put(R.id.rg_wx, 7);
        sViewsWithIds.put(R.id.rg_yue, 8);
        sViewsWithIds.put(R.id.rg_zfb, 9);
        sViewsWithIds.put(R.id.tv_coupon, 10);
        sViewsWithIds.put(R.id.tv_recharge, 11);
        sViewsWithIds.put(R.id.tv_yue, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public DialogPayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array must reach the highest slot, 12, so its size is 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogPayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags the layout used to mark bound views leaves those tags free for the
        // app.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // This runs after the views are assigned, because the scheduled pass reads mboundView1.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, so the caller knows this binding has no such variable.
        if (BR.dialog == variableId) {
            setDialog((com.melsatro.common_view.dialog.PayHelper) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDialog(@Nullable com.melsatro.common_view.dialog.PayHelper Dialog) {
        this.mDialog = Dialog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.dialog);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count is 0, so no field change
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.melsatro.common_view.dialog.PayHelper dialog = mDialog;
        // Example: setDialog(helper) leaves the flags at 0x1, and 0x1 & 0x3 is 1, so the listener
        // is rebound; a pass with no changes sees 0 and skips it.
        if ((dirtyFlags & 0x3L) != 0) {
            // The lambda captures the local copy, so a click dismisses the helper that was current
            // at bind time; a null dialog removes the listener.
            mboundView1.setOnClickListener(dialog == null ? null : v -> dialog.dismiss());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): dialog
        flag 1 (0x2L): null
    flag mapping end*/
}
