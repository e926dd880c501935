package com.melsatro.conmon.model

import java.io.Serializable

/** A place picked by the user: where it is, what it is called and the city and district codes it lies in. */
class LocationInfo : Serializable {
    var lat = 0.0
    var lng = 0.0
    var address: String? = null
    var cityCode: String? = null
    var cityName: String? = null
    var adCode: String? = null
}
