/*
 * Runs the driver home against a local backend, entering it as the launcher does for a signed-in
 * driver. home() marks the app type as driver, waits for WelcomeActivity to finish, checks that
 * the next intent targets MainActivity, and builds that activity. fix() feeds GPS fixes to the
 * shadow LocationManager, each one 11 seconds newer than the last. confirm() accepts the latest
 * ToastDialog, and started() drains the queue of started activities. The tests cover going online
 * and offline with the guard on switching role tabs, taking flash orders from the hall, uploading
 * a face photo to register, the drawer, the update and notice dialogs, double-back exit, and a
 * user with no approved role being sent to the user home.
 */
package com.melsatro.driver_app

import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.PowerManager
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.Backend
import cn.refactor.lib.colordialog.PromptDialog
import com.baidu.tts.client.SpeechSynthesizer
import com.google.android.material.tabs.TabLayout
import com.melsatro.conmon.Constants
import com.melsatro.conmon.base.App
import com.melsatro.conmon.dialog.SingleSelectDialog
import com.melsatro.conmon.dialog.ToastDialog
import com.melsatro.conmon.model.request.OnGoingOrderRequest
import com.melsatro.conmon.util.SPUtil
import com.melsatro.driver_app.fragment.FlashDriverWorkFragment
import com.melsatro.driving_driver.DriverNavigationActivity
import com.melsatro.flash_driver.orderoperate.FlashDriverOrderOperateActivity
import com.melsatro.driving_driver.activity.DriverPersonActivity
import com.melsatro.support.all
import com.melsatro.support.retryUntil
import com.melsatro.support.signIn
import com.melsatro.support.startBackend
import com.melsatro.support.tap
import com.melsatro.support.waitUntil
import com.melsatro.xiaohongfeng.AppMainActivity
import com.melsatro.xiaohongfeng.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var backend: Backend
    /**
     * Every activity controller built by home() is kept here, so tearDown can pause, stop and
     * destroy it before the backend stops.
     */
    private val opened = ArrayList<ActivityController<*>>()
    /**
     * Elapsed-realtime clock for fix(). It only moves forward, by 11 s per fix, so each fix is
     * newer than the one before.
     */
    private var nanos = 1_000_000_000L

    @Before
    fun setUp() {
        backend = startBackend()
        // Overlay permission and the battery-optimisation exemption are granted up front, so the
        // home meets no permission prompts.
        ShadowSettings.setCanDrawOverlays(true)
        val power = App.getInstance().getSystemService(Context.POWER_SERVICE) as PowerManager
        shadowOf(power).setIgnoringBatteryOptimizations(App.getInstance().packageName, true)
    }

    @After
    fun tearDown() {
        opened.forEach { it.pause().stop().destroy() }
        backend.stop()
    }

    /** The launcher as a driver who logged in before: it opens the driver home. */
    private fun home(phone: String): MainActivity {
        backend.signIn(phone)
        // Without the driver app type, WelcomeActivity would not route to MainActivity, and the
        // assertion below would fail.
        SPUtil.put(App.getInstance(), "apptype", Constants.APP_DRIVER)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        waitUntil("the home") { welcome.isFinishing }
        val intent = shadowOf(welcome).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // The controller is recorded before setup, so tearDown destroys it even if setup throws.
        return Robolectric.buildActivity(MainActivity::class.java, intent).also { opened.add(it) }.setup().get()
    }

    private fun fix(extras: Bundle = Bundle()) {
        // Starting from 1 s, the first fix carries 12 s, the second 23 s, and so on.
        nanos += 11_000_000_000L
        shadowOf(App.getInstance().getSystemService(LocationManager::class.java)).simulateLocation(
            Location(LocationManager.GPS_PROVIDER).apply {
                latitude = 39.9
                longitude = 116.4
                time = System.currentTimeMillis()
                elapsedRealtimeNanos = nanos
                // The extras travel with the fix. drawerNoticeVersionAndExit uses them to pass an
                // "adCode".
                setExtras(extras)
            })
    }

    /**
     * last picks the most recent ToastDialog, because earlier confirmations can still be in the
     * shown list.
     */
    private fun confirm() = ShadowDialog.getShownDialogs().last { it is ToastDialog }
        .findViewById<View>(com.melsatro.conmon.R.id.btn_dialog_sure).performClick()

    private fun Activity.started(): List<String> =
        generateSequence { shadowOf(this).nextStartedActivity }.map { it.component?.className.orEmpty() }.toList()

    @Test
    fun driverTakesOrdersAndTheTabGuardHoldsTheRoleSwitch() {
        val home = home("13800000002")
        val tabs = home.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("代驾司机", "闪送骑士", "直递司机", "快车司机"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        // The seeded driver has an ongoing order, and the home opens DriverNavigationActivity for
        // it on its own.
        waitUntil("the ongoing order") { DriverNavigationActivity::class.java.name in home.started() }

        // the seeded driver is taking orders: the role switch is refused until he stops
        val jiedan = home.findViewById<TextView>(R.id.tv_jiedan)
        waitUntil("the online state") { jiedan.text == "接单中..." }
        waitUntil("today's figures") { home.window.decorView.all<TextView>().any { it.text == "今日完成 0 单" } }
        tabs.getTabAt(1)!!.view.performClick()
        assertEquals("请先停止接单，再切换角色", ShadowToast.getTextOfLatestToast())
        // The refused switch leaves the pager on tab 0.
        assertEquals(0, home.findViewById<ViewPager>(R.id.viewPager).currentItem)

        jiedan.tap()
        confirm()
        // Stopping is done when both the spoken prompt and the button text have changed.
        waitUntil("stopping") { "停止接单" in SpeechSynthesizer.getInstance().spoken && jiedan.text == "点击接单" }
        assertTrue("2" !in backend.driving.onlineDrivers)

        // A fix is fed before going online again, so the start request has a current location to
        // send.
        fix()
        jiedan.tap()
        confirm()
        waitUntil("taking orders") { "开始接单" in SpeechSynthesizer.getInstance().spoken && jiedan.text == "接单中..." }
        assertTrue("2" in backend.driving.onlineDrivers)
        jiedan.tap()
        confirm()
        waitUntil("stopping again") { jiedan.text == "点击接单" }
        tabs.getTabAt(1)!!.view.performClick()
        // Once offline, the same tab tap is allowed, and the pager moves to tab 1.
        assertEquals(1, home.findViewById<ViewPager>(R.id.viewPager).currentItem)
    }

    @Test
    fun riderTakesFlashOrdersFromTheHall() {
        // Taking the driver off the backend's online set makes the home start offline, so the role
        // tabs can be switched.
        backend.driving.onlineDrivers.remove("2")
        val home = home("13800000002")
        val jiedan = home.findViewById<TextView>(R.id.tv_jiedan)
        waitUntil("the online state") { jiedan.text == "点击接单" }
        home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick()
        val flash = home.supportFragmentManager.fragments.first { it is FlashDriverWorkFragment }.requireView()
        val hall = flash.findViewById<RecyclerView>(R.id.recycle_view)
        // The hall's first load has to list 3 orders before the running-order check can compare
        // against it.
        waitUntil("the hall") { hall.adapter?.itemCount == 3 }
        // the rider's running order (seeded 108) answering last leaves the hall in the list
        val vm = (home.supportFragmentManager.fragments.first { it is FlashDriverWorkFragment } as FlashDriverWorkFragment).viewModel!!
        val running = vm.flashOnGoingOrderLiveData.value
        // A reload of the running order is forced, and the test waits until the LiveData holds a
        // new value. The hall must keep its 3 entries afterwards, so the running order's answer
        // does not wipe the list.
        vm.getOnGongingOrder(OnGoingOrderRequest().apply { orderType = 2; userType = 2 })
        waitUntil("the running order") { vm.flashOnGoingOrderLiveData.value !== running }
        assertEquals(3, hall.adapter?.itemCount)

        fix()
        flash.findViewById<View>(R.id.tv_jiedan).tap()
        waitUntil("the transports") { ShadowDialog.getLatestDialog() is SingleSelectDialog<*> }
        // Going online as a flash rider asks for a vehicle type first. Picking one sends the
        // start, which puts the key "4:2" in the backend's online map.
        ShadowDialog.getLatestDialog().window!!.decorView.all<TextView>().first { it.text == "电动车" }.performClick()
        waitUntil("taking flash orders") { "4:2" in backend.driver.online }

        // Drains earlier starts, so the check after the snatch sees only the activity the snatch
        // opened.
        home.started()
        hall.all<View>().first { it.id == R.id.btn_snatch }.tap()
        waitUntil("the snatch") { "抢单成功" in SpeechSynthesizer.getInstance().spoken }
        assertTrue(FlashDriverOrderOperateActivity::class.java.name in home.started())
    }

    @Test
    fun trainedRiderUploadsHisFacePhotoToRegister() {
        // deliveryCheckStatus 3 on the user record puts the flash tab on its photo-upload step.
        backend.users.first { it.get("id").asString == "2" }.addProperty("deliveryCheckStatus", 3)
        backend.driving.onlineDrivers.remove("2")
        val home = home("13800000002")
        waitUntil("the online state") { home.findViewById<TextView>(R.id.tv_jiedan).text == "点击接单" }
        home.findViewById<TabLayout>(R.id.tabLayout).getTabAt(1)!!.view.performClick()
        val flash = home.supportFragmentManager.fragments.first { it is FlashDriverWorkFragment }.requireView()
        val upload = flash.findViewById<TextView>(R.id.btn_status)
        waitUntil("the photo step") { upload.text == "上传正面照片" }
        upload.tap()
        val rider = backend.users.first { it.get("id").asString == "2" }
        // The upload moves the status from 3 to 4, and deliveryImg has to end with the key of a
        // file the backend stored.
        waitUntil("the registration") { rider.get("deliveryCheckStatus").asInt == 4 }
        assertTrue(backend.files.keys.any { rider.get("deliveryImg").asString.endsWith(it) })
    }

    @Test
    fun drawerNoticeVersionAndExit() {
        val home = home("13800000002")
        val menu = home.findViewById<RecyclerView>(R.id.left_recycle_view)
        // The drawer menu lists 7 entries, and its first entry opens DriverPersonActivity.
        assertEquals(7, menu.adapter!!.itemCount)
        home.started()
        menu.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(listOf(DriverPersonActivity::class.java.name), home.started())

        waitUntil("the update offer") { ShadowDialog.getShownDialogs().any { "发现新版本 1.1.0" in it.window!!.decorView.all<TextView>().map { v -> v.text } } }
        // The notice is triggered by a fix that carries an adCode, so fixes are sent until exactly
        // one PromptDialog is shown.
        retryUntil("the notice", { fix(Bundle().apply { putString("adCode", "110105") }) }) {
            ShadowDialog.getShownDialogs().count { it is PromptDialog } == 1
        }
        fix(Bundle().apply { putString("adCode", "110105") })
        // A further fix with the same adCode, then a drained main looper, must not add a second
        // notice.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("the notice shows once", 1, ShadowDialog.getShownDialogs().count { it is PromptDialog })

        // The first back press only shows the "press again to exit" toast. The second one finishes
        // the home.
        home.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast())
        home.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        assertTrue(home.isFinishing)
    }

    @Test
    fun userWithoutAnApprovedRoleGoesToTheUserHome() {
        // This account has no approved driver role, so the driver home finishes itself.
        val home = home("13800000001")
        waitUntil("the user home") { home.isFinishing }
        // The start is looked up on the application rather than the activity, because that is
        // where the app queues the AppMainActivity intent.
        assertTrue(AppMainActivity::class.java.name in shadowOf(App.getInstance()).let { app ->
            generateSequence { app.nextStartedActivity }.map { it.component?.className }.toList()
        })
    }
}
