package com.melsatro.conmon.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

object SystemUtil {
    /** A mainland mobile number: eleven digits starting with 1 and a second digit from 3 to 9. */
    @JvmStatic
    fun isMobileNO(s: String): Boolean = Regex("1[3-9]\\d{9}").matches(s)

    @JvmStatic
    fun dp2px(ctx: Context, dp: Float): Int = (dp * ctx.resources.displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun getResouceBitmap(ctx: Context, resId: Int): Bitmap = BitmapFactory.decodeResource(ctx.resources, resId)

    @JvmStatic
    fun getScreenWidth(ctx: Context): Int = ctx.resources.displayMetrics.widthPixels
}
