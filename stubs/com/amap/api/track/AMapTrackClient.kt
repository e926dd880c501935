// Stand-in for the AMap track (猎鹰) SDK's client, which reaches AMap's track service: here that service is part of
// the backend replacement (paths "add" and "points" under the service URL given; stubs/backend/TrackApi.kt), so that
// the backend reads the same tracks. A gathering terminal uploads each location fix of Android's LocationManager
// (so a test or Robolectric's ShadowLocationManager feeds it); queries answer on the main thread with the points the
// terminal gathered.
package com.amap.api.track

import android.content.Context
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import com.amap.api.track.query.entity.Point
import com.google.gson.Gson
import com.google.gson.JsonParser
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException

class AMapTrackClient(private val context: Context, private val serviceUrl: String) {
    private var listener: LocationListener? = null

    /** Uploads a point of the terminal for each fix, at most one per interval. */
    fun startGather(sid: Long, terminal: String, intervalMs: Long) {
        stopGather()
        val gather = LocationListener {
            post("add", mapOf("sid" to sid, "terminal" to terminal, "lat" to it.latitude, "lng" to it.longitude)) {}
        }
        locations().requestLocationUpdates(LocationManager.PASSIVE_PROVIDER, intervalMs, 0f, gather, Looper.getMainLooper())
        listener = gather
    }

    fun stopGather() {
        listener?.let { locations().removeUpdates(it) }
        listener = null
    }

    /** The terminal's points in gathering order, those gathered from startSec to endSec when given. */
    fun queryPoints(sid: Long, terminal: String, startSec: Long?, endSec: Long?, answer: (MutableList<Point>) -> Unit) =
        post("points", mapOf("sid" to sid, "terminal" to terminal, "start" to startSec, "end" to endSec)) {
            answer(Gson().fromJson(it, Array<Point>::class.java).toMutableList())
        }

    private fun locations() = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    private fun post(path: String, body: Map<String, Any?>, answer: (String) -> Unit) {
        val request = Request.Builder().url(serviceUrl + path)
            .post(RequestBody.create(MediaType.parse("application/json"), Gson().toJson(body))).build()
        http.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {}

            override fun onResponse(call: Call, response: Response) {
                val data = JsonParser.parseString(response.body()!!.string()).asJsonObject.get("data").toString()
                main.post { answer(data) }
            }
        })
    }

    private companion object {
        val http = OkHttpClient()
        val main = Handler(Looper.getMainLooper())
    }
}
