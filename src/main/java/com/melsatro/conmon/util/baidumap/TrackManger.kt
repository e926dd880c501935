package com.melsatro.conmon.util.baidumap

import androidx.annotation.DrawableRes
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.utils.overlay.SmoothMoveMarker
import com.amap.api.track.AMapTrackClient
import com.amap.api.track.query.entity.Point
import com.melsatro.conmon.base.App
import com.melsatro.conmon.http.HttpClient
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Tracks through AMap's track service: this device gathers the points of one terminal (a service id and a terminal
 * name) at a time, and any terminal's points can be queried. Answers go to every listener added, on the main thread.
 */
object TrackManger {
    /** Seconds between two gathered points. */
    val packInterval = 5
    private val queryCallbacks = CopyOnWriteArrayList<OnQueryCallback>()
    private val traceListeners = CopyOnWriteArrayList<TraceListener>()
    private var gathering: AMapTrackClient? = null

    fun get() = this

    /** The track service lives with the backend. */
    private fun client() = AMapTrackClient(App.getInstance(), HttpClient.baseUrl() + "track/")

    /** Gathers this device's points into the terminal, in place of the one gathered before. */
    fun startTrack(serviceId: Long, terminalName: String) {
        gathering?.stopGather()
        gathering = client().also { it.startGather(serviceId, terminalName, packInterval * 1000L) }
        traceListeners.forEach {
            it.onStartTraceCallback(0, terminalName)
            it.onStartGatherCallback(0, terminalName)
        }
    }

    fun stop() {
        gathering?.stopGather()
        gathering = null
        traceListeners.forEach {
            it.onStopGatherCallback(0, null)
            it.onStopTraceCallback(0, null)
        }
    }

    fun addListener(listener: OnQueryCallback) = queryCallbacks.add(listener)

    fun addListener(listener: TraceListener) = traceListeners.add(listener)

    fun removeListener(listener: OnQueryCallback) = queryCallbacks.remove(listener)

    fun removeListener(listener: TraceListener) = traceListeners.remove(listener)

    /** A marker with the icon that moves along the points. */
    fun smooth(map: AMap, points: List<LatLng>, @DrawableRes icon: Int) = SmoothMoveMarker(map).apply {
        setDescriptor(BitmapDescriptorFactory.fromResource(icon))
        setPoints(points)
        startSmoothMove()
    }

    /** Every point of the terminal, to onQueryTrackCallback. */
    fun queryTerminal(sid: Long, entityName: String) =
        client().queryPoints(sid, entityName, null, null) { points -> queryCallbacks.forEach { it.onQueryTrackCallback(points) } }

    /** The terminal's last point (null without one), to onQueryLatestPointCallback. */
    fun queryLatestPoint(sid: Long, entityName: String) = client().queryPoints(sid, entityName, null, null) { points ->
        queryCallbacks.forEach { it.onQueryLatestPointCallback(points.lastOrNull()) }
    }

    /** The terminal's points gathered from startSec to endSec (epoch seconds), to onQueryTrackCallback. */
    fun queryTerminalTrack(sid: Long, entityName: String, startSec: Long, endSec: Long) =
        client().queryPoints(sid, entityName, startSec, endSec) { points -> queryCallbacks.forEach { it.onQueryTrackCallback(points) } }

    interface OnQueryCallback {
        fun onQueryLatestPointCallback(point: Point?)

        fun onQueryTrackCallback(points: MutableList<Point>?)
    }

    /** Gathering started and stopped (status 0 = done). */
    interface TraceListener {
        fun onStartTraceCallback(status: Int, message: String?)

        fun onStopTraceCallback(status: Int, message: String?)

        fun onStartGatherCallback(status: Int, message: String?)

        fun onStopGatherCallback(status: Int, message: String?)
    }
}
