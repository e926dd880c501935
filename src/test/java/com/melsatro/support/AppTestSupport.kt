package com.melsatro.support

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import backend.Backend
import com.melsatro.conmon.Constants
import com.melsatro.conmon.base.App
import com.melsatro.conmon.util.SPUtil
import com.melsatro.conmon.viewmodel.LoginViewModel
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Starts the backend replacement on a free port and points the app's "base_url" setting at it. Robolectric makes a
 * new Application for every test while ARouter, initialised once per JVM, keeps the first one for navigation
 * without a context: it is pointed at this test's Application, as in an app's single process.
 */
fun startBackend(backend: Backend = Backend()): Backend = backend.also {
    Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext").apply { isAccessible = true }.set(null, App.getInstance())
    SPUtil.put(App.getInstance(), "base_url", it.start())
}

/** Logs in as the user of this phone through the app's own login calls, as the code screen does. */
fun Backend.signIn(phone: String) {
    val login = LoginViewModel(App.getInstance())
    login.getCode(phone)
    waitUntil("the code") { login.codeResultLiveData.value != null }
    login.login(phone, lastCode(phone)!!, login.codeResultLiveData.value!!.key, "TYPE_6")
    waitUntil("the login") { login.loginResultLiveData.value != null }
    Constants.TOKEN = login.loginResultLiveData.value!!.token
    SPUtil.put(App.getInstance(), "token", Constants.TOKEN)
    App.setUserInfo(login.loginResultLiveData.value!!.userInfo!!)
}

/** Runs the main looper until the condition holds (answers of the backend arrive through it). */
fun waitUntil(what: String = "condition", condition: () -> Boolean) {
    if (!idleUntil(10_000, condition)) fail("timed out waiting for $what")
}

/** Runs the main looper for at most this long, until the condition holds; answers whether it did. */
private fun idleUntil(millis: Long, condition: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(10)
    }
    return false
}

/** A finger drawn down the view from fromY to toY (a pull to refresh at the top of a list). */
fun drag(view: View, fromY: Float, toY: Float) {
    val now = SystemClock.uptimeMillis()
    view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, fromY, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10f, toY, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10f, toY, 0))
}

/** Repeats the action (at most ten times, a second apart) until the condition holds. */
fun retryUntil(what: String, action: () -> Unit, condition: () -> Boolean) {
    repeat(10) {
        action()
        if (idleUntil(1000, condition)) return
    }
    fail("timed out waiting for $what")
}

/** A tap a second after the one before, past the app's double-tap guard. */
fun View.tap() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    performClick()
}

/** The views of a type under this one, in layout order. */
inline fun <reified T : View> View.all(): List<T> = tree().filterIsInstance<T>()

fun View.tree(): List<View> =
    listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).tree() } } ?: emptyList())
