/*
 * Lets the user pick a navigation app for a destination given as latitude and longitude strings.
 * show narrows a fixed list of three apps down to those that have a launch intent. With none it
 * toasts and stops; otherwise it lists their names in a dialog, and picking one opens that app's
 * route URI with ACTION_VIEW restricted to its package.
 */
package com.melsatro.common_view.dialog

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.melsatro.conmon.util.ToastUtil

/** Offers the map apps installed on the phone to navigate to a point; with none it says so. */
class DaoHangDialog(private val activity: Activity) {
    /**
     * The uri function builds the app's route link, inserting the latitude and longitude strings
     * exactly as given.
     */
    private class MapApp(val name: String, val packageName: String, val uri: (lat: String, lng: String) -> String)

    private val apps = listOf(
        MapApp("高德地图", "com.autonavi.minimap") { lat, lng -> "amapuri://route/plan/?dlat=$lat&dlon=$lng&dev=0&t=0" },
        MapApp("百度地图", "com.baidu.BaiduMap") { lat, lng -> "baidumap://map/direction?destination=$lat,$lng&coord_type=gcj02&mode=driving" },
        MapApp("腾讯地图", "com.tencent.map") { lat, lng -> "qqmap://map/routeplan?type=drive&tocoord=$lat,$lng" }
    )

    fun show(lat: String, lng: String) {
        // An app counts as installed when the package manager returns a launch intent for its
        // package. The filter keeps the list's order.
        val installed = apps.filter { activity.packageManager.getLaunchIntentForPackage(it.packageName) != null }
        if (installed.isEmpty()) {
            ToastUtil.shortShow("未安装地图应用")
            return
        }
        AlertDialog.Builder(activity)
            .setTitle("选择导航")
            .setItems(installed.map { it.name }.toTypedArray()) { _, which ->
                val app = installed[which]
                // which indexes the same filtered list whose names were shown, so the choice maps
                // to the right app. setPackage limits the resolution of the intent to that app's
                // package.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(app.uri(lat, lng))).setPackage(app.packageName))
            }
            .setNegativeButton("取消", null)
            .show()
    }
}
