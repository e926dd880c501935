/*
 * Checks the payment sheet and the recharge screen for a signed-in user whose balance is zero,
 * against a local backend. The first test opens PayHelper from the user home. The sheet hides the
 * balance option and shows why, refuses to submit with no method chosen, and its recharge link
 * starts ChargeActivity. The second test goes through the recharge path: it picks an amount, the
 * sheet hides the balance and coupon rows, and paying through Alipay records an order string on
 * PayTask. The Alipay answer ends in a "cancelled" toast, and the backend's recharge record shows
 * the payStatus it ends with.
 */
package com.melsatro.common_view.dialog

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.alipay.sdk.app.PayTask
import com.melsatro.common_view.R
import com.melsatro.common_view.activity.ChargeActivity
import com.melsatro.support.all
import com.melsatro.support.signIn
import com.melsatro.support.startBackend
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PayHelperTest {
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = startBackend()
        backend.signIn("13900000001")
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun zeroBalanceHidesBalancePayAndOffersRecharge() {
        val home = Robolectric.buildActivity(AppMainActivity::class.java).setup().get()
        // show() must run before the views are looked up, because the sheet only has its content
        // once it is shown.
        val sheet = PayHelper(home).apply { show() }
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.rg_yue).visibility)
        // With a zero balance the option stays visible as a disabled row: its radio button is
        // GONE, the text says the balance is not enough, and the row does not take clicks.
        assertEquals("余额支付（剩余￥0，余额不足）", sheet.findViewById<TextView>(R.id.tv_yue).text)
        assertFalse(sheet.findViewById<View>(R.id.ll_yue).isClickable)
        sheet.findViewById<View>(R.id.btn_submit).performClick()
        // Because the balance option cannot be chosen, submitting with nothing picked gives the
        // "choose a payment method" toast.
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast())

        sheet.findViewById<View>(R.id.tv_recharge).performClick()
        assertEquals(ChargeActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }

    @Test
    fun rechargePaysAnAmountThroughWechatOrAlipayOnly() {
        val charge = Robolectric.buildActivity(ChargeActivity::class.java).setup().get()
        val amounts = charge.findViewById<RecyclerView>(R.id.recycle_view)
        // The amount choices load from the backend, so the test waits until all 4 are bound before
        // touching them.
        waitUntil("the amounts") { amounts.adapter?.itemCount == 4 }
        assertEquals("账户余额：￥0.0", charge.findViewById<TextView>(R.id.tv_balance).text)
        val submit = charge.window.decorView.all<Button>().single()
        submit.performClick()
        // Submitting before an amount is picked gives the "choose an amount" toast and opens no
        // sheet.
        assertEquals("请选择充值金额", ShadowToast.getTextOfLatestToast())

        amounts.all<TextView>().single { it.text == "100元" }.performClick()
        submit.performClick()
        val sheet = ShadowDialog.getLatestDialog() as PayHelper
        // Recharging with the balance, or with coupons, makes no sense, so the sheet opened from
        // the recharge screen hides both rows.
        assertFalse(sheet.findViewById<View>(R.id.ll_yue).isShown)
        assertFalse(sheet.findViewById<View>(R.id.ll_coupons).isShown)
        // PayTask.orders grows with each order sent to Alipay. Noting its size first means the
        // order this test sends is the entry at index asked.
        val asked = PayTask.orders.size
        sheet.findViewById<View>(R.id.ll_zfb).performClick()
        sheet.findViewById<View>(R.id.btn_submit).performClick()
        waitUntil("Alipay's answer") { ShadowToast.getTextOfLatestToast() == "支付取消" }
        // The order string must carry the recharge number CZ1 and the chosen 100 written with two
        // decimals, 100.00.
        assertTrue(PayTask.orders[asked].contains("\"out_trade_no\":\"CZ1\",\"total_amount\":\"100.00\""))
        assertEquals("1", backend.order.recharges.single().get("payStatus").asString)
    }
}
