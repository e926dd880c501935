package com.melsatro.common_view

import com.melsatro.conmon.model.result.OrderDetailResult

/** The statuses of a designated-driving order, with the text the order list shows for each. */
enum class OrderStatus(val status: String, val label: String) {
    ORDER_STATUS_DISPATCHING("2", "派单中"),
    ORDER_STATUS_ACCEPTED("3", "司机已接单"),
    ORDER_STATUS_AT_START("4", "司机已到达"),
    ORDER_STATUS_START_DRIVING("5", "行驶中"),
    ORDER_STATUS_ARRIVED("6", "待支付"),
    ORDER_STATUS_PAID("7", "已支付"),
    ORDER_STATUS_EVALUATED("8", "已评价"),
    ORDER_STATUS_USER_CANCEL("9", "已取消"),
    ORDER_STATUS_DRIVER_CANCEL("10", "司机已取消"),
    ORDER_STATUS_TIMEOUT_CANCEL("11", "超时取消");

    companion object {
        /** The status of the order, or null for no order or a status outside 2 to 11. */
        @JvmStatic
        fun convert2OrderStatus(order: OrderDetailResult?): OrderStatus? = values().firstOrNull { it.status == order?.status }
    }
}
