package com.melsatro.common_view

/**
 * The stages of a flash, road or byway order, read from its status and whether it is paid (payStatus 1 unpaid,
 * 2 paid): status 1 waits for payment and then in the list of open orders, 2 to 4 is taken by a driver or rider, 5
 * on its way, 6 to 8 done, 9 to 11 cancelled.
 */
enum class FlashOrderStatus(val label: String) {
    ORDER_STATUS_WAITING_PAY("待支付"),
    ORDER_STATUS_WAITING_LIST("待接单"),
    ORDER_STATUS_RECEIVED("已接单"),
    ORDER_STATUS_DELIVERING("配送中"),
    ORDER_STATUS_FINISHED("已完成"),
    ORDER_STATUS_CANCELED("已取消");

    companion object {
        /** The stage, or null for a status outside 1 to 11. */
        @JvmStatic
        fun convert2orderStatus(status: String?, payStatus: Int): FlashOrderStatus? = when (status?.toIntOrNull()) {
            1 -> if (payStatus == 2) ORDER_STATUS_WAITING_LIST else ORDER_STATUS_WAITING_PAY
            in 2..4 -> ORDER_STATUS_RECEIVED
            5 -> ORDER_STATUS_DELIVERING
            in 6..8 -> ORDER_STATUS_FINISHED
            in 9..11 -> ORDER_STATUS_CANCELED
            else -> null
        }
    }
}
