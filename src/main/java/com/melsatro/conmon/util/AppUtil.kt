package com.melsatro.conmon.util

import android.content.Context
import android.content.Intent
import android.net.Uri

object AppUtil {
    @JvmStatic
    fun isEmpty(s: String?): Boolean = s.isNullOrEmpty()

    /** Opens the dialer with the number (the user places the call). */
    @JvmStatic
    fun callPhone(ctx: Context?, phone: String?) {
        if (ctx == null || phone.isNullOrEmpty()) return
        ctx.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
