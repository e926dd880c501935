// Stand-in for the AMap navigation SDK's navigation types (see AMapNavi.kt).
package com.amap.api.navi.enums

object NaviType {
    const val GPS = 1
}
