package com.melsatro.conmon.util.rom

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

/** The permission to draw over other apps, which the driver side needs while taking orders. */
class FloatWindowManager private constructor() {
    /** True when the permission is held; otherwise opens the system screen that grants it and answers false. */
    fun applyOrShowFloatWindow(ctx: Context?): Boolean {
        ctx ?: return false
        if (Settings.canDrawOverlays(ctx)) return true
        ctx.startActivity(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + ctx.packageName))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        return false
    }

    companion object {
        private val instance = FloatWindowManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
