package com.melsatro.common_view.adapter

import androidx.databinding.ViewDataBinding
import com.melsatro.common_view.BR
import com.melsatro.common_view.FlashOrderStatus
import com.melsatro.common_view.OrderStatus
import com.melsatro.common_view.R
import com.melsatro.conmon.adapter.DataBindingAdapter
import com.melsatro.conmon.model.result.OrderDetailResult

/**
 * Orders of every type, each in its type's row (designated driving, flash, road, byway). The rows show the order and
 * the buttons its status allows ([canCall] .. [canEvaluate]); their taps go to the listener.
 */
class OrderListAdapter(private val listener: OnOrderClickListener) : DataBindingAdapter<OrderDetailResult, ViewDataBinding>() {

    override fun getItemViewType(position: Int) = datas[position].type?.toIntOrNull() ?: 1

    override fun getLayoutId(viewType: Int) = when (viewType) {
        2 -> R.layout.item_flash
        3 -> R.layout.item_road
        4 -> R.layout.item_byway
        else -> R.layout.item_driver
    }

    override fun bind(binding: ViewDataBinding, data: OrderDetailResult, position: Int) {
        binding.setVariable(BR.data, data)
        binding.setVariable(BR.listener, listener)
    }

    interface OnOrderClickListener {
        fun onOrderCallDriverClick(orderResultBean: OrderDetailResult)
        fun onOrderCancelClick(orderResultBean: OrderDetailResult)
        fun onBywayItemDriverListener(orderResultBean: OrderDetailResult)
        fun onRoadItemDriverListener(orderResultBean: OrderDetailResult)
        fun onFlashItemDriverListener(orderResultBean: OrderDetailResult)
        fun onDriverItemClickListener(data: OrderDetailResult)
        fun onOrderPayClick(orderResultBean: OrderDetailResult)
        fun onOrderPlaceClick(orderResultBean: OrderDetailResult)
        fun onOrderEvaluatedClick(orderResultBean: OrderDetailResult)
    }

    companion object {
        private fun status(order: OrderDetailResult) = order.status?.toIntOrNull() ?: 0

        private fun isDriving(order: OrderDetailResult) = order.type == "1"

        @JvmStatic
        fun statusText(order: OrderDetailResult): String? = if (isDriving(order)) {
            OrderStatus.convert2OrderStatus(order)?.label
        } else {
            FlashOrderStatus.convert2orderStatus(order.status, order.payStatus?.toIntOrNull() ?: 1)?.label
        }

        /** A driver has the order and it is not finished. */
        @JvmStatic
        fun canCall(order: OrderDetailResult) = !order.driverPhone.isNullOrEmpty() && status(order) in 2..5

        /** The backend's rule: an order is cancelled up to status 4. */
        @JvmStatic
        fun canCancel(order: OrderDetailResult) = status(order) <= 4

        /** Unpaid, and due: a designated-driving order at the destination, any other order when placed. */
        @JvmStatic
        fun canPay(order: OrderDetailResult) = order.payStatus == "1" && status(order) == if (isDriving(order)) 6 else 1

        /** Done or cancelled: the same trip can be ordered again. */
        @JvmStatic
        fun canReorder(order: OrderDetailResult) = status(order) >= 6

        /** Paid and not rated yet. */
        @JvmStatic
        fun canEvaluate(order: OrderDetailResult) = status(order) == 7
    }
}
