// Stand-in for the AMap navigation SDK's route overlay (see AMapNavi.kt): on the map it is one line through the
// path's points; textures and end icons are not drawn.
package com.amap.api.navi.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import com.amap.api.maps.AMap
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.navi.model.AMapNaviPath
import com.amap.api.navi.model.RouteOverlayOptions

class RouteOverLay(private val map: AMap, private val path: AMapNaviPath, context: Context) {
    private var line: Polyline? = null

    fun setTrafficLine(enabled: Boolean) {}

    fun setTrafficLightsVisible(visible: Boolean) {}

    fun setRouteOverlayOptions(options: RouteOverlayOptions) {}

    fun setStartPointBitmap(bitmap: Bitmap) {}

    fun setEndPointBitmap(bitmap: Bitmap) {}

    fun addToMap() {
        removeFromMap()
        val options = PolylineOptions().color(Color.GREEN)
        path.coordList.forEach { options.add(LatLng(it.latitude, it.longitude)) }
        line = map.addPolyline(options)
    }

    fun removeFromMap() {
        line?.remove()
        line = null
    }
}
