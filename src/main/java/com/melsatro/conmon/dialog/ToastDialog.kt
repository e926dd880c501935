/*
 * Dialog with a title, a text and two buttons, whose taps are reported to the listener.
 */
package com.melsatro.conmon.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.melsatro.conmon.R

/** A confirmation: title, text, and the buttons 取消 and 确定 told to the listener. */
class ToastDialog(context: Context?, private val title: String, private val content: String) : Dialog(context!!) {
    interface OnButtonClickListener {
        fun sure()

        fun cancle()
    }

    private var listener: OnButtonClickListener? = null

    fun setOnButtonClickListener(listener: OnButtonClickListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The views are looked up only after setContentView, so title and content appear once the
        // dialog is created, which show triggers.
        setContentView(R.layout.dialog_toast)
        findViewById<TextView>(R.id.tv_dialog_title).text = title
        findViewById<TextView>(R.id.tv_dialog_content).text = content
        // Neither button closes the dialog; the listener must dismiss it.
        findViewById<TextView>(R.id.btn_dialog_sure).setOnClickListener { listener?.sure() }
        findViewById<TextView>(R.id.btn_dialog_cancel).setOnClickListener { listener?.cancle() }
    }
}
