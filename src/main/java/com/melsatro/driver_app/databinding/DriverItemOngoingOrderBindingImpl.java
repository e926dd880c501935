/*
 * Fills one ongoing-order row from its single variable: the start and end addresses, a time and a
 * price. The constructor maps five tagged views, slots 0 to 4, all of them bound, and marks
 * everything dirty. setData sets one bit and requests a rebind. executeBindings rewrites all four
 * texts at once when either bit is set. No view is exposed by id, so callers reach the row only
 * through the variable.
 */
package com.melsatro.driver_app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melsatro.driver_app.BR;

public class DriverItemOngoingOrderBindingImpl extends DriverItemOngoingOrderBinding  {

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public DriverItemOngoingOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No include or id table is needed, because every slot is a bound view found by its tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }
    private DriverItemOngoingOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // The first pass runs with data still null, so all four texts start empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all bit, and the single mask 0x3 includes it.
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
        if (BR.data == variableId) {
            setData((com.melsatro.conmon.model.result.OrderDetailResult) variable);
        }
        else {
            // Any id other than data returns false and changes nothing.
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.melsatro.conmon.model.result.OrderDetailResult Data) {
        this.mData = Data;
        synchronized(this) {
            // Bit 0x1 alone is enough to refresh the whole row, since mask 0x3 includes it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the order is observed; to show new values, call setData again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setData that runs mid-pass set a new bit for another
            // pass.
            mDirtyFlags = 0;
        }
        final com.melsatro.conmon.model.result.OrderDetailResult data = mData;
        if ((dirtyFlags & 0x3L) != 0) {
            // start, end, time label (else creation time), price (a trip has none)
            TextViewBindingAdapter.setText(this.mboundView1, data == null ? null : data.getSenderAddress());
            TextViewBindingAdapter.setText(this.mboundView2, data == null ? null : data.getReceiverAddress());
            // The time prefers getOrderTimeLabel. Example: a null label falls back to
            // getCreateTime, but an empty label is still used because only null is checked.
            TextViewBindingAdapter.setText(this.mboundView3, data == null ? null
                : data.getOrderTimeLabel() != null ? data.getOrderTimeLabel() : data.getCreateTime());
            // With data present but no price, the view gets null and shows nothing, instead of a ￥
            // sign joined to null.
            TextViewBindingAdapter.setText(this.mboundView4, data == null || data.getPrice() == null ? null : "￥" + data.getPrice());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
