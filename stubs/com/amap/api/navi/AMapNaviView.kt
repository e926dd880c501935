// Stand-in for the AMap navigation SDK's navigation view (see AMapNavi.kt): it draws nothing and keeps its options.
package com.amap.api.navi

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout

class AMapNaviView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var viewOptions: AMapNaviViewOptions? = AMapNaviViewOptions()

    fun setAMapNaviViewListener(listener: AMapNaviViewListener) {}

    fun onCreate(savedInstanceState: Bundle?) {}

    fun onResume() {}

    fun onDestroy() {}
}

class AMapNaviViewOptions {
    var isLayoutVisible = true
    var isAutoDrawRoute = false
    var isTrafficBarEnabled = true
    var isAutoChangeZoom = false
    var isAutoLockCar = false
    var isAfterRouteAutoGray = false
}

/** The navigation view's events; the stand-in view raises none. */
interface AMapNaviViewListener
