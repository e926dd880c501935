// Stand-in for the AMap navigation SDK's navigator, which can't be had here. Route planning answers, on the main
// thread, with a straight path through the points asked for: its length from the points, its time from an assumed
// speed (30 km/h driving, 15 km/h riding). Navigation itself shows and says nothing.
package com.amap.api.navi

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapNaviPath
import com.amap.api.navi.model.NaviLatLng
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class AMapNavi private constructor() {
    private val listeners = CopyOnWriteArrayList<AMapNaviListener>()
    private val main = Handler(Looper.getMainLooper())
    var naviPath = AMapNaviPath(emptyList(), 0, 0)
        private set

    /** The listener hears that the navigator is ready, then the route plans. */
    fun addAMapNaviListener(listener: AMapNaviListener) {
        listeners.add(listener)
        main.post { listener.onInitNaviSuccess() }
    }

    fun removeAMapNaviListener(listener: AMapNaviListener) {
        listeners.remove(listener)
    }

    /** The straight path has no alternatives to choose from, so every choice is strategy 0. */
    fun strategyConvert(avoidCongestion: Boolean, avoidHighway: Boolean, avoidCost: Boolean, prioritiseHighway: Boolean,
                        multipleRoute: Boolean) = 0

    /** Plans from the last start to the last end asked for, through the way points. */
    fun calculateDriveRoute(from: List<NaviLatLng>, to: List<NaviLatLng>, wayPoints: List<NaviLatLng>?, strategy: Int) =
        plan(listOf(from.last()) + wayPoints.orEmpty() + to.last(), 30.0)

    fun calculateRideRoute(from: NaviLatLng, to: NaviLatLng) = plan(listOf(from, to), 15.0)

    private fun plan(points: List<NaviLatLng>, kmPerHour: Double): Boolean {
        val metres = points.zipWithNext { a, b -> metres(a, b) }.sum()
        naviPath = AMapNaviPath(points, metres.toInt(), (metres / (kmPerHour / 3.6)).toInt())
        main.post { listeners.forEach { it.onCalculateRouteSuccess(AMapCalcRouteResult()) } }
        return true
    }

    fun startNavi(naviType: Int) = true

    fun stopNavi() {}

    fun releaseLocManager() {}

    fun setUseInnerVoice(useInnerVoice: Boolean) {}

    fun refreshNaviInfo() {}

    fun readNaviInfo() {}

    fun startSpeak() {}

    fun stopSpeak() {}

    fun destroy() {
        instance = null
    }

    companion object {
        private var instance: AMapNavi? = null

        @JvmStatic
        fun getInstance(context: Context) = instance ?: AMapNavi().also { instance = it }

        /** Great-circle distance in metres. */
        private fun metres(a: NaviLatLng, b: NaviLatLng): Double {
            val rad = Math.PI / 180
            val h = sin((b.latitude - a.latitude) * rad / 2).pow(2) +
                cos(a.latitude * rad) * cos(b.latitude * rad) * sin((b.longitude - a.longitude) * rad / 2).pow(2)
            return 2 * 6371000 * asin(sqrt(h))
        }
    }
}

interface AMapNaviListener {
    fun onInitNaviSuccess()

    fun onCalculateRouteSuccess(result: AMapCalcRouteResult?)
}
