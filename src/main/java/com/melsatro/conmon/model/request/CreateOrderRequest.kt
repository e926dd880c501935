/*
 * Holds what a new order is created with: area code, start and end places as coordinate texts with
 * addresses, and the order type.
 */
package com.melsatro.conmon.model.request

import java.io.Serializable

class CreateOrderRequest : Serializable {
    var areaCode: String? = null
    var startLatitude: String? = null
    var startLongitude: String? = null
    var senderAddress: String? = null
    var endLatitude: String? = null
    var endLongitude: String? = null
    var receiverAddress: String? = null
    var type: String? = null
}
