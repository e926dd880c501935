package com.melsatro.conmon.util

import java.text.SimpleDateFormat
import java.util.Locale

/** Times as the backend writes them, "yyyy-MM-dd HH:mm:ss". */
object TimeUtil {
    private const val FULL = "yyyy-MM-dd HH:mm:ss"

    @JvmStatic
    fun getTime(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(millis)

    /** Tomorrow, "yyyy-MM-dd". */
    @JvmStatic
    fun getNextDay(): String = getTime(System.currentTimeMillis() + 24 * 3600 * 1000L, "yyyy-MM-dd")

    /** "MM月dd日" of a time, "" for none. */
    @JvmStatic
    fun getMonthAndDate(time: String?): String = reformat(time, "MM月dd日")

    /** "HH:mm" of a time, "" for none. */
    @JvmStatic
    fun getHourAndMinute(time: String?): String = reformat(time, "HH:mm")

    /** The time in epoch milliseconds, 0 for none. */
    @JvmStatic
    fun timeStrToMillis(time: String?): Long =
        time?.let { runCatching { SimpleDateFormat(FULL, Locale.CHINA).parse(it)?.time }.getOrNull() } ?: 0L

    private fun reformat(time: String?, pattern: String) = timeStrToMillis(time).let { if (it == 0L) "" else getTime(it, pattern) }
}
