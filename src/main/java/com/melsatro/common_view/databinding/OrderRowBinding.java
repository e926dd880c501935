package com.melsatro.common_view.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.melsatro.common_view.BR;
import com.melsatro.common_view.adapter.OrderListAdapter;
import com.melsatro.conmon.model.result.OrderDetailResult;

/**
 * Binding of the order-row layouts (item_driver, item_flash, item_road, item_byway): slot 0 is the row, 1 to 4 its
 * texts (number, status, places, price), 5 to 7 the call, cancel and pay buttons, 8 (not on byway rows) the row
 * type's own button. Variable data is the order; listener receives the taps.
 */
public abstract class OrderRowBinding extends ViewDataBinding {
    private final View[] views;
    private OrderDetailResult mData;
    private OrderListAdapter.OnOrderClickListener mListener;

    protected OrderRowBinding(DataBindingComponent bindingComponent, View root, int slots) {
        super(bindingComponent, root, 0);
        Object[] bindings = mapBindings(bindingComponent, root, slots, null, null);
        views = new View[slots];
        for (int i = 0; i < slots; i++) {
            views[i] = (View) bindings[i];
            views[i].setTag(null);
        }
        setRootTag(root);
        requestRebind();
    }

    /** The tap on the row itself. */
    protected abstract void onRowClick(OrderListAdapter.OnOrderClickListener listener, OrderDetailResult data);

    /** Whether the row type's own button (slot 8) shows, and its tap. */
    protected boolean showOwnButton(OrderDetailResult data) {
        return false;
    }

    protected void onOwnButtonClick(OrderListAdapter.OnOrderClickListener listener, OrderDetailResult data) {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.data == variableId) {
            mData = (OrderDetailResult) variable;
        } else if (BR.listener == variableId) {
            mListener = (OrderListAdapter.OnOrderClickListener) variable;
        } else {
            return false;
        }
        notifyPropertyChanged(variableId);
        requestRebind();
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        return true;
    }

    @Override
    protected void executeBindings() {
        final OrderDetailResult data = mData;
        final OrderListAdapter.OnOrderClickListener listener = mListener;
        if (data != null) {
            TextViewBindingAdapter.setText((TextView) views[1], data.getOrderId());
            TextViewBindingAdapter.setText((TextView) views[2], OrderListAdapter.statusText(data));
            TextViewBindingAdapter.setText((TextView) views[3], "起点：" + data.getSenderAddress() + "\n终点：" + data.getReceiverAddress());
            TextViewBindingAdapter.setText((TextView) views[4], "￥" + data.getPrice());
            show(5, OrderListAdapter.canCall(data));
            show(6, OrderListAdapter.canCancel(data));
            show(7, OrderListAdapter.canPay(data));
            if (views.length > 8) {
                show(8, showOwnButton(data));
            }
        }
        // Listeners read the order when tapped; without both the views get no listener.
        boolean bound = listener != null && data != null;
        views[0].setOnClickListener(bound ? v -> onRowClick(listener, data) : null);
        views[5].setOnClickListener(bound ? v -> listener.onOrderCallDriverClick(data) : null);
        views[6].setOnClickListener(bound ? v -> listener.onOrderCancelClick(data) : null);
        views[7].setOnClickListener(bound ? v -> listener.onOrderPayClick(data) : null);
        if (views.length > 8) {
            views[8].setOnClickListener(bound ? v -> onOwnButtonClick(listener, data) : null);
        }
    }

    private void show(int slot, boolean visible) {
        views[slot].setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
