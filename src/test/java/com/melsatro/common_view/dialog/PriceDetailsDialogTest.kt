/*
 * Checks the price details sheet, hosted by a plain AppCompatActivity. setDatas fills the
 * container with one name and price pair per item plus the total. A coupon item's price is shown
 * negated. A separator line is visible under every row except the last. The pay button starts
 * hidden with its listener already bound, and only isShowPay(true) reveals it. The test collects
 * the callbacks from the pay button and the pricing rule link, in the order they fire.
 */
package com.melsatro.common_view.dialog

import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.melsatro.common_view.R
import com.melsatro.conmon.model.result.PredictPriceResult
import com.melsatro.support.all
import com.melsatro.support.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PriceDetailsDialogTest {
    @Test
    fun showsTheItemsAndTotalWithCouponsTakenOff() {
        val clicks = ArrayList<String>()
        // The sheet is shown before setDatas, so its views exist when the items are added.
        val sheet = PriceDetailsDialog(Robolectric.buildActivity(AppCompatActivity::class.java).setup().get())
        sheet.show()
        sheet.setDatas("￥53.00", listOf(
            PredictPriceResult.ListBean("起步价", "50.00"),
            PredictPriceResult.ListBean("里程费", "8.00"),
            PredictPriceResult.ListBean("优惠券", "5.00")
        ))
        sheet.setOnPayClickListener(object : PriceDetailsDialog.OnPayClickListener {
            override fun onPayClick() {
                clicks.add("pay")
            }

            override fun priceExplain() {
                clicks.add("explain")
            }
        })
        val items = sheet.findViewById<View>(R.id.price_container).all<TextView>().map { it.text.toString() }
        // The coupon's "5.00" is shown as "￥-5.00". The other items only get the "￥" prefix.
        assertEquals(listOf("起步价", "￥50.00", "里程费", "￥8.00", "优惠券", "￥-5.00"), items)
        assertEquals("￥53.00", sheet.findViewById<TextView>(R.id.tv_total_money).text)
        val lines = sheet.findViewById<View>(R.id.price_container).all<View>().filter { it.id == R.id.line }
        // One separator per row: the first two are visible and the last one is GONE, so no line is
        // drawn under the final item.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.GONE), lines.map { it.visibility })

        val pay = sheet.window!!.decorView.all<Button>().single()
        // The wait covers the asynchronous binding: the pay button has to be hidden and already
        // have its listener before isShowPay is called, so the test proves that only isShowPay
        // makes it visible.
        waitUntil("the bindings") { pay.visibility == View.GONE && pay.hasOnClickListeners() }
        sheet.isShowPay(true)
        waitUntil("the pay button") { pay.isShown }
        pay.performClick()
        sheet.window!!.decorView.all<TextView>().single { it.text == "计价规则 >" }.performClick()
        // Both callbacks fire once each, pay first and then the pricing rule link, matching the
        // order of the taps.
        assertEquals(listOf("pay", "explain"), clicks)
    }
}
