package com.melsatro.conmon.listener

import com.amap.api.navi.AMapNaviListener
import com.amap.api.navi.model.AMapCalcRouteResult

/** A navigator listener that does nothing: screens override what they need. */
open class SimpleAMapNaviListener : AMapNaviListener {
    override fun onInitNaviSuccess() {}

    override fun onCalculateRouteSuccess(result: AMapCalcRouteResult?) {}
}
