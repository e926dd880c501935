package com.melsatro.driving.adapter

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.model.Marker
import com.melsatro.conmon.util.TimeUtil

/**
 * The info window of the order's markers: how long the order has waited for a driver (a timer from its creation),
 * or the distance and time the screen gives it.
 */
class WindowAdapter(context: Context) : AMap.InfoWindowAdapter {
    private val window = TextView(context).apply {
        setBackgroundColor(Color.WHITE)
        setPadding(24, 12, 24, 12)
    }
    private val handler = Handler(Looper.getMainLooper())
    private var plusPrice: () -> Unit = {}
    private var createdAt = 0L
    private val timer = object : Runnable {
        override fun run() {
            val seconds = (System.currentTimeMillis() - createdAt) / 1000
            window.text = String.format("已等待 %02d:%02d", seconds / 60, seconds % 60)
            handler.postDelayed(this, 1000)
        }
    }

    fun setDialogPlusPrice(block: () -> Unit) {
        plusPrice = block
    }

    fun setTimeAndDistance(text: String) {
        window.text = text
    }

    /** Starts the wait timer from the creation time; with offersPlusPrice a tap on the window offers to add to the price. */
    fun setCreatedTime(createTime: String?, offersPlusPrice: Boolean) {
        createdAt = TimeUtil.timeStrToMillis(createTime)
        window.setOnClickListener(if (offersPlusPrice) { _ -> plusPrice() } else null)
        stopTimer()
        timer.run()
    }

    fun stopTimer() = handler.removeCallbacks(timer)

    override fun getInfoWindow(marker: Marker) = window
}
