/*
 * Binds each OrderDetailResult to a driver_item_flash_order card and forwards taps on its snatch
 * button to a single OnSnatchOrderListener.
 */
package com.melsatro.driver_app.adapter

import com.melsatro.conmon.adapter.DataBindingAdapter
import com.melsatro.conmon.model.result.OrderDetailResult
import com.melsatro.conmon.util.setOnFastClickListener
import com.melsatro.driver_app.R
import com.melsatro.driver_app.databinding.DriverItemFlashOrderBinding

/** Flash orders as cards; a hall order has a snatch button, told to the listener. */
class FlashDriverOrderListAdapter : DataBindingAdapter<OrderDetailResult, DriverItemFlashOrderBinding>() {
    interface OnSnatchOrderListener {
        fun onSnatchOrder(order: OrderDetailResult)
    }

    private var listener: OnSnatchOrderListener? = null

    fun setOnSnatchOrderListener(listener: OnSnatchOrderListener) {
        this.listener = listener
    }

    override fun getLayoutId(viewType: Int) = R.layout.driver_item_flash_order

    override fun bind(binding: DriverItemFlashOrderBinding, data: OrderDetailResult, position: Int) {
        binding.setData(data)
        // The listener is read at tap time, so one set after binding still gets the tap, and with
        // none set the tap does nothing; the captured data is the order bound at this position.
        binding.btnSnatch.setOnFastClickListener { listener?.onSnatchOrder(data) }
    }
}
