package com.melsatro.conmon.util

import android.os.SystemClock
import android.view.View

/** Clicks closer than this to the one before are dropped. */
const val FAST_CLICK_INTERVAL = 500L

/** A click listener that ignores the second of two clicks in quick succession. */
fun View.setOnFastClickListener(block: (View) -> Unit) {
    var last = -FAST_CLICK_INTERVAL // the first click always passes, however soon after boot
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= FAST_CLICK_INTERVAL) {
            last = now
            block(it)
        }
    }
}
