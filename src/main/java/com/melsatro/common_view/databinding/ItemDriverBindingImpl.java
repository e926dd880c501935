/*
 * Specializes OrderRowBinding with nine slots, so the base class also binds slot 8. A tap on the
 * row goes to onDriverItemClickListener. Slot 8 is visible only where OrderListAdapter.canEvaluate
 * allows, and its tap goes to onOrderEvaluatedClick. The base executeBindings calls all three
 * hooks, and the taps reach the listener only once both the order and the listener are set.
 */
package com.melsatro.common_view.databinding;

import android.view.View;

import com.melsatro.common_view.adapter.OrderListAdapter;
import com.melsatro.conmon.model.result.OrderDetailResult;

/** The row of a designated-driving order; its own button rates a paid order. */
public class ItemDriverBindingImpl extends OrderRowBinding {
    public ItemDriverBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 9);
    }

    @Override
    protected void onRowClick(OrderListAdapter.OnOrderClickListener listener, OrderDetailResult data) {
        listener.onDriverItemClickListener(data);
    }

    @Override
    protected boolean showOwnButton(OrderDetailResult data) {
        return OrderListAdapter.canEvaluate(data);
    }

    @Override
    protected void onOwnButtonClick(OrderListAdapter.OnOrderClickListener listener, OrderDetailResult data) {
        listener.onOrderEvaluatedClick(data);
    }
}
