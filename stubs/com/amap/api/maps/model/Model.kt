// Stand-in for the AMap 3D map SDK's overlay model (points, bounds, markers, lines, icons); see AMap.kt.
package com.amap.api.maps.model

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import com.amap.api.maps.AMap

data class LatLng(val latitude: Double, val longitude: Double)

class LatLngBounds(val southwest: LatLng, val northeast: LatLng) {
    class Builder {
        private val points = mutableListOf<LatLng>()

        fun include(point: LatLng) = apply { points.add(point) }

        fun build() = LatLngBounds(LatLng(points.minOf { it.latitude }, points.minOf { it.longitude }),
            LatLng(points.maxOf { it.latitude }, points.maxOf { it.longitude }))
    }
}

class BitmapDescriptor(val bitmap: Bitmap)

object BitmapDescriptorFactory {
    /** The application, given by the first map view (the SDK's initialisation). */
    @SuppressLint("StaticFieldLeak")
    internal var context: Context? = null

    fun fromResource(resId: Int) = BitmapDescriptor(BitmapFactory.decodeResource(context!!.resources, resId))
}

class MarkerOptions {
    internal var position: LatLng? = null
    internal var icon: BitmapDescriptor? = null

    fun anchor(u: Float, v: Float) = this

    fun icon(icon: BitmapDescriptor) = apply { this.icon = icon }

    fun position(position: LatLng) = apply { this.position = position }
}

/** A marker on the map; its info window is the adapter's view while shown. */
class Marker(private val map: AMap, var position: LatLng?, val icon: BitmapDescriptor?) {
    var infoWindow: View? = null
        private set

    fun remove() {
        map.markers.remove(this)
    }

    fun showInfoWindow() {
        infoWindow = map.infoWindowAdapter?.getInfoWindow(this)
    }

    fun hideInfoWindow() {
        infoWindow = null
    }
}

class PolylineOptions {
    fun color(color: Int) = this

    fun width(width: Float) = this

    fun add(point: LatLng) = this
}

class Polyline(private val map: AMap) {
    fun remove() {
        map.polylines.remove(this)
    }
}
