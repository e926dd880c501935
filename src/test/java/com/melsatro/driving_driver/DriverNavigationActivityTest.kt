/*
 * Runs the driver's order screens against the backend replacement: the navigation screen from
 * pickup through the photo, waiting and arrival to payment, then the cancellation route with its
 * service number, then ordering for a customer. setUp signs in driver "4", logs the socket in
 * directly and starts location updates, which fix() feeds with simulated GPS fixes. Screens are
 * opened from the intent a launch call records, through open(). open() keeps every controller so
 * tearDown can destroy the screens before it stops location and the backend. Order state is
 * checked and changed in the backend's stored JSON.
 */
package com.melsatro.driving_driver

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import backend.Backend
import com.melsatro.common_view.viewmodel.OrderListViewModel
import com.melsatro.conmon.base.App
import com.melsatro.conmon.http.exception.ApiException
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.model.request.OrderPayRequest
import com.melsatro.conmon.model.result.AppConfigInfo
import com.melsatro.conmon.repository.CommonRepository
import com.melsatro.conmon.util.baidumap.LocationManger
import com.melsatro.driving_driver.activity.DriverOrderCancelActivity
import com.melsatro.socket.MessageManger
import com.melsatro.support.all
import com.melsatro.support.signIn
import com.melsatro.support.startBackend
import com.melsatro.support.tap
import com.melsatro.support.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DriverNavigationActivityTest {
    private lateinit var backend: Backend
    /**
     * Every controller open() builds. tearDown destroys each one, so no screen outlives the test.
     */
    private val opened = ArrayList<ActivityController<out Activity>>()
    /**
     * Elapsed-realtime stamp of the last simulated fix. Each fix() adds 6 s, so from 1 s the fix
     * in setUp lands at 7 s and the next at 13 s.
     */
    private var nanos = 1_000_000_000L

    @Before
    fun setUp() {
        backend = startBackend()
        backend.signIn("13800000004")
        // There is no home activity here to log the socket in, so it is logged in directly as "4"
        // with its secret.
        MessageManger.getInstance().login("4", "123")
        waitUntil("the socket login") { backend.socket.loggedIn("4") }
        // Each simulated fix is stamped 6 s after the previous one, further apart than the 5000
        // passed here.
        LocationManger.getInstance().startLocation(5000)
        fix()
    }

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        LocationManger.getInstance().stopLocation()
        backend.stop()
    }

    private fun fix() {
        // Advancing the stamp makes each fix newer than the last even though the coordinates never
        // change.
        nanos += 6_000_000_000L
        shadowOf(App.getInstance().getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 39.9
                longitude = 116.4
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = nanos
            })
    }

    private fun <T : Activity> open(intent: Intent): T {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).also { opened.add(it) }.setup().get()
    }

    /** Opens the screen as the app does, through its route. */
    private fun navigation(orderId: String): DriverNavigationActivity {
        // A blank activity to launch from. The started intent is taken from its shadow and is
        // never run by it.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        DriverNavigationActivity.startActivity(caller, orderId)
        return open(shadowOf(caller).nextStartedActivity)
    }

    private fun DriverNavigationActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    private fun order(id: String) = backend.order.find(id)

    @Test
    fun driverServesTheOrderFromPickupToPayment() {
        val screen = navigation("109")
        // The button's text tells the leg, starting with the pickup leg.
        waitUntil("the pickup leg") { screen.text(R.id.tv_submit) == "已到达起点" }
        screen.findViewById<View>(R.id.tv_submit).tap()
        waitUntil("the arrival") { screen.text(R.id.tv_submit).startsWith("我已接到乘客 (倒计时") }
        // Tapping arrival moves the backend's order to status "4" and starts a countdown on the
        // button.
        assertEquals("4", order("109").get("status").asString)

        screen.findViewById<View>(R.id.tv_submit).tap()
        // The second tap opens the photo dialog. Confirming before any photo is taken only shows a
        // toast.
        val photo = ShadowDialog.getLatestDialog()
        photo.findViewById<View>(R.id.tv_sure).performClick()
        assertEquals("请先拍照片", ShadowToast.getTextOfLatestToast())
        photo.findViewById<View>(R.id.iv_pic).performClick()
        // Tapping the picture uploads it. The screen's picUrl must then equal what the backend
        // stores as receivePickImg.
        waitUntil("the upload") { screen.picUrl != null }
        photo.findViewById<View>(R.id.tv_sure).performClick()
        waitUntil("the drive") { screen.text(R.id.tv_submit) == "到达目的地" }
        assertEquals(screen.picUrl, order("109").get("receivePickImg").asString)

        screen.findViewById<View>(R.id.tv_wait).tap()
        waitUntil("the waiting") { screen.text(R.id.tv_wait) == "停止等待" }
        // A new fix during the waiting lets the running fee refresh to the expected 20.0.
        fix()
        waitUntil("the running fee") { screen.text(R.id.tv_orderfee) == "20.0" }
        screen.findViewById<View>(R.id.tv_wait).tap()
        waitUntil("the waiting's end") { screen.text(R.id.tv_wait) == "开始等待" }

        screen.findViewById<View>(R.id.tv_submit).tap()
        // Arrival asks for confirmation in a dialog. Its sure button sends it, and the backend
        // must then hold price 20.0.
        ShadowDialog.getLatestDialog().findViewById<View>(com.melsatro.conmon.R.id.btn_dialog_sure).performClick()
        waitUntil("the destination") { screen.text(R.id.tv_submit) == "显示收款码" }
        assertEquals("20.0", order("109").get("price").asString)
        screen.findViewById<View>(R.id.tv_submit).tap()
        // The payment code counts as shown once the QRCodeDialog's only ImageView holds a bitmap.
        waitUntil("the payment code") {
            (ShadowDialog.getLatestDialog() as? QRCodeDialog)?.window?.decorView?.all<ImageView>()?.single()?.drawable is BitmapDrawable
        }

        // the customer pays from his balance, and the backend tells the driver
        backend.signIn("13800000001")
        // The view model is built on the customer's session. The only sign of success checked is
        // the driver's screen finishing.
        OrderListViewModel(App.getInstance()).orderPay(OrderPayRequest().apply { orderId = "109"; payType = "3" })
        waitUntil("the payment") { screen.isFinishing }
    }

    @Test
    fun cancelledOrderOpensItsPageAndCancellingOffersTheServiceNumber() {
        // the launcher loads the common configuration, with the service number
        CommonRepository().getAppConfig(object : DataLoadCallback<AppConfigInfo?> {
            override fun onDataLoaded(data: AppConfigInfo?) = App.setAppConfigInfo(data!!)

            override fun onLoadFailed(ex: ApiException) = fail(ex.displayMessage)
        })
        // The service number checked below comes from this configuration, so it must be loaded
        // before the screen opens.
        waitUntil("the configuration") { App.getAppConfigInfo().onlineServiceTel != null }
        val running = navigation("103")
        // The title's right action opens a dialog with a single button, which must dial the
        // configured service number.
        running.findViewById<View>(com.melsatro.conmon.R.id.tv_right).tap()
        ShadowDialog.getLatestDialog().window!!.decorView.all<Button>().single().performClick()
        assertEquals("tel:4008001234", shadowOf(running).nextStartedActivity.data.toString())

        // Order 101 is handed to driver "4". Its navigation screen is expected to close at once
        // and start the cancel page.
        order("101").addProperty("driverId", "4")
        order("101").addProperty("driverSid", "1004")
        val cancelled = navigation("101")
        waitUntil("the cancelled page") { cancelled.isFinishing }
        // The cancel page is built from the intent the closing screen started. It must show the
        // stored reason and the cancelled status.
        val page = open<DriverOrderCancelActivity>(shadowOf(cancelled).nextStartedActivity)
        waitUntil("its reason") { page.findViewById<TextView>(R.id.tv_cancel_reason).text == "取消原因：行程有变" }
        assertEquals("乘客已取消订单", page.findViewById<TextView>(R.id.tv_cancel_status).text)
    }

    @Test
    fun driverOrdersForACustomerAtHisPlace() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Opened by its ARouter path and then built from the intent that call records.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/driving_driver/DriverAskForOtherActivity").navigation(caller)
        val screen = open<DriverAskForOtherActivity>(shadowOf(caller).nextStartedActivity)
        val phone = screen.findViewById<EditText>(R.id.et_phone)
        val action = screen.findViewById<View>(R.id.btn_action)
        // An empty number, then a seven-digit one, are each refused with their own toast.
        action.tap()
        assertEquals("请输入客户手机号", ShadowToast.getTextOfLatestToast())
        phone.setText("1390000")
        action.tap()
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast())
        phone.setText("13900000007")
        action.tap()
        // A valid number creates an order and closes the screen. The new order, the last in the
        // backend, is already at status "3" with this driver.
        waitUntil("the new order") { screen.isFinishing }
        val created = backend.orders.last()
        assertEquals("3", created.get("status").asString)
        assertEquals("4", created.get("driverId").asString)
        assertEquals("13900000007", created.get("customerPhone").asString)
        // The screen passes the new order's id to DriverNavigationActivity as the "orderId" extra.
        val next = shadowOf(screen).nextStartedActivity
        assertEquals(DriverNavigationActivity::class.java.name, next.component!!.className)
        assertTrue(next.getStringExtra("orderId") == created.get("id").asString)
    }
}
