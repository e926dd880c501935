/*
 * Checks the flash delivery screens against the backend replacement: registering with a face
 * photo, stepping an order through the operate screen, and listing running tasks. setUp only
 * starts the backend, so each test signs in as the user it needs. assign() edits a seeded order in
 * the backend's stored list and returns that same object, so a test can read the backend's later
 * changes from it.
 */
package com.melsatro.flash_driver

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import backend.Backend
import backend.str
import com.alibaba.android.arouter.launcher.ARouter
import com.melsatro.conmon.arouter.LoginNavigationCallbackImpl
import com.melsatro.conmon.base.App
import com.melsatro.driver_app.R
import com.melsatro.driver_app.viewmodel.FlashDriverMainViewModel
import com.melsatro.flash_driver.orderoperate.FlashDriverOrderOperateActivity
import com.melsatro.flash_driver.register.FlashRegisterActivity
import com.melsatro.support.all
import com.melsatro.support.signIn
import com.melsatro.support.startBackend
import com.melsatro.support.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FlashDriverScreensTest {
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = startBackend()
    }

    @After
    fun tearDown() = backend.stop()

    /** Gives the seeded hall order to the driver (id "2") at this status. */
    private fun assign(id: String, status: String) = backend.orders.first { it.str("id") == id }.apply {
        // The test writes into the backend's own record and returns it, so it can later read the
        // status the backend sets.
        addProperty("driverId", "2")
        addProperty("status", status)
    }

    @Test
    fun registersWithAnUploadedFacePhoto() {
        backend.signIn("13800000001")
        val screen = Robolectric.buildActivity(FlashRegisterActivity::class.java).setup().get()
        // Registering before any photo is taken is refused with a toast.
        screen.findViewById<View>(R.id.btn_register).performClick()
        assertEquals("请先拍摄正面照片", ShadowToast.getTextOfLatestToast())

        screen.findViewById<View>(R.id.btn_take_photo).performClick()
        // ViewModelProvider on this screen gives the view model held for it. Its upload result
        // shows once the photo has been sent.
        val vm = ViewModelProvider(screen).get(FlashDriverMainViewModel::class.java)
        waitUntil("the upload") { vm.uploadFileResultData.value != null }
        screen.findViewById<View>(R.id.btn_register).performClick()
        waitUntil("the registration") { screen.isFinishing }
        // After registering, the rider's record carries deliveryCheckStatus "1" and an image URL.
        // With the backend's base URL removed, that URL's path must be among the uploaded files.
        val rider = backend.users.first { it.str("id") == "1" }
        assertEquals("1", rider.str("deliveryCheckStatus"))
        assertTrue(rider.str("deliveryImg").removePrefix(backend.baseUrl) in backend.files)
    }

    @Test
    fun operateScreenTakesTheOrderThroughItsSteps() {
        backend.signIn("13800000002")
        // Order 122 at status "2" opens on the pickup step.
        val order = assign("122", "2")
        val screen = Robolectric.buildActivity(FlashDriverOrderOperateActivity::class.java,
            Intent(App.getInstance(), FlashDriverOrderOperateActivity::class.java).putExtra("id", "122")).setup().get()
        val status = screen.findViewById<TextView>(R.id.tv_operate_status)
        val next = screen.findViewById<TextView>(R.id.btn_operate_next)
        waitUntil("the order") { status.text == "已接单，请前往取件" }
        assertEquals("确认取件", next.text)
        // Each click advances one step. After the second, the button is hidden and the backend
        // holds status "4".
        next.performClick()
        waitUntil("picked up") { status.text == "配送中" }
        next.performClick()
        waitUntil("delivered") { status.text == "已送达" }
        assertEquals(View.GONE, next.visibility)
        assertEquals("4", order.str("status"))
    }

    @Test
    fun taskRunningListsTheRidersOrdersUnderWay() {
        backend.signIn("13800000002")
        assign("123", "3")
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // ARouter, given LoginNavigationCallbackImpl, records the start on the caller; the screen
        // is then built from that intent.
        ARouter.getInstance().build("/flash_driver/DriverTaskRunningActivity").navigation(caller, LoginNavigationCallbackImpl())
        val screen = Robolectric.buildActivity(DriverTaskRunningActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        // Looks the row up by its start address each time, since the list fills only after the
        // backend answers.
        val start = { screen.window.decorView.all<TextView>().firstOrNull { it.text == "丰台区北京南站" } }
        waitUntil("the order under way") { start() != null }
        (start()!!.parent as View).performClick()
        assertEquals("123", shadowOf(screen).nextStartedActivity.getStringExtra("id"))
    }
}
