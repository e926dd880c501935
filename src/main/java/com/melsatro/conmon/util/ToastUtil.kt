/*
 * Shows short toasts on the application context; a null or empty message shows nothing.
 */
package com.melsatro.conmon.util

import android.widget.Toast
import com.melsatro.conmon.base.App

object ToastUtil {
    @JvmStatic
    fun shortShow(msg: String?) {
        if (!msg.isNullOrEmpty()) {
            Toast.makeText(App.getInstance(), msg, Toast.LENGTH_SHORT).show()
        }
    }
}
