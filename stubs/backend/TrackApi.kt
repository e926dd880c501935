// Part of the backend replacement (see Backend.kt): AMap's track service. The track SDK stand-in
// (stubs/com/amap/api/track) uploads each terminal's points here and queries them; the socket's fee and distance
// answers (DrivingApi) read the same points. A terminal is a service id (sid) and a terminal name.
package backend

import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class TrackApi(backend: Backend) {
    /** A gathered point, with its time in epoch milliseconds. */
    class Point(val lat: Double, val lng: Double, val time: Long)

    private val terminals = HashMap<String, MutableList<Point>>()

    init {
        backend.handle("track/add") { body, _ ->
            add(body.str("sid"), body.str("terminal"), body.get("lat").asDouble, body.get("lng").asDouble)
            null
        }
        backend.handle("track/points") { body, _ ->
            val start = body.str("start").toLongOrNull()?.times(1000) ?: 0
            val end = body.str("end").toLongOrNull()?.let { (it + 1) * 1000 } ?: Long.MAX_VALUE
            points(body.str("sid"), body.str("terminal")).filter { it.time in start until end }
        }
    }

    fun add(sid: String, terminal: String, lat: Double, lng: Double) {
        terminals.getOrPut("$sid/$terminal") { mutableListOf() }.add(Point(lat, lng, System.currentTimeMillis()))
    }

    fun points(sid: String, terminal: String): List<Point> = terminals["$sid/$terminal"].orEmpty()
}

/** Great-circle distance in metres between two points given in degrees. */
fun metres(lat1: Double, lng1: Double, lat2: Double, lng2: Double): Double {
    val rad = Math.PI / 180
    val h = sin((lat2 - lat1) * rad / 2).pow(2) + cos(lat1 * rad) * cos(lat2 * rad) * sin((lng2 - lng1) * rad / 2).pow(2)
    return 2 * 6371000 * asin(sqrt(h))
}
