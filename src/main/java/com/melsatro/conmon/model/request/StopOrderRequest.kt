package com.melsatro.conmon.model.request

/** Stops taking orders in the role `type` (as in StartPickOrderRequest). */
class StopOrderRequest {
    var type: String = ""
}
