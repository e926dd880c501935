/*
 * Checks WebViewActivity against a backend with the customer signed in. open starts it from a bare
 * activity with a title and url, and loaded reads the url its WebView last loaded. The tests cover
 * the url and header chosen from the title, the JavaScript bridge methods called directly as the
 * page's script would call them (shop payment through PayHelper, share, finishing the screen) and
 * the agreement link on the login screen.
 */
package com.melsatro.common_view.activity

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.TextView
import backend.Backend
import com.melsatro.common_view.R
import com.melsatro.common_view.dialog.PayHelper
import com.melsatro.conmon.base.App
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = startBackend()
        backend.signIn("13800000001")
    }

    @After
    fun tearDown() = backend.stop()

    private fun open(title: String, url: String): WebViewActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        WebViewActivity.startActivity(caller, title, url)
        return Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
    }

    private fun WebViewActivity.loaded() = shadowOf(findViewById<WebView>(R.id.web_view)).lastLoadedUrl

    @Test
    fun pageCarriesTokenAndPhoneAndTitlesSwitchTheirModes() {
        val rebate = open("用户返佣", backend.baseUrl + "h5/rebate?from=app")
        // Token and phone are appended after the url's existing query, joined with &.
        assertEquals(backend.baseUrl + "h5/rebate?from=app&token=${App.getUserInfo().token}&phone=13800000001", rebate.loaded())
        assertEquals("用户返佣", rebate.findViewById<TextView>(R.id.tv_title).text)
        // With this title iv_right is visible.
        assertEquals(View.VISIBLE, rebate.findViewById<View>(R.id.iv_right).visibility)

        val mall = open("全国特产", backend.baseUrl + "h5/mall")
        // With this title the top bar is hidden and isBack is set.
        assertEquals(View.GONE, mall.findViewById<View>(R.id.id_webview_top).visibility)
        assertTrue(mall.isBack)
    }

    @Test
    fun jsBridgePaysAShopOrderSharesAndCloses() {
        val page = open("全国特产", backend.baseUrl + "h5/mall")
        // orderPay is called as page script would call it; the pay sheet appears only after the
        // order is loaded, hence the wait.
        page.orderPay("501")
        waitUntil("the pay sheet") { ShadowDialog.getLatestDialog() is PayHelper }
        val sheet = ShadowDialog.getLatestDialog() as PayHelper
        sheet.findViewById<View>(R.id.ll_yue).performClick()
        sheet.findViewById<View>(R.id.btn_submit).performClick()
        // Paying from ll_yue sends the WebView to the shop's detail page for order 501, and the
        // backend marks that order paid.
        waitUntil("the payment") { page.loaded()!!.startsWith("http://admin.shop.example/mall/#/order/order-detail?orderId=501") }
        assertEquals("2", backend.order.find("501").get("payStatus").asString)

        // Checked by reflection because the platform only exposes methods annotated with
        // @JavascriptInterface to page script.
        assertTrue(WebViewActivity::class.java.getMethod("onShareClick", String::class.java).isAnnotationPresent(JavascriptInterface::class.java))
        // The share data is JSON with title, content, imageUrl and targetUrl, and the resulting
        // dialog is an AlertDialog list.
        page.onShareClick("""{"title":"特产","content":"好物","imageUrl":"${backend.baseUrl}a.png","targetUrl":"${backend.baseUrl}h5/mall?x=1"}""")
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val share = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Choosing the first entry tries a WeChat share, whose failure is toasted.
        share.listView.performItemClick(null, 0, 0)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("Wechat分享失败", ShadowToast.getTextOfLatestToast())

        page.nameAuthentication("实名认证")
        // nameAuthentication finishes the page with RESULT_OK, while close on a second page just
        // finishes it.
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertTrue(page.isFinishing)
        val other = open("商城", backend.baseUrl + "h5/mall")
        other.close()
        assertTrue(other.isFinishing)
    }

    @Test
    fun loginAgreementLinkOpensThePage() {
        // Built with the actionAuthCodeLogin action directly, without going through the launcher.
        val login = Robolectric.buildActivity(LoginActivity::class.java, Intent().setAction("actionAuthCodeLogin")).setup().get()
        val rule = login.findViewById<TextView>(R.id.tv_rule)
        (rule.text as Spanned).getSpans(0, rule.text.length, ClickableSpan::class.java).single().onClick(rule)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The started intent is read from the application's shadow rather than the login
        // activity's.
        val started = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, started.component!!.className)
        // The page receives the agreement's title under webTitle.
        assertEquals("法律声明及隐私政策", started.getStringExtra("webTitle"))
    }
}
