package com.melsatro.conmon.util

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import java.util.Locale

object StringUtil {
    /** Makes each range [starts[i], ends[i]) of the text a link that runs clicks[i]. */
    @JvmStatic
    fun getClickSpan(text: String, starts: IntArray, ends: IntArray, clicks: Array<View.OnClickListener>): SpannableString {
        val span = SpannableString(text)
        for (i in starts.indices) {
            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = clicks[i].onClick(widget)
            }, starts[i], ends[i], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return span
    }

    /** A distance in km with one decimal, e.g. 3.25 → "3.3". */
    @JvmStatic
    fun getDistance(d: Double): String = String.format(Locale.US, "%.1f", d)
    /** The phone number with its middle four digits hidden: "138****0002". */
    @JvmStatic
    fun getHidePhone(phone: String?): String =
        if (phone == null || phone.length < 11) phone ?: "" else phone.replaceRange(3, 7, "****")
}
