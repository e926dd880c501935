package com.melsatro.conmon.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object TimeUtil {
    /** The time formatted with the pattern (literal digits in the pattern stay as they are). */
    @JvmStatic
    fun getTime(millis: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(millis)

    /** Tomorrow's date, "yyyy-MM-dd". */
    @JvmStatic
    fun getNextDay(): String =
        getTime(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }.timeInMillis, "yyyy-MM-dd")
}
