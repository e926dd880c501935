/*
 * Checks the QR screen by decoding what it shows with ZXing. open starts QRCodeActivity from a
 * bare activity with a url and a driver flag. In the invite case the screen draws its own bitmap,
 * whose pixels must decode back to the url. In the driver case the url comes from the signed-in
 * driver's profile and serves a PNG whose code holds the driver's id, and the screen offers a
 * button that opens DriverAskForOtherActivity.
 */
package com.melsatro.common_view.activity

import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.melsatro.common_view.R
import com.melsatro.conmon.base.App
import com.melsatro.driving_driver.DriverAskForOtherActivity
import com.melsatro.support.signIn
import com.melsatro.support.startBackend
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import javax.imageio.ImageIO

@RunWith(RobolectricTestRunner::class)
class QRCodeActivityTest {
    private fun open(url: String, driver: Boolean): QRCodeActivity {
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        QRCodeActivity.startActivity(caller, url, driver)
        return Robolectric.buildActivity(QRCodeActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
    }

    /**
     * RGBLuminanceSource takes packed ARGB ints, the form both Bitmap.getPixels and
     * BufferedImage.getRGB give; decode throws when it finds no QR code.
     */
    private fun decode(width: Int, height: Int, pixels: IntArray) =
        QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels)))).text

    @Test
    fun inviteQrDecodesBackToTheUrl() {
        val url = "http://127.0.0.1:8080/h5/invite?userId=1"
        val screen = open(url, driver = false)
        assertEquals("邀请您加入小红蜂", screen.findViewById<TextView>(R.id.tv_title).text)
        val bitmap = (screen.findViewById<ImageView>(R.id.iv_qrcode).drawable as BitmapDrawable).bitmap
        // Copies the whole bitmap with a stride equal to its width, so row y starts at index y
        // times width.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        assertEquals(url, decode(bitmap.width, bitmap.height, pixels))
    }

    @Test
    fun driverQrOffersAnOrderForACustomer() {
        // Started only in this test, since the invite case needs no backend; it is stopped before
        // the button checks, which still pass without it.
        val backend = startBackend()
        backend.signIn("13800000002")
        val url = App.getUserInfo().driverQrCode
        val screen = open(url, driver = true)
        assertEquals("邀请您扫码下单", screen.findViewById<TextView>(R.id.tv_title).text)
        // the screen shows the backend's PNG, the QR code of the driver's id
        val png = ImageIO.read(URL(url))
        // The PNG is fetched from the url while the backend still runs, and its QR code must
        // decode to "2".
        assertEquals("2", decode(png.width, png.height, png.getRGB(0, 0, png.width, png.height, null, 0, png.width)))
        backend.stop()
        val action = screen.findViewById<View>(R.id.btn_action)
        assertEquals(View.VISIBLE, action.visibility)
        action.performClick()
        assertEquals(DriverAskForOtherActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // btn_close finishes the screen.
        screen.findViewById<View>(R.id.btn_close).performClick()
        assertEquals(true, screen.isFinishing)
    }
}
