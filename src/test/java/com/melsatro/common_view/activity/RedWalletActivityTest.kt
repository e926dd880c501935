/*
 * Checks shake-to-draw red packets against a backend built with Random(1). setUp signs in the
 * customer, opens RedWalletActivity, adds an accelerometer before resume, waits for three shakes
 * left and sends a resting reading. move feeds one reading after advancing both the main looper
 * and real time, and shake pairs a resting move with a strong one. drawn waits out the animation
 * and returns the amount text, and close dismisses the packet and blanks that text so the next
 * drawn waits for a new value.
 */
package com.melsatro.common_view.activity

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.Backend
import com.melsatro.common_view.R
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
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Random

@RunWith(RobolectricTestRunner::class)
class RedWalletActivityTest {
    private lateinit var backend: Backend
    private lateinit var screen: RedWalletActivity
    private lateinit var sensors: SensorManager
    private val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
    /**
     * The last value sent on all three axes; each move builds on it.
     */
    private var level = 0f

    @Before
    fun setUp() {
        backend = startBackend(Backend(Random(1))) // the customer's draws: 4.6, then nothing
        backend.signIn("13800000001")
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        RedWalletActivity.startActivity(caller)
        // Only create runs here, so the sensor can be added before start and resume.
        val controller = Robolectric.buildActivity(RedWalletActivity::class.java, shadowOf(caller).nextStartedActivity).create()
        screen = controller.get()
        sensors = screen.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        shadowOf(sensors).addSensor(accelerometer)
        controller.start().resume().visible()
        waitUntil("the red packets") { text(R.id.tv_yao) == "剩余3次" }
        move(strong = false) // the first reading only sets where the phone rests
    }

    @After
    fun tearDown() = backend.stop()

    private fun text(id: Int) = screen.findViewById<TextView>(id).text.toString()

    /** One accelerometer reading a little over 70 ms after the last: far from it when strong, close when not. */
    private fun move(strong: Boolean) {
        // Both the looper clock and the wall clock move on by 100 ms, so the reading comes over 70
        // ms after the last on either clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(100)
        // Strong reflects the level around 100, e.g. after a resting 1.0 it becomes 199.0, a jump
        // of 198 on each axis; weak adds only 0.5.
        level = if (strong) 200f - level else level + 0.5f
        shadowOf(sensors).sendSensorEventToListeners(
            SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(level, level, level)).build())
    }

    /** A strong move right after a resting reading, so that the time since the last reading is short. */
    private fun shake() {
        move(strong = false)
        move(strong = true)
    }

    private fun drawn(): String {
        waitUntil("the draw") { text(R.id.tv_red_amount).isNotEmpty() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9)) // fade-in and smash
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.tv_red_amount).visibility)
        return text(R.id.tv_red_amount)
    }

    private fun close() {
        screen.findViewById<View>(R.id.iv_close).performClick()
        // Blanking the text lets drawn tell the next draw from this one.
        screen.findViewById<TextView>(R.id.tv_red_amount).text = ""
    }

    @Test
    fun shakeDrawsOnceAndTheAmountGoesToTheBalance() {
        shake()
        // With Random(1) the first draw is 4.6; the shakes left go from three to two and the total
        // shows 4.6.
        assertEquals("恭喜，获得(4.6)元", drawn())
        waitUntil("the counts") { text(R.id.tv_yao) == "剩余2次" && text(R.id.tv_amount) == "4.6" }
        val requests = backend.requestCount()
        shake()
        // Runs any queued work before counting requests, so a late request would show up.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("a second shake before closing draws nothing", requests, backend.requestCount())

        close()
        shake()
        // The second draw wins nothing, yet still uses a shake.
        assertEquals("谢谢参与", drawn())
        waitUntil("the counts") { text(R.id.tv_yao) == "剩余1次" }

        screen.findViewById<View>(R.id.iv_cash).performClick()
        waitUntil("the withdrawal") { text(R.id.tv_cash) == "已提现1次" && text(R.id.tv_amount) == "0.0" }
        val customer = backend.users.first { it.get("id").asString == "1" }
        // Withdrawing moves the 4.6 onto the customer's balance, 100.0 to 104.6, and resets the
        // total to 0.0.
        assertEquals(104.6, customer.get("balance").asDouble, 0.001)
    }

    @Test
    fun weakMovesDrawNothingAndNoShakesLeftGivesTheBackendsMessage() {
        val requests = backend.requestCount()
        // Weak moves change each axis by only 0.5, so none counts as a shake and no request is
        // sent.
        repeat(3) { move(strong = false) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(requests, backend.requestCount())

        // Three full draws use up the three shakes; the fourth shake still reaches the backend,
        // whose refusal comes back as a toast.
        repeat(3) {
            shake()
            drawn()
            close()
        }
        shake()
        waitUntil("the refusal") { ShadowToast.getTextOfLatestToast() == "今天的摇红包次数已用完" }
    }
}
