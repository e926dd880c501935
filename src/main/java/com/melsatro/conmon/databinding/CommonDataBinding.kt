package com.melsatro.conmon.databinding

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import com.melsatro.conmon.util.setOnFastClickListener

/** The binding adapters the layouts use. */
object CommonDataBinding {
    /** A click listener that drops the second of two quick clicks (onFastClick). */
    @JvmStatic
    fun onFastClick(view: View, listener: View.OnClickListener?) = view.setOnFastClickListener { listener?.onClick(it) }

    /** Colours the characters start until end of the view's text; flags are the span's. */
    @JvmStatic
    fun setSpan(tv: TextView, start: Int, end: Int, color: Int, flags: Int) {
        tv.text = SpannableString(tv.text).apply { setSpan(ForegroundColorSpan(color), start, end, flags) }
    }
}
