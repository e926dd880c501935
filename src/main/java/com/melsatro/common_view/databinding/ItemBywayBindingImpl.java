/*
 * Binds a byway order row through OrderRowBinding and changes only what a row click reports.
 */
package com.melsatro.common_view.databinding;

import android.view.View;

import com.melsatro.common_view.adapter.OrderListAdapter;
import com.melsatro.conmon.model.result.OrderDetailResult;

/** The row of a byway order. */
public class ItemBywayBindingImpl extends OrderRowBinding {
    public ItemBywayBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 8);
    }

    /**
     * Passes the row's order result to the listener's byway method.
     */
    @Override
    protected void onRowClick(OrderListAdapter.OnOrderClickListener listener, OrderDetailResult data) {
        listener.onBywayItemDriverListener(data);
    }
}
