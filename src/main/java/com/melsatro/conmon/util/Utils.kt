/*
 * Converts whole dp to pixels through SystemUtil with the application context.
 */
package com.melsatro.conmon.util

import com.melsatro.conmon.base.App

object Utils {
    @JvmStatic
    fun dp2Px(dp: Int): Int = SystemUtil.dp2px(App.getInstance(), dp.toFloat())
}
