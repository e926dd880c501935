package com.melsatro.common_view.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melsatro.common_view.BR;
import com.melsatro.common_view.adapter.OrderListAdapter;
import com.melsatro.conmon.model.result.OrderDetailResult;

public class ItemBywayBindingImpl extends ItemBywayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the row, 1 to 4 its texts (number, status, places, price), 5 and up its buttons.
        sIncludes = null;
        sViewsWithIds = null;
    }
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
    @NonNull
    private final android.widget.Button mboundView5;
    @NonNull
    private final android.widget.Button mboundView6;
    @NonNull
    private final android.widget.Button mboundView7;

    public ItemBywayBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemBywayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.data == variableId) {
            setData((OrderDetailResult) variable);
        }
        else if (BR.listener == variableId) {
            setListener((OrderListAdapter.OnOrderClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable OrderDetailResult Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }
    public void setListener(@Nullable OrderListAdapter.OnOrderClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listener);
        super.requestRebind();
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
            mDirtyFlags = 0;
        }
        final OrderDetailResult data = mData;
        final OrderListAdapter.OnOrderClickListener listener = mListener;
        java.lang.String dataOrderId = null;
        java.lang.String dataStatusText = null;
        java.lang.String dataPlaces = null;
        java.lang.String dataPrice = null;
        int dataCanCallViewVISIBLEViewGONE = View.GONE;
        int dataCanCancelViewVISIBLEViewGONE = View.GONE;
        int dataCanPayViewVISIBLEViewGONE = View.GONE;

        if ((dirtyFlags & 0x5L) != 0) {
            if (data != null) {
                dataOrderId = data.getOrderId();
                dataStatusText = OrderListAdapter.statusText(data);
                dataPlaces = "起点：" + data.getSenderAddress() + "\n终点：" + data.getReceiverAddress();
                dataPrice = "￥" + data.getPrice();
                dataCanCallViewVISIBLEViewGONE = OrderListAdapter.canCall(data) ? View.VISIBLE : View.GONE;
                dataCanCancelViewVISIBLEViewGONE = OrderListAdapter.canCancel(data) ? View.VISIBLE : View.GONE;
                dataCanPayViewVISIBLEViewGONE = OrderListAdapter.canPay(data) ? View.VISIBLE : View.GONE;
            }
            TextViewBindingAdapter.setText(this.mboundView1, dataOrderId);
            TextViewBindingAdapter.setText(this.mboundView2, dataStatusText);
            TextViewBindingAdapter.setText(this.mboundView3, dataPlaces);
            TextViewBindingAdapter.setText(this.mboundView4, dataPrice);
            this.mboundView5.setVisibility(dataCanCallViewVISIBLEViewGONE);
            this.mboundView6.setVisibility(dataCanCancelViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(dataCanPayViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Listeners read the order when tapped; without both the views get no listener.
            mboundView0.setOnClickListener(listener == null || data == null ? null : v -> listener.onBywayItemDriverListener(data));
            mboundView5.setOnClickListener(listener == null || data == null ? null : v -> listener.onOrderCallDriverClick(data));
            mboundView6.setOnClickListener(listener == null || data == null ? null : v -> listener.onOrderCancelClick(data));
            mboundView7.setOnClickListener(listener == null || data == null ? null : v -> listener.onOrderPayClick(data));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
