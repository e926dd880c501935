/*
 * Drives the withdrawal screen against a local backend with a signed-in driver account. setUp
 * starts the screen the way the app does: it calls WithDrawActivity.startActivity from a plain
 * host activity, then builds the intent that call queued. The helpers read a text view, type into
 * the amount field, and press the screen's only button. The tests check three things: a withdrawal
 * that goes through and lowers both balances on the backend, the fee and arrival lines that update
 * as an amount is typed, and the toasts that refuse bad amounts.
 */
package com.melsatro.common_view.activity

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import backend.Backend
import com.melsatro.common_view.R
import com.melsatro.support.all
import com.melsatro.support.signIn
import com.melsatro.support.startBackend
import com.melsatro.support.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WithDrawActivityTest {
    /**
     * Started fresh in each setUp and stopped in tearDown, so no test sees another test's
     * balances.
     */
    private lateinit var backend: Backend
    private lateinit var screen: WithDrawActivity

    @Before
    fun setUp() {
        backend = startBackend()
        backend.signIn("13800000002") // the driver: available 500.0 of a 520.0 balance
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        WithDrawActivity.startActivity(caller, "2")
        // The screen is built from the intent that startActivity queued on the host, so it gets
        // the same extras ("2") that the real launch passes.
        screen = Robolectric.buildActivity(WithDrawActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
    }

    @After
    fun tearDown() = backend.stop()

    private fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()

    private fun type(amount: String) = screen.findViewById<EditText>(R.id.et_cash_fee).setText(amount)

    /**
     * single() fails the test if the screen ever has more than one Button, so this also checks
     * that there is exactly one submit control.
     */
    private fun submit() = screen.window.decorView.all<Button>().single().performClick()

    @Test
    fun withdrawsAGoodAmountToAlipay() {
        assertEquals("提现到支付宝", text(R.id.tv_get_cash_type))
        // Tapping "all" fills in the whole available amount, 500.0, not the 520.0 balance.
        screen.findViewById<TextView>(R.id.tv_cash_all).performClick()
        assertEquals("500.0", text(R.id.et_cash_fee))
        type("120")
        submit()
        // The submit is asynchronous, and the screen finishing is the sign that the backend
        // accepted it.
        waitUntil("the withdrawal") { screen.isFinishing }
        assertEquals("提现申请提交成功", ShadowToast.getTextOfLatestToast())
        val driver = backend.users.first { it.get("username").asString == "13800000002" }
        // Both figures drop by exactly the 120 withdrawn: available 500 → 380 and balance 520 →
        // 400.
        assertEquals(380.0, driver.get("availableBalance").asDouble, 0.0)
        assertEquals(400.0, driver.get("balance").asDouble, 0.0)
    }

    @Test
    fun feeFollowsTheRuleAndShowsTheRateInPercent() {
        type("50")
        assertEquals("额外扣除¥0.5服务费(费率1.0%)", text(R.id.tv_get_cash_type))
        assertEquals("实际到账金额¥49.5", text(R.id.tv_daozhang))
        type("150")
        assertEquals("额外扣除¥2.0服务费(费率1.0%)", text(R.id.tv_get_cash_type))
        type("200")
        assertEquals("额外扣除¥2.0服务费(费率1.0%)", text(R.id.tv_get_cash_type))
        assertEquals("实际到账金额¥198.0", text(R.id.tv_daozhang))
        type("600")
        assertEquals("提现金额大于余额，请重新输入", text(R.id.tv_get_cash_type))
        assertEquals("实际到账¥0.00", text(R.id.tv_daozhang))
    }

    @Test
    fun refusesEmptyZeroAndTooLargeAmounts() {
        // A bare "." counts as an empty amount. 500.5 is refused against the 500.0 available, not
        // the 520.0 balance. Each amount is submitted in turn, and the latest toast must carry its
        // message.
        for ((amount, message) in listOf("" to "请输入提现金额", "." to "请输入提现金额", "0" to "提现金额不能为0", "500.5" to "提现金额大于可提现金额")) {
            type(amount)
            submit()
            assertEquals(message, ShadowToast.getTextOfLatestToast())
        }
        // None of the refused amounts may close the screen.
        assertFalse(screen.isFinishing)
    }
}
