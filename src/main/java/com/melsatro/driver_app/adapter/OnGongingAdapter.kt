/*
 * Binds each OrderDetailResult to a driver_item_ongoing_order card through setData; the layout's
 * bindings choose the fields shown, and the adapter adds no listeners.
 */
package com.melsatro.driver_app.adapter

import com.melsatro.conmon.adapter.DataBindingAdapter
import com.melsatro.conmon.model.result.OrderDetailResult
import com.melsatro.driver_app.R
import com.melsatro.driver_app.databinding.DriverItemOngoingOrderBinding

/** Orders (or trips) as cards: start, end, time and price. */
class OnGongingAdapter : DataBindingAdapter<OrderDetailResult, DriverItemOngoingOrderBinding>() {
    override fun getLayoutId(viewType: Int) = R.layout.driver_item_ongoing_order

    override fun bind(binding: DriverItemOngoingOrderBinding, data: OrderDetailResult, position: Int) = binding.setData(data)
}
