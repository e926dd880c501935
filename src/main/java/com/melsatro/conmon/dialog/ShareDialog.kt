/*
 * Shows a list of three share targets and forwards the tapped one to the listener; without a
 * listener, a tap only closes the list.
 */
package com.melsatro.conmon.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** Asks where to share: WeChat friends, WeChat moments or QQ. */
class ShareDialog(private val activity: Activity) {
    interface OnButtonClickListener {
        fun wechat()

        fun circle()

        fun qq()
    }

    private var listener: OnButtonClickListener? = null

    fun setOnButtonClickListener(l: OnButtonClickListener) {
        listener = l
    }

    fun show() {
        AlertDialog.Builder(activity)
            .setTitle("分享到")
            .setItems(arrayOf("微信好友", "微信朋友圈", "QQ")) { _, which ->
                when (which) {
                    0 -> listener?.wechat()
                    // Any index after 1, that is the third item, calls qq.
                    1 -> listener?.circle()
                    else -> listener?.qq()
                }
            }
            .setNegativeButton("取消", null)
            .show()
    }
}
