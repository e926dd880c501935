/*
 * Wraps one Dialog for the pickup photo. showDialog inflates the layout and routes its three
 * clicks to the listener. setPic and dismissDialog act on the dialog shown last. The listener can
 * be set before or after showing, because each click reads it at the moment it happens.
 */
package com.melsatro.driving_driver.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.melsatro.driving_driver.R

/** The pickup photo: take it, see it, then confirm it or refuse to take one. */
class DialogUploadPic {
    interface OnButtonClickListener {
        fun sure()

        fun cancle()

        fun takePhoto()
    }

    /**
     * Null until showDialog runs, so setPic and dismissDialog do nothing before then. A second
     * showDialog replaces this reference without dismissing the earlier dialog.
     */
    private var dialog: Dialog? = null
    private var listener: OnButtonClickListener? = null

    fun showDialog(ctx: Context) {
        val view = LayoutInflater.from(ctx).inflate(R.layout.dialog_upload_pic, null)
        // Tapping the photo area itself asks the listener to take a photo; with no listener set,
        // the tap does nothing.
        view.findViewById<View>(R.id.iv_pic).setOnClickListener { listener?.takePhoto() }
        view.findViewById<View>(R.id.tv_sure).setOnClickListener { listener?.sure() }
        view.findViewById<View>(R.id.tv_cancle).setOnClickListener { listener?.cancle() }
        dialog = Dialog(ctx).apply {
            setContentView(view)
            show()
        }
    }

    fun setOnButtonClickListener(l: OnButtonClickListener) {
        listener = l
    }

    /** Shows the uploaded photo. */
    fun setPic(url: String?) {
        // Finds the image view inside the shown dialog, so it has an effect only after showDialog.
        dialog?.findViewById<SimpleDraweeView>(R.id.iv_pic)?.setImageURI(url)
    }

    fun dismissDialog() {
        dialog?.dismiss()
    }
}
