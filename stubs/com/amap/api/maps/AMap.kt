// Stand-in for the AMap 3D map SDK (its map view, map and camera), which can't be had here: the map draws nothing
// but keeps the markers and lines added to it, so that tests can read them.
package com.amap.api.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions

class TextureMapView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val map = AMap()

    init {
        BitmapDescriptorFactory.context = context.applicationContext
    }

    fun onCreate(savedInstanceState: Bundle?) {}

    fun onDestroy() {}
}

class AMap {
    val markers = mutableListOf<Marker>()
    val polylines = mutableListOf<Polyline>()
    internal var infoWindowAdapter: InfoWindowAdapter? = null

    fun setInfoWindowAdapter(adapter: InfoWindowAdapter?) {
        infoWindowAdapter = adapter
    }

    fun moveCamera(update: CameraUpdate) {}

    fun animateCamera(update: CameraUpdate) = moveCamera(update)

    fun addMarker(options: MarkerOptions) = Marker(this, options.position, options.icon).also { markers.add(it) }

    fun addPolyline(options: PolylineOptions) = Polyline(this).also { polylines.add(it) }

    /** Gives the view a marker shows as its info window. */
    interface InfoWindowAdapter {
        fun getInfoWindow(marker: Marker): View?
    }
}

/** A camera move: to a point at a zoom, to a zoom, or to fit bounds; nothing is drawn, so none is kept. */
class CameraUpdate

object CameraUpdateFactory {
    fun newLatLngZoom(target: LatLng, zoom: Float) = CameraUpdate()

    fun zoomTo(zoom: Float) = CameraUpdate()

    fun newLatLngBounds(bounds: LatLngBounds, padding: Int) = CameraUpdate()
}
