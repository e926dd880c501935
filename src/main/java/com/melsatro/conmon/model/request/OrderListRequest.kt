package com.melsatro.conmon.model.request

/**
 * One page of orders: userType "1" the customer's, "2" the driver's, "3" the flash hall's; type is the order type
 * (none for every type); orderStatusList and payStatus ("1" unpaid, "2" paid) narrow it when set.
 */
class OrderListRequest {
    var userType: String? = null
    var type: String? = null
    var orderStatusList: List<String> = emptyList()
    var payStatus: String? = null
    var pageNum: Int = 1
    var pageSize: Int = 10
}
