// Stand-in for the AMap track SDK's track point (see AMapTrackClient.kt).
package com.amap.api.track.query.entity

class Point(val lat: Double, val lng: Double)
