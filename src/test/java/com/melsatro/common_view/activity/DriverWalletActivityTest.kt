/*
 * Checks a driver's withdrawal from the wallet. The wallet shows the signed-in driver's balances;
 * its Alipay entry opens WithDrawActivity with type "2", and after the withdrawal finishes, a
 * pause and resume of the same wallet shows the reduced amounts.
 */
package com.melsatro.common_view.activity

import android.view.View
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DriverWalletActivityTest {
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = startBackend()
        backend.signIn("13800000002") // balance 520.0, available 500.0
    }

    @After
    fun tearDown() = backend.stop()

    @Test
    fun withdrawsToAlipayAndShowsTheNewBalances() {
        val controller = Robolectric.buildActivity(DriverWalletActivity::class.java).setup()
        val wallet = controller.get()
        // Re-reads every text on each call, since the balances arrive after the first layout.
        val texts = { wallet.window.decorView.all<TextView>().map { it.text.toString() } }
        waitUntil("the balances") { texts().containsAll(listOf("520.0", "500.0", "提现到微信", "提现到支付宝")) }

        (wallet.window.decorView.all<TextView>().first { it.text == "提现到支付宝" }.parent as View).performClick()
        val intent = shadowOf(wallet).nextStartedActivity
        // WITH_DRAW_TYPE carries "2" for the Alipay entry.
        assertEquals("2", intent.getStringExtra(WithDrawActivity.WITH_DRAW_TYPE))
        val withdraw = Robolectric.buildActivity(WithDrawActivity::class.java, intent).setup().get()
        withdraw.findViewById<EditText>(R.id.et_cash_fee).setText("100")
        // single fails if the withdrawal screen shows more than one button.
        withdraw.window.decorView.all<Button>().single().performClick()
        waitUntil("the withdrawal") { withdraw.isFinishing }

        // Resuming makes the wallet load again: 100 withdrawn takes 520.0 to 420.0 and 500.0 to
        // 400.0.
        controller.pause().resume()
        waitUntil("the new balances") { texts().containsAll(listOf("420.0", "400.0")) }
    }
}
