package com.melsatro.conmon.util

import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds

object MapHelper {
    /** Moves the camera so that every point shows, centred on them. */
    @JvmStatic
    fun zoomToSpanWithCenter(map: AMap, points: List<LatLng>) {
        if (points.isEmpty()) return
        val bounds = LatLngBounds.Builder()
        points.forEach { bounds.include(it) }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), 50))
    }
}
