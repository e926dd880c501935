package com.melsatro.conmon.model

import java.io.Serializable

/** A picked place: its coordinates, address and city (code and name) and district code. */
class LocationInfo(
    var lat: Double = 0.0,
    var lng: Double = 0.0,
    var address: String? = null,
    var cityCode: String? = null,
    var cityName: String? = null,
    var adCode: String? = null
) : Serializable
