/*
 * Builder that shows a two-item choice and opens PictureSelector's camera or gallery with the
 * given callback. The cancel button and backing out both report onCancel.
 */
package com.melsatro.conmon.dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

/** Asks for a photo from the camera or the album; backing out answers onCancel. */
class TakePhotoDialog {
    class Builder(private val activity: Activity) {
        private var callback: OnResultCallbackListener<LocalMedia>? = null

        /**
         * Returns the builder, so setCallback and show can be chained.
         */
        fun setCallback(cb: OnResultCallbackListener<LocalMedia>): Builder {
            callback = cb
            return this
        }

        fun show() {
            // Without a callback, show does nothing, so setCallback must come first.
            val cb = callback ?: return
            AlertDialog.Builder(activity)
                .setItems(arrayOf("拍照", "从相册选择")) { _, which ->
                    if (which == 0) PictureSelector.create(activity).openCamera(cb)
                    else PictureSelector.create(activity).openGallery(cb)
                }
                .setNegativeButton("取消") { _, _ -> cb.onCancel() }
                .setOnCancelListener { cb.onCancel() }
                .show()
        }
    }
}
