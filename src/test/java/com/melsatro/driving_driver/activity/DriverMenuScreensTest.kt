/*
 * Checks three screens of the driver's menu against the backend replacement, each test signed in
 * as the driver: personal details, the service score, and logging out from settings. Screens are
 * built directly with Robolectric and read back through their TextViews.
 */
package com.melsatro.driving_driver.activity

import android.widget.TextView
import backend.Backend
import backend.str
import com.melsatro.common_view.activity.LoginActivity
import com.melsatro.conmon.Constants
import com.melsatro.conmon.base.App
import com.melsatro.conmon.util.SPUtil
import com.melsatro.driving_driver.R
import com.melsatro.support.signIn
import com.melsatro.support.startBackend
import com.melsatro.support.waitUntil
import com.melsatro.driver_app.MainActivity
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

@RunWith(RobolectricTestRunner::class)
class DriverMenuScreensTest {
    private lateinit var backend: Backend

    @Before
    fun setUp() {
        backend = startBackend()
        backend.signIn("13800000002")
    }

    @After
    fun tearDown() = backend.stop()

    /**
     * Turns a TextView's CharSequence into a String, so assertEquals can compare it with a String
     * literal.
     */
    private fun TextView.shown() = text.toString()

    @Test
    fun personShowsTheDriversDetails() {
        val screen = Robolectric.buildActivity(DriverPersonActivity::class.java).setup().get()
        assertEquals("姓名：李师傅", screen.findViewById<TextView>(R.id.tv_person_name).shown())
        // The phone number is shown with its middle digits masked.
        assertEquals("手机号：138****0002", screen.findViewById<TextView>(R.id.tv_person_phone).shown())
        assertEquals("工号：2", screen.findViewById<TextView>(R.id.tv_person_id).shown())
    }

    @Test
    fun scoreIsTheMeanOfTheRatings() {
        // A copy of seeded order 221 with serviceScore 4.0 adds a second rating, so the screen
        // must show 4.3 as the mean of two ratings.
        backend.orders.add(backend.orders.first { it.str("id") == "221" }.deepCopy().apply { addProperty("serviceScore", "4.0") })
        val screen = Robolectric.buildActivity(DriveScoreActivity::class.java).setup().get()
        // The score arrives from the backend, so the test waits for it before reading the count.
        waitUntil("the score") { screen.findViewById<TextView>(R.id.tv_score).shown() == "4.3" }
        assertEquals("共2单评价", screen.findViewById<TextView>(R.id.tv_score_count).shown())
    }

    /** Logging out keeps the home of the stored role under the login screen and closes the rest. */
    @Test
    fun settingsLogsOut() {
        // Set before MainActivity is built, so the home runs as the driver's home.
        SPUtil.put(App.getInstance(), "apptype", Constants.APP_DRIVER)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val home = controller.get()
        val settings = Robolectric.buildActivity(DriverSettingActivity::class.java).setup().get()
        settings.findViewById<TextView>(R.id.btn_logout).performClick()
        // Logout must clear the token both in Constants and in SPUtil.
        assertEquals("", Constants.TOKEN)
        assertEquals("", SPUtil.getString(App.getInstance(), "token"))
        assertTrue(settings.isFinishing)
        assertFalse(home.isFinishing)
        // Home starts the login screen for result with request code 4099 and stays open under it.
        val login = shadowOf(home).nextStartedActivityForResult
        assertEquals(4099, login.requestCode)
        assertEquals(LoginActivity::class.java.name, login.intent.component!!.className)
        // logged out: the avatar opens the login screen, not the menu
        home.onAtravClick()
        // Request code 3 tells this avatar-started login apart from the 4099 one started by
        // logout.
        assertEquals(3, shadowOf(home).nextStartedActivityForResult.requestCode)
        controller.pause().stop().destroy() // off the app's location and socket managers
    }
}
