/*
 * Opens a map centred on the driver's last known location and marks that spot; with no known
 * location the map keeps its default view. The activity forwards onCreate and onDestroy to the map
 * view.
 */
package com.melsatro.driver_app.map

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.MarkerOptions
import com.melsatro.conmon.util.baidumap.LocationManger
import com.melsatro.conmon.util.initToolbar
import com.melsatro.driver_app.R

/** The map around the driver's current location. */
class MapActivity : AppCompatActivity() {
    /**
     * Callers, Java ones too through JvmStatic, open the screen without building the intent
     * themselves.
     */
    companion object {
        @JvmStatic
        fun startActivity(ctx: Context) = ctx.startActivity(Intent(ctx, MapActivity::class.java))
    }

    private lateinit var mapView: TextureMapView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map)
        initToolbar("地图")
        mapView = findViewById(R.id.map_view)
        // The map view needs onCreate with the saved state before its map is used below.
        mapView.onCreate(savedInstanceState)
        // A null location leaves the camera unmoved and adds no marker.
        LocationManger.getInstance().getLocation()?.let {
            val here = LatLng(it.latitude, it.longitude)
            // Zoom level 16 gives a close street view around the driver.
            mapView.map.moveCamera(CameraUpdateFactory.newLatLngZoom(here, 16f))
            mapView.map.addMarker(MarkerOptions().position(here).icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_my_location)))
        }
    }

    override fun onDestroy() {
        // Forwarded before super.onDestroy so the map view is torn down while the activity still
        // exists.
        mapView.onDestroy()
        super.onDestroy()
    }
}
