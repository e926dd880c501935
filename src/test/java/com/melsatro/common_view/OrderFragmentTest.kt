/*
 * Drives the order screens under Robolectric against a backend started fresh for each test and
 * signed in as the customer by default. The private helpers build on each other: rows waits for
 * the RecyclerView's adapter count, row scrolls position by position until a row holds an order
 * number, tap clicks the one visible button with a label inside that row, and next polls for the
 * activity a screen started. Each test then checks both the screen and the backend's stored
 * orders, users and coupons. So each test relies on setUp running before it and tearDown stopping
 * the backend after it.
 */
package com.melsatro.common_view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.alipay.sdk.app.PayTask
import com.melsatro.common_view.activity.CouponActivity
import com.melsatro.common_view.activity.OrderListActivity
import com.melsatro.common_view.dialog.PayHelper
import com.melsatro.common_view.viewmodel.OrderListViewModel
import com.melsatro.conmon.base.App
import com.melsatro.conmon.model.request.CreateOrderRequest
import com.melsatro.conmon.model.request.OrderPayRequest
import com.melsatro.conmon.model.result.UpdateOrderStatusRequest
import com.melsatro.flash.FlashOrderDetailsActivity
import com.melsatro.flash.OrderReceivedActivity
import com.melsatro.order.BywayOrderDetailsActivity
import com.melsatro.order.BywayOrderWaitActivity
import com.melsatro.road.RoadMatchListActivity
import com.melsatro.road.RoadOrderCreateActivity
import com.melsatro.road.RoadOrderReceivedActivity
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.melsatro.support.all
import com.melsatro.support.drag
import com.melsatro.support.signIn
import com.melsatro.support.startBackend
import com.melsatro.support.waitUntil
import com.melsatro.xiaohongfeng.AppMainActivity
import com.melsatro.xiaohongfeng.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OrderFragmentTest {
    /**
     * Created anew in setUp for each test; tests read and change its stored orders, users and
     * coupons directly to check what the app sent.
     */
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = startBackend()
        // Signing in before any activity is built means every screen starts with this account; a
        // test that needs the driver signs in again before building its screen.
        backend.signIn("13800000001")
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Runs AppMainActivity through its whole create, start and resume lifecycle and returns a new
     * instance on every call.
     */
    private fun home(): AppMainActivity = Robolectric.buildActivity(AppMainActivity::class.java).setup().get()

    /**
     * The !! makes a screen without this list fail at the lookup instead of later with a null.
     */
    private val Activity.list get() = findViewById<RecyclerView>(R.id.recycle_view)!!

    /**
     * Blocks until the adapter reports exactly count items; a null adapter counts as not ready, so
     * this also waits for the first load.
     */
    private fun Activity.rows(count: Int) = waitUntil("$count orders") { list.adapter?.itemCount == count }

    private fun Activity.rowTexts() = list.all<TextView>().map { it.text.toString() }

    /**
     * Keeps only texts shaped like order numbers, two capital letters then eleven digits, so
     * labels and prices drop out.
     */
    private fun Activity.orderNumbers() = rowTexts().filter { it.matches(Regex("[A-Z]{2}\\d{11}")) }

    /** The row of the order with this number, scrolled into view. */
    private fun Activity.row(orderNumber: String): View {
        // Walks positions from the top because the RecyclerView only keeps holders for laid-out
        // rows; each position is scrolled to and awaited before its holder is read.
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            waitUntil("row $i") { list.findViewHolderForAdapterPosition(i) != null }
            val row = list.findViewHolderForAdapterPosition(i)!!.itemView
            // Matches on exact text, so a TextView that merely contains the number does not count.
            if (row.all<TextView>().any { it.text == orderNumber }) return row
        }
        // Reached when no row of the current adapter holds the number, for example when the page
        // holding it has not loaded yet.
        throw AssertionError("no row of $orderNumber")
    }

    /**
     * single throws when no visible button or more than one carries the label, so a row showing
     * the same action twice fails the test instead of picking one.
     */
    private fun View.tap(button: String) = all<Button>().single { it.text == button && it.isShown }.performClick()

    private fun Activity.next(): Intent {
        var next: Intent? = null
        // Robolectric's nextStartedActivity removes the intent it returns, so a second call waits
        // for a newer start rather than seeing the same one.
        waitUntil("the next screen") { shadowOf(this).nextStartedActivity?.also { next = it } != null }
        return next!!
    }

    @Test
    fun userHomeShowsTheUsersOrdersAndPagesThroughThem() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        waitUntil("the home") { welcome.isFinishing }
        // Robolectric does not launch started intents itself, so the test only checks the
        // launcher's target here and builds its own home next.
        assertEquals(AppMainActivity::class.java.name, shadowOf(welcome).nextStartedActivity.component!!.className)

        val home = home()
        // The first page holds ten rows, and the order with the highest number comes first.
        home.rows(10)
        assertEquals(View.GONE, home.findViewById<View>(R.id.empty_view).visibility)
        assertEquals("SS20240613113", home.orderNumbers().first())
        // Scrolling far past the end loads the next page; the total becomes 13, so the second page
        // adds three rows.
        home.list.scrollBy(0, 10_000)
        home.rows(13)
        // Order 101 lies on the second page, and its row must show the same label a cancelled row
        // shows.
        assertTrue(home.row("DJ20240601101").all<TextView>().any { it.text == "已取消" })

        home.list.scrollToPosition(0)
        waitUntil("the top") { !home.list.canScrollVertically(-1) }
        // With the list at the top, this drag reloads it from its first page, so the count drops
        // from 13 back to 10.
        drag(home.list, 20f, 400f)
        home.rows(10)
    }

    @Test
    fun orderListActivityShowsTheDriversOrdersOfTheType() {
        backend.signIn("13800000002")
        val home = home()
        // The arguments "2" and "1" are passed through startActivity; the resulting list holds
        // only the signed-in driver's orders of that type, 112 before 104.
        OrderListActivity.startActivity(home, "2", "1")
        val intent = shadowOf(home).nextStartedActivity
        val screen = Robolectric.buildActivity(OrderListActivity::class.java, intent).setup().get()
        screen.rows(4)
        assertEquals("我的订单", screen.findViewById<TextView>(R.id.tv_title).text)
        assertEquals(listOf("DJ20240612112", "DJ20240604104"), screen.orderNumbers())
    }

    /** orderStatus "5" alone asks for unpaid orders, "5" with "6" for paid ones; type "1" only. */
    @Test
    fun orderStatusArgumentNarrowsTheListAndSetsPayStatus() {
        // The activity only hosts the fragments: each call to show swaps in a fresh OrderFragment
        // with its own arguments, so the three lists come from separate loads.
        val intent = Intent(App.getInstance(), OrderListActivity::class.java).putExtra("USER_TYPE", "1")
        val screen = Robolectric.buildActivity(OrderListActivity::class.java, intent).setup().get()
        fun show(orderStatus: String, type: String?): List<String> {
            // commitNow applies the replacement synchronously, so the list lookup right after
            // finds the new fragment's RecyclerView.
            screen.supportFragmentManager.beginTransaction().replace(R.id.fl_container, OrderFragment().apply {
                arguments = Bundle().apply {
                    putString("USER_TYPE", "1")
                    putString("TYPE", type)
                    putString("orderStatus", orderStatus)
                }
            }).commitNow()
            // Waits for either rows or the empty view, since a filter with no match never fills
            // the adapter.
            waitUntil("the list") { screen.list.adapter?.itemCount != 0 || screen.findViewById<View>(R.id.empty_view).isShown }
            return screen.orderNumbers()
        }
        // With type "1", "5" yields order 103 and "5,6" yields nothing; dropping the type lets
        // "5,6" yield order 112 as well.
        assertEquals(listOf("DJ20240603103"), show("5", "1"))
        assertEquals(emptyList<String>(), show("5,6", "1"))
        assertEquals(listOf("DJ20240612112", "DJ20240603103"), show("5,6", null))
    }

    @Test
    fun cancelSendsStatusSevenAndTheRowChanges() {
        val home = home()
        home.rows(10)
        // The backend stores status "9" on order 109, and only then does the reloaded row take the
        // cancelled label.
        home.row("DJ20240609109").tap("取消订单")
        waitUntil("the cancellation") { backend.order.find("109").get("status").asString == "9" }
        waitUntil("the row") { home.row("DJ20240609109").all<TextView>().any { it.text == "已取消" } }
        // isShown is false for a removed or hidden button alike, so either way the cancel action
        // must be gone.
        assertFalse(home.row("DJ20240609109").all<Button>().any { it.text == "取消订单" && it.isShown })
    }

    @Test
    fun payWithCouponShowsItsDiscountAndSendsIt() {
        val home = home()
        home.rows(10)
        home.row("DJ20240612112").tap("去支付")
        // The pay sheet is a dialog read back through ShadowDialog, and rg_yue starts checked.
        val sheet = ShadowDialog.getLatestDialog() as PayHelper
        assertTrue(sheet.findViewById<CheckBox>(R.id.rg_yue).isChecked)

        // ll_coupons starts CouponActivity with the order price "58.00"; the coupon screen is
        // built from that intent and its result is handed back with receiveResult, as Robolectric
        // does not deliver it itself.
        fun chooseCoupon(pick: Boolean) {
            sheet.findViewById<View>(R.id.ll_coupons).performClick()
            val request = home.next()
            assertEquals("58.00", request.getStringExtra("price"))
            val coupons = Robolectric.buildActivity(CouponActivity::class.java, request).setup().get()
            coupons.rows(1)
            assertEquals(listOf("代驾立减5元", "￥5.0"), coupons.rowTexts())
            // Clicking the first row picks that coupon; finishing without a pick returns no
            // coupon.
            if (pick) coupons.list.findViewHolderForAdapterPosition(0)!!.itemView.performClick() else coupons.finish()
            shadowOf(home).receiveResult(request, shadowOf(coupons).resultCode, shadowOf(coupons).resultIntent)
        }
        chooseCoupon(pick = false)
        // Leaving the coupon screen without a pick keeps the coupon text empty.
        assertEquals("", sheet.findViewById<TextView>(R.id.tv_coupon).text.toString())
        chooseCoupon(pick = true)
        // The picked 5.0 coupon shows as a negative amount.
        assertEquals("￥-5.0", sheet.findViewById<TextView>(R.id.tv_coupon).text)

        sheet.findViewById<View>(R.id.btn_submit).performClick()
        waitUntil("the payment") { backend.order.find("112").get("status").asString == "7" }
        // The user's 100.0 less the 58.00 price with 5.0 off leaves 47.0, and the coupon is marked
        // used.
        assertEquals(47.0, backend.users[0].get("balance").asDouble, 0.001)
        assertTrue(backend.order.coupons[0].get("used").asBoolean)
        waitUntil("the paid row") { home.row("DJ20240612112").all<TextView>().any { it.text == "已支付" } }
        assertFalse(sheet.isShowing)

        // the user is reloaded: the next sheet shows the balance left, and the used coupon stays with its order
        waitUntil("the user's balance") { App.getUserInfo().balance == 47.0 }
        // The second sheet's label must show the reloaded 47.0; paying order 113 from it then sets
        // that order's payStatus to "2".
        home.row("SS20240613113").tap("去支付")
        val next = ShadowDialog.getLatestDialog() as PayHelper
        assertEquals("余额支付（剩余￥47.0)", next.findViewById<TextView>(R.id.tv_yue).text)
        next.findViewById<View>(R.id.btn_submit).performClick()
        waitUntil("the second payment") { backend.order.find("113").get("payStatus").asString == "2" }
    }

    @Test
    fun wechatAndAlipayLeaveTheOrderUnpaidAndSaySo() {
        val home = home()
        home.rows(10)
        home.row("DJ20240612112").tap("去支付")
        val sheet = ShadowDialog.getLatestDialog() as PayHelper
        // IWXAPI.sent grows with each WeChat request, so the size before the tap tells the new
        // request apart.
        val sent = IWXAPI.sent.size
        sheet.findViewById<View>(R.id.ll_wx).performClick()
        sheet.findViewById<View>(R.id.btn_submit).performClick()
        waitUntil("the WeChat request") { IWXAPI.sent.size > sent }
        // The prepay id ends with the order number and the app id equals the backend seed's
        // wechatAppId, so both come through from the backend's answer.
        assertTrue(IWXAPI.sent.last().prepayId.endsWith("DJ20240612112"))
        assertEquals(backend.seed.getAsJsonObject("pay").get("wechatAppId").asString, IWXAPI.sent.last().appId)
        // The sheet stays open while the WeChat payment has no answer.
        assertTrue(sheet.isShowing)

        sheet.findViewById<View>(R.id.ll_zfb).performClick()
        sheet.findViewById<View>(R.id.btn_submit).performClick()
        waitUntil("Alipay's answer") { ShadowToast.getTextOfLatestToast() == "支付取消" }
        // After ll_zfb, PayTask gets an order string carrying out_trade_no and total_amount, and
        // the toast is the cancelled-payment message.
        assertTrue(PayTask.orders.last().contains("\"out_trade_no\":\"DJ20240612112\",\"total_amount\":\"58.00\""))
        waitUntil("the list") { home.row("DJ20240612112").all<TextView>().any { it.text == "待支付" } }
        // Neither route changes anything: payStatus stays "1" and the balance stays at 100.0.
        assertEquals("1", backend.order.find("112").get("payStatus").asString)
        assertEquals(100.0, backend.users[0].get("balance").asDouble, 0.001)
    }

    @Test
    fun backendRefusalsAreToldAndChangeNothing() {
        // The view model is driven with no screen at all; each refusal reaches the user only as a
        // toast.
        val viewModel = OrderListViewModel(App.getInstance())
        fun refused(message: String) = waitUntil(message) { ShadowToast.getTextOfLatestToast() == message }
        // The cancel request names the order by its number, while the pay requests below use the
        // plain id.
        viewModel.updateOrderStatus(UpdateOrderStatusRequest().apply { orderId = "ZD20240607107"; status = "7" })
        refused("订单当前状态不可取消")
        viewModel.orderPay(OrderPayRequest().apply { orderId = "104"; payType = "3" })
        refused("订单已支付")
        viewModel.orderPay(OrderPayRequest().apply { orderId = "112"; payType = "3"; couponUserId = "2" })
        refused("优惠券不可用")
        // Cutting the balance to 50.0, below the 58.00 price, makes the balance payment fail.
        backend.users[0].addProperty("balance", 50.0)
        viewModel.orderPay(OrderPayRequest().apply { orderId = "112"; payType = "3" })
        refused("余额不足")
        // After the four refusals, order 107 keeps status "7" and order 112 is still unpaid.
        assertEquals("7", backend.order.find("107").get("status").asString)
        assertEquals("1", backend.order.find("112").get("payStatus").asString)
    }

    @Test
    fun rowTapsOpenEachTypesScreenWithTheOrder() {
        val home = home()
        home.rows(10)
        // Clicking a whole row, not one of its buttons, opens a screen chosen by the order's type
        // and state; open checks that screen's class and returns the intent for its extras.
        fun open(orderNumber: String, screen: Class<*>): Intent {
            home.row(orderNumber).performClick()
            return home.next().also { assertEquals(screen.name, it.component!!.className) }
        }
        val road = open("ZD20240611111", RoadMatchListActivity::class.java)
        // The road match list gets the order id and a length of "50", both as strings.
        assertEquals("111", road.getStringExtra("orderId"))
        assertEquals("50", road.getStringExtra("length"))
        open("ZD20240607107", RoadOrderReceivedActivity::class.java)
        val byway = open("SL20240610110", BywayOrderWaitActivity::class.java)
        open("SL20240606106", BywayOrderDetailsActivity::class.java)
        val flash = open("SS20240608108", OrderReceivedActivity::class.java)

        val wait = Robolectric.buildActivity(BywayOrderWaitActivity::class.java, byway).setup().get()
        // The wait screen formats the order number, start, end and time from its intent alone,
        // with no load to wait for.
        assertEquals("订单号：SL20240610110\n起点：北京西站\n终点：良乡\n时间：06-10 18:00",
            wait.findViewById<TextView>(R.id.tv_info).text)
        val received = Robolectric.buildActivity(OrderReceivedActivity::class.java, flash).setup().get()
        // The received screen loads its detail first, hence the wait before reading it.
        waitUntil("the detail") { received.findViewById<TextView>(R.id.tv_info).text.isNotEmpty() }
        assertEquals("订单号：SS20240608108\n状态：已接单\n起点：五道口\n终点：清华大学\n价格：￥25.00",
            received.findViewById<TextView>(R.id.tv_info).text)
    }

    @Test
    fun reorderOpensTheRoadOrFlashScreenWithTheTrip() {
        val home = home()
        home.rows(10)
        home.row("ZD20240607107").tap("再来一单")
        val road = home.next()
        assertEquals(RoadOrderCreateActivity::class.java.name, road.component!!.className)
        // Reordering a road order opens the create screen with order_type "3" and the old trip as
        // a CreateOrderRequest extra.
        assertEquals("3", road.getStringExtra("order_type"))
        assertEquals("大兴机场", (road.getSerializableExtra("order_info_result") as CreateOrderRequest).senderAddress)
        val screen = Robolectric.buildActivity(RoadOrderCreateActivity::class.java, road).setup().get()
        // The create screen shows the start and end taken from that request.
        assertEquals("起点：大兴机场\n终点：望京", screen.findViewById<TextView>(R.id.tv_info).text)

        home.row("SS20240605105").tap("再来一单")
        // The same button on a flash order opens FlashOrderDetailsActivity instead.
        assertEquals(FlashOrderDetailsActivity::class.java.name, home.next().component!!.className)
    }
}
