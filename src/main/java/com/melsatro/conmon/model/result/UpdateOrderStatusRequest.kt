package com.melsatro.conmon.model.result

/**
 * Moves an order on: [status] is the status asked for ("7" cancel by the user, "6" rating, "2" snatch, or the
 * driver's next step), with what that step carries.
 */
class UpdateOrderStatusRequest {
    var orderId: String? = null
    var status: String = ""
    var serviceScore: String = ""
    var evaluation: String = ""
    var cancelReason: String? = null
    var receivePickImg: String? = null
}
