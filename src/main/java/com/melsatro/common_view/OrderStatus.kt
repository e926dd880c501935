package com.melsatro.common_view

import com.melsatro.conmon.model.result.OrderDetailResult

/** The statuses of a designated-driving order. */
enum class OrderStatus(val status: String) {
    ORDER_STATUS_DISPATCHING("2"),
    ORDER_STATUS_ACCEPTED("3"),
    ORDER_STATUS_AT_START("4"),
    ORDER_STATUS_START_DRIVING("5"),
    ORDER_STATUS_ARRIVED("6"),
    ORDER_STATUS_PAID("7"),
    ORDER_STATUS_EVALUATED("8"),
    ORDER_STATUS_USER_CANCEL("9"),
    ORDER_STATUS_DRIVER_CANCEL("10"),
    ORDER_STATUS_TIMEOUT_CANCEL("11");

    companion object {
        /** The status of the order, or null for no order or a status outside 2 to 11. */
        @JvmStatic
        fun convert2OrderStatus(order: OrderDetailResult?): OrderStatus? = values().firstOrNull { it.status == order?.status }
    }
}
