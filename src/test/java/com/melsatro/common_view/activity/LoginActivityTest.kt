/*
 * Walks the SMS login starting from the launcher with nobody signed in. openLogin builds
 * WelcomeActivity, which starts more than one screen; the newest intent opens LoginActivity and
 * the oldest is kept in home. requestCode fills and submits the login form, then builds
 * InputAuthCodeActivity from the intent it starts, and enter types a code and submits it. The
 * tests check the token, stored user and home list after a correct code, the order of the phone
 * checks before any request, and the backend's message for a wrong code.
 */
package com.melsatro.common_view.activity

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.melsatro.common_view.R
import com.melsatro.conmon.Constants
import com.melsatro.conmon.base.App
import com.melsatro.conmon.util.SPUtil
import com.melsatro.support.all
import com.melsatro.support.startBackend
import com.melsatro.support.waitUntil
import com.melsatro.xiaohongfeng.AppMainActivity
import com.melsatro.xiaohongfeng.WelcomeActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        // No sign-in here, so the launcher routes to the login screen.
        backend = startBackend()
    }

    @After
    fun tearDown() = backend.stop()

    /** The screen the launcher leaves under the login screen. */
    private var home: Intent? = null

    private fun openLogin(): LoginActivity {
        val launcher = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        waitUntil("the login screen") { launcher.isFinishing }
        // generateSequence calls until nextStartedActivity returns null, so every intent the
        // launcher started is taken and none is left for later checks.
        val started = generateSequence { shadowOf(launcher).nextStartedActivity }.toList() // the newest first
        home = started.last()
        return Robolectric.buildActivity(LoginActivity::class.java, started.first()).setup().get()
    }

    private fun LoginActivity.submit(phone: String, agree: Boolean) {
        findViewById<EditText>(R.id.et_phone).setText(phone)
        // The agreement box is the only CheckBox; a click toggles it, so a second submit with
        // agree true on the same screen would clear it.
        if (agree) window.decorView.all<CheckBox>().single().performClick()
        // CheckBox is a subclass of Button, so it is excluded to find the one submit button.
        window.decorView.all<Button>().single { it !is CheckBox }.performClick()
    }

    /** Asks for a code on the login screen and returns the code screen it opens. */
    private fun requestCode(phone: String): InputAuthCodeActivity {
        val login = openLogin()
        login.submit(phone, agree = true)
        var next: Intent? = null
        waitUntil("the code screen") { shadowOf(login).nextStartedActivity?.also { next = it } != null }
        // The login screen finishes once it starts the code screen.
        assertTrue(login.isFinishing)
        return Robolectric.buildActivity(InputAuthCodeActivity::class.java, next).setup().get()
    }

    private fun InputAuthCodeActivity.enter(code: String) {
        findViewById<EditText>(R.id.et_code).setText(code)
        findViewById<Button>(R.id.btn_login).performClick()
    }

    @Test
    fun logsInWithTheSmsCode() {
        val codeScreen = requestCode("13800000001")
        assertEquals("actionAuthCodeLogin", codeScreen.intent.action)
        // The code screen is opened for login, with authType "TYPE_6".
        assertEquals("TYPE_6", codeScreen.intent.getStringExtra("authType"))

        // backend.lastCode gives the code issued to this number, so the test enters the right one.
        codeScreen.enter(backend.lastCode("13800000001")!!)
        waitUntil("login") { codeScreen.isFinishing }

        // A correct code finishes the screen with RESULT_OK, keeps the same token in
        // Constants.TOKEN and in SPUtil under "token", and loads the user's profile.
        assertEquals(Activity.RESULT_OK, shadowOf(codeScreen).resultCode)
        assertTrue(Constants.TOKEN!!.isNotEmpty())
        assertEquals(Constants.TOKEN, SPUtil.getString(codeScreen, "token"))
        assertEquals("13800000001", App.getUserInfo().username)
        assertEquals("张三", App.getUserInfo().name)

        // the user home stays under the login screen and shows the user's orders
        assertEquals(AppMainActivity::class.java.name, home!!.component!!.className)
        // The intent kept by openLogin is built only now, to see that it lists this user's ten
        // orders.
        val orders = Robolectric.buildActivity(AppMainActivity::class.java, home).setup().get().findViewById<RecyclerView>(R.id.recycle_view)
        waitUntil("the user's orders") { orders.adapter?.itemCount == 10 }
    }

    @Test
    fun phoneChecksRunInOrderAndSendNothing() {
        val login = openLogin()
        val requestsBefore = backend.requestCount()
        // Each submit stops at one check and toasts it: empty phone, then ten digits, then eleven
        // digits without the agreement.
        login.submit("", agree = false)
        assertEquals("请填写11位手机号", ShadowToast.getTextOfLatestToast())
        login.submit("1380000000", agree = false)
        assertEquals("请填写正确的手机号", ShadowToast.getTextOfLatestToast())
        login.submit("13800000001", agree = false)
        assertEquals("请先同意小红蜂的《法律声明及隐私政策》", ShadowToast.getTextOfLatestToast())
        // None of the three submits sends a request or starts a screen.
        assertEquals(requestsBefore, backend.requestCount())
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun wrongCodeShowsTheBackendsMessage() {
        val codeScreen = requestCode("13900000009")
        // Picks a code sure to differ from the issued one: "000000", or "111111" if "000000" was
        // issued.
        codeScreen.enter("000000".takeIf { it != backend.lastCode("13900000009") } ?: "111111")
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        // The code screen stays open and no token is stored.
        assertFalse(codeScreen.isFinishing)
        assertTrue(Constants.TOKEN.isNullOrEmpty())
    }
}
