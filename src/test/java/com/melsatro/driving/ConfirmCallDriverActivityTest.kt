/*
 * Runs the designated-driver booking screen for a signed-in user, against a local backend and the
 * shadow LocationManager. setUp logs the user's socket in through the user home and sends a first
 * fix. open() builds the screen with the start and end places in the intent and records it, so
 * tearDown can destroy it. moveOrder() edits the latest backend order and announces the change,
 * which drives the screen through its states. The tests cover a full trip (estimate, dispatch,
 * following the driver, the running fee, paying by balance and rating), the track of an order
 * opened after it ended, cancelling during dispatch, a panel for an order the driver cancelled,
 * and the toast for an unknown order.
 */
package com.melsatro.driving

import android.app.AlertDialog
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.Backend
import com.amap.api.maps.TextureMapView
import com.amap.api.maps.model.LatLng
import com.melsatro.common_view.activity.WebViewActivity
import com.melsatro.common_view.dialog.PayHelper
import com.melsatro.conmon.base.App
import com.melsatro.conmon.model.LocationInfo
import com.melsatro.support.retryUntil
import com.melsatro.support.signIn
import com.melsatro.support.startBackend
import com.melsatro.support.tree
import com.melsatro.support.waitUntil
import com.melsatro.xiaohongfeng.AppMainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ConfirmCallDriverActivityTest {
    private lateinit var backend: Backend
    private var nanos = 1_000_000_000L
    /**
     * Built once per test instance. Every test opens the screen from this intent or from a copy
     * with an orderId added.
     */
    private val trip = Intent(App.getInstance(), ConfirmCallDriverActivity::class.java)
        .putExtra("startLocation", LocationInfo().apply { lat = 39.9; lng = 116.4; adCode = "110101"; address = "天安门" })
        .putExtra("endLocation", LocationInfo().apply { lat = 40.0; lng = 116.4; address = "奥森" })

    @Before
    fun setUp() {
        backend = startBackend()
        backend.signIn("13800000001")
        Robolectric.buildActivity(AppMainActivity::class.java).setup() // the user home logs the socket in
        // The screen's updates come over the socket, so the tests only start once the backend
        // shows user 1 as logged in.
        waitUntil("the socket login") { backend.socket.loggedIn("1") }
        fix(39.9, 116.4)
    }

    private val opened = ArrayList<ActivityController<ConfirmCallDriverActivity>>()

    /** Opens the screen; tearDown destroys it, which takes it off the app's location, track and socket managers. */
    private fun open(intent: Intent) =
        Robolectric.buildActivity(ConfirmCallDriverActivity::class.java, intent).also { opened.add(it) }.setup().get()

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        backend.stop()
    }

    /** A location fix, at least the location stand-in's interval after the one before. */
    private fun fix(lat: Double, lng: Double) {
        // Each fix is 6 s newer than the previous one.
        nanos += 6_000_000_000L
        shadowOf(App.getInstance().getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = lat
                longitude = lng
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = nanos
            })
    }

    private fun ConfirmCallDriverActivity.texts() =
        window.decorView.tree().filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() }

    /**
     * Works on the newest backend order, which after a call is the one this test just created.
     */
    private fun moveOrder(status: String, vararg fields: Pair<String, String>) {
        val order = backend.orders.last()
        fields.forEach { (name, value) -> order.addProperty(name, value) }
        order.addProperty("status", status)
        // changed() lets the backend announce the new status, which is what moves the screen to
        // its next title.
        backend.driving.changed(order)
    }

    @Test
    fun callsADriverFollowsHimPaysAndRates() {
        val screen = open(trip)
        // The estimate text must start with 44.4 yuan for the trip from the intent.
        waitUntil("the estimate") { screen.findViewById<TextView>(R.id.tv_money).text.startsWith("预估价44.4元") }
        screen.findViewById<View>(R.id.tv_money).performClick()
        assertEquals(WebViewActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        screen.findViewById<View>(R.id.tv_confirm_call).performClick()
        waitUntil("the driver") { screen.title == "等待代驾" }
        assertTrue(screen.texts().contains("李师傅"))
        backend.track.add("1002", "2", 39.91, 116.41)
        backend.track.add("1002", "2", 39.905, 116.405)
        val map = screen.findViewById<TextureMapView>(R.id.mapView).map
        // The distance label uses the last track point, 39.905,116.405. From 39.9001,116.4001 that
        // is about 0.54 km north and 0.42 km east, roughly 0.69 km, shown as 0.7 km.
        retryUntil("the driver's distance", { fix(39.9001, 116.4001) }) {
            map.markers.any { (it.infoWindow as? TextView)?.text?.startsWith("离您0.7公里") == true }
        }
        // each answer redraws the track and the car in place of the ones before: my place, the track's ends, the car
        backend.track.add("1002", "2", 39.902, 116.402)
        retryUntil("the driver's move", { fix(39.9001, 116.4001) }) { map.markers.any { it.position == LatLng(39.902, 116.402) } }
        // After the redraw there are 4 markers and 2 polylines, not copies of the old ones.
        assertEquals(4, map.markers.size)
        assertEquals(2, map.polylines.size) // the route and the track

        moveOrder("5")
        waitUntil("the drive") { screen.title == "行驶中" }
        val orderNumber = backend.orders.last().get("orderId").asString
        // While driving, the track is read under "1000" and the order number, not under "1002" and
        // the driver id used while waiting.
        backend.track.add("1000", orderNumber, 39.9, 116.4)
        backend.track.add("1000", orderNumber, 39.95, 116.4)
        retryUntil("the running fee", { fix(39.95, 116.4) }) { screen.texts().any { "当前费用" in it } }

        moveOrder("6", "price" to "35.0", "orderDistance" to "5.6", "waitTime" to "3",
            "arrivedTime" to backend.orders.last().get("createTime").asString)
        waitUntil("the arrival") { screen.title == "到达目的地" }
        assertEquals(View.GONE, screen.findViewById<View>(R.id.rl_driver_running).visibility)
        screen.findViewById<View>(R.id.tv_pay).performClick()
        val sheet = ShadowDialog.getLatestDialog() as PayHelper
        // Paying by balance here works for this user. The order's payStatus then becomes "2" and
        // the comment dialog follows.
        sheet.findViewById<View>(com.melsatro.common_view.R.id.ll_yue).performClick()
        sheet.findViewById<View>(com.melsatro.common_view.R.id.btn_submit).performClick()
        waitUntil("the comment dialog") { ShadowDialog.getLatestDialog() !is PayHelper && screen.findViewById<View>(R.id.tv_comment).isShown }
        assertEquals("2", backend.orders.last().get("payStatus").asString)
        val comment = ShadowDialog.getLatestDialog()
        moveOrder("7")
        // Status 7 reloads the order and replaces the comment dialog with a new one, and the old
        // one must be closed.
        waitUntil("the reload's comment dialog") { ShadowDialog.getLatestDialog() !== comment }
        assertFalse(comment.isShowing)
        ShadowDialog.getLatestDialog().findViewById<View>(com.melsatro.common_view.R.id.tv_submit).performClick()
        waitUntil("the rating") { screen.title == "已评价" }
        // Submitting the rating moves the order to status 8 and the title to rated.
        assertEquals("8", backend.orders.last().get("status").asString)
    }

    @Test
    fun aTripOpenedAfterItEndedDrawsItsTrack() {
        val order = backend.orders.first { it.get("id").asString == "102" }
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)
        // createTime a minute ago and arrivedTime a minute ahead put both track points, added now,
        // inside the order's time window.
        order.addProperty("createTime", format.format(Date(System.currentTimeMillis() - 60_000)))
        order.addProperty("arrivedTime", format.format(Date(System.currentTimeMillis() + 60_000)))
        backend.track.add("1000", "DJ20240602102", 39.91, 116.41)
        backend.track.add("1000", "DJ20240602102", 39.95, 116.45)
        val map = open(Intent(trip).putExtra("orderId", "102")).findViewById<TextureMapView>(R.id.mapView).map
        waitUntil("the track's start") { map.markers.any { it.position == LatLng(39.91, 116.41) } }
    }

    @Test
    fun cancellingWhileDispatchingAsksForAReason() {
        // With no drivers online the call stays in dispatch, so it can be cancelled from there.
        backend.driving.onlineDrivers.clear()
        val screen = open(trip)
        screen.findViewById<View>(R.id.tv_confirm_call).performClick()
        waitUntil("the dispatch") { screen.title == "正在派单" }
        screen.findViewById<View>(R.id.tv_cancel).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("the cancel") { screen.title == "订单取消" }
        // Confirming the cancel reason dialog moves the order to status 9.
        assertEquals("9", backend.orders.last().get("status").asString)
    }

    @Test
    fun driverCancelledPanelShowsTheDriverAndUnknownOrdersAToast() {
        // Status 10, with a driver and a cancel reason, is what makes the screen show the
        // driver-cancelled panel.
        moveOrder("10", "driverId" to "2", "driverName" to "李师傅", "driverLevel" to "金牌代驾", "cancelReason" to "车辆故障")
        val id = backend.orders.last().get("id").asString
        val screen = open(Intent(trip).putExtra("orderId", id))
        waitUntil("the cancelled panel") { screen.findViewById<View>(R.id.ln_driver_cancel).isShown }
        assertEquals("李师傅", screen.findViewById<TextView>(R.id.tv_driver_cancel_name).text)
        assertEquals("金牌代驾", screen.findViewById<TextView>(R.id.tv_driver_cancel_level).text)
        assertEquals("司机取消原因：车辆故障", screen.findViewById<TextView>(R.id.tv_driver_cancel_reason).text)

        val unknown = open(Intent(trip).putExtra("orderId", "999"))
        // this screen toasts through blankj's ToastUtils, which shows its own text view
        waitUntil("the refusal") {
            // The toast's text is found by searching the toast's own view tree. A missing toast or
            // view gives an empty list, and the wait keeps polling.
            ShadowToast.getLatestToast()?.view?.tree().orEmpty().filterIsInstance<TextView>().any { it.text == "订单不存在" }
        }
        assertEquals(false, unknown.isFinishing)
        // Drains the main looper, so any queued work runs before tearDown destroys the screens.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
