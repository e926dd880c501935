package com.melsatro.xiaohongfeng

import android.app.Activity
import android.widget.TextView
import com.melsatro.conmon.base.App
import com.melsatro.conmon.util.SPUtil
import com.melsatro.support.tree
import com.melsatro.support.waitUntil
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start command's launcher (not a test of the suite): opens the app and prints the screen it comes to. */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        SPUtil.put(App.getInstance(), "base_url", System.getProperty("baseUrl", "http://127.0.0.1:8080/"))
        var activity: Activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        waitUntil("the launcher") { activity.isFinishing } // it loads the common configuration first
        while (activity.isFinishing) {
            // A finishing activity that started nothing ends the walk, and that activity is the
            // one printed.
            val next = shadowOf(activity).nextStartedActivity ?: break
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(next.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(screen, next).setup().get()
        }
        println("Screen: ${activity.javaClass.name}")
        // Empty text falls back to the hint; views with neither are skipped.
        activity.window.decorView.tree().filterIsInstance<TextView>().filter { it.isShown && (it.text.isNotEmpty() || it.hint != null) }
            .forEach { println("  [${it.javaClass.simpleName}] ${it.text.ifEmpty { it.hint ?: "" }}") }
    }
}
