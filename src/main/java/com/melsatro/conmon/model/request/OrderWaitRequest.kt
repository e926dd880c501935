package com.melsatro.conmon.model.request

/** Starts ("1") or stops ("0") the waiting time of an order on its way. */
class OrderWaitRequest {
    var type: String = ""
    var orderId: String = ""
}
