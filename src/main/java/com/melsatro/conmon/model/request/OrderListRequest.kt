package com.melsatro.conmon.model.request

/** Filters of an order list: the asking side, the order type, the statuses and the pay status. */
class OrderListRequest {
    var userType: String? = null
    var type: String? = null
    var orderStatusList: List<String> = emptyList()
    var payStatus: String? = null
}
