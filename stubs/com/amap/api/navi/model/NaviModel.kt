// Stand-in for the AMap navigation SDK's route model (see AMapNavi.kt): a planned path is the list of its points
// with its length (metres) and time (seconds).
package com.amap.api.navi.model

import android.graphics.Bitmap

data class NaviLatLng(val latitude: Double, val longitude: Double)

class AMapNaviPath(val coordList: List<NaviLatLng>, val allLength: Int, val allTime: Int)

class AMapCalcRouteResult

/** The route's textures; the stand-in map draws none. */
class RouteOverlayOptions {
    fun setNormalRoute(bitmap: Bitmap) {}

    fun setSmoothTraffic(bitmap: Bitmap) {}

    fun setUnknownTraffic(bitmap: Bitmap) {}

    fun setSlowTraffic(bitmap: Bitmap) {}

    fun setJamTraffic(bitmap: Bitmap) {}

    fun setVeryJamTraffic(bitmap: Bitmap) {}
}
