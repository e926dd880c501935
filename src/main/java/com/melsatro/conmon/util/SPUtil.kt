package com.melsatro.conmon.util

import android.content.Context

/** The app's preferences ("token", "apptype", the backend's "base_url", the stored user). */
object SPUtil {
    private const val NAME = "xiaohongfeng"

    @JvmStatic
    fun put(context: Context, key: String, value: Any?) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value?.toString()).apply()
    }

    @JvmStatic
    fun getString(context: Context?, key: String): String? =
        context?.getSharedPreferences(NAME, Context.MODE_PRIVATE)?.getString(key, null)
}
