// Stand-in for the AMap 3D map SDK's SmoothMoveMarker (see AMap.kt): nothing moves on screen, the marker goes from
// the first point of its path straight to the last when the move starts.
package com.amap.api.maps.utils.overlay

import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions

class SmoothMoveMarker(private val map: AMap) {
    private var descriptor: BitmapDescriptor? = null
    private var points: List<LatLng> = emptyList()
    var marker: Marker? = null
        private set

    fun setDescriptor(descriptor: BitmapDescriptor) {
        this.descriptor = descriptor
    }

    fun setPoints(points: List<LatLng>) {
        this.points = points.toList()
        removeMarker()
        val options = MarkerOptions().position(points.first())
        descriptor?.let { options.icon(it) }
        marker = map.addMarker(options)
    }

    fun startSmoothMove() {
        marker?.position = points.last()
    }

    fun removeMarker() {
        marker?.remove()
        marker = null
    }
}
