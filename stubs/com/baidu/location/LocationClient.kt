// Stand-in for the Baidu location SDK, which can't be had here: the client's fixes are those of Android's
// LocationManager (any provider), so a test or Robolectric's ShadowLocationManager feeds them. Reverse geocoding is
// not done: a fix's district code, address and point of interest come from its extras "adCode", "address", "poi".
package com.baidu.location

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

class LocationClient(context: Context) {
    private val locations = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val listeners = mutableListOf<BDAbstractLocationListener>()
    private var option = LocationClientOption()
    private val forward = LocationListener { fix -> listeners.forEach { it.onReceiveLocation(BDLocation(fix)) } }

    val lastKnownLocation: BDLocation?
        get() = locations.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)?.let { BDLocation(it) }

    fun setLocOption(option: LocationClientOption) {
        this.option = option
    }

    fun registerLocationListener(listener: BDAbstractLocationListener) {
        listeners.add(listener)
    }

    fun start() = locations.requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, option.scanSpan.toLong(), 0f,
        forward, Looper.getMainLooper())

    fun stop() = locations.removeUpdates(forward)
}

class LocationClientOption {
    /** Milliseconds between two fixes. */
    var scanSpan = 0
}

abstract class BDAbstractLocationListener {
    abstract fun onReceiveLocation(location: BDLocation?)
}

class BDLocation(fix: Location) {
    val latitude = fix.latitude
    val longitude = fix.longitude
    val locType = when (fix.provider) {
        LocationManager.GPS_PROVIDER -> TypeGpsLocation
        LocationManager.NETWORK_PROVIDER -> TypeNetWorkLocation
        else -> TypeOffLineLocation
    }
    // "" when the fix has none: the SDK's callers read these as plain texts
    val adCode: String = fix.extras?.getString("adCode").orEmpty()
    val addrStr: String = fix.extras?.getString("address").orEmpty()
    val address = Address(addrStr)
    val poiList: List<Poi> = listOfNotNull(fix.extras?.getString("poi")?.let { Poi(it) })

    companion object {
        const val TypeGpsLocation = 61
        const val TypeOffLineLocation = 66
        const val TypeNetWorkLocation = 161
    }
}

class Address(val address: String?)

class Poi(val name: String)
