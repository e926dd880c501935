package com.melsatro.conmon.model.request

/** Asks for a price estimate: origin and destination as "longitude,latitude"; type "1" designated driving. */
class PredictPriceRequest {
    var cityCode: String? = null
    var origin: String = ""
    var destination: String = ""
    var type: String = ""
}
