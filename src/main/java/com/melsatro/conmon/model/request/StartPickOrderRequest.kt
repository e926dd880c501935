package com.melsatro.conmon.model.request

/** Starts taking orders in one role: `type` Constants.APP_DRIVER (designated driving) or "4" (flash delivery). */
class StartPickOrderRequest {
    var location: List<LocationData>? = null
    var cityCode: String? = null
    var type: String = ""

    /** Where the driver is: "longitude,latitude". */
    class LocationData {
        var location: String = ""
    }
}
