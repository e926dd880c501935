package com.melsatro.conmon.util

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/** Builds a text from sections, some coloured or sized, then shows it in a TextView. */
class SpanUtil private constructor() {
    private val text = SpannableStringBuilder()

    fun addSection(section: String) = apply { text.append(section) }

    fun addForeColorSection(section: String, color: Int) =
        apply { text.append(section, ForegroundColorSpan(color), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }

    /** Gives the last occurrence of the section so far a size in dp. */
    fun setAbsSize(section: String, size: Int) = apply {
        val start = text.lastIndexOf(section)
        if (start >= 0) text.setSpan(AbsoluteSizeSpan(size, true), start, start + section.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun showIn(tv: TextView) {
        tv.text = text
    }

    companion object {
        @JvmStatic
        fun create() = SpanUtil()
    }
}
