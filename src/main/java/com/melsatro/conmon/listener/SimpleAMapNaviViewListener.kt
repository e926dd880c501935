package com.melsatro.conmon.listener

import com.amap.api.navi.AMapNaviViewListener

/** A navigation view listener that does nothing: screens override what they need. */
open class SimpleAMapNaviViewListener : AMapNaviViewListener
