package com.melsatro.common_view.databinding;

import android.view.View;

import com.melsatro.common_view.adapter.OrderListAdapter;
import com.melsatro.conmon.model.result.OrderDetailResult;

/** The row of a flash-delivery order; its own button orders the same again once it is done. */
public class ItemFlashBindingImpl extends OrderRowBinding {
    /**
     * Specializes OrderRowBinding with nine slots, so the base class also binds slot 8. A tap on
     * the row goes to onFlashItemDriverListener. Slot 8 is visible only where
     * OrderListAdapter.canReorder allows, and its tap goes to onOrderPlaceClick. The base
     * executeBindings calls all three hooks, and the taps reach the listener only once both the
     * order and the listener are set.
     */
    public ItemFlashBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 9);
    }

    @Override
    protected void onRowClick(OrderListAdapter.OnOrderClickListener listener, OrderDetailResult data) {
        listener.onFlashItemDriverListener(data);
    }

    @Override
    protected boolean showOwnButton(OrderDetailResult data) {
        return OrderListAdapter.canReorder(data);
    }

    @Override
    protected void onOwnButtonClick(OrderListAdapter.OnOrderClickListener listener, OrderDetailResult data) {
        listener.onOrderPlaceClick(data);
    }
}
