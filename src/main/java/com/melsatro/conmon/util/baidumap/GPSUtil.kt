package com.melsatro.conmon.util.baidumap

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/** Conversions between map coordinate systems. */
object GPSUtil {
    private const val X_PI = Math.PI * 3000.0 / 180.0

    fun getInstance() = this

    /** A Baidu (BD-09) point as a Chinese standard (GCJ-02) one: latitude, longitude. */
    fun bd09_To_Gcj02(lat: Double, lng: Double): DoubleArray {
        val x = lng - 0.0065
        val y = lat - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) - 0.000003 * cos(x * X_PI)
        return doubleArrayOf(z * sin(theta), z * cos(theta))
    }
}
