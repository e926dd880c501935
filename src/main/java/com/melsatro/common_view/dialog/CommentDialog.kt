package com.melsatro.common_view.dialog

import android.app.Activity
import com.melsatro.common_view.R
import com.melsatro.common_view.databinding.DialogCommentBinding
import com.melsatro.conmon.dialog.BottomDialog
import com.melsatro.conmon.util.setOnFastClickListener

/** Rates the driver: stars and words, handed on by "提交"; the screen closes the sheet once the rating is taken. */
class CommentDialog(activity: Activity) : BottomDialog<DialogCommentBinding>(activity) {
    private var listener: OnButtonClickListener? = null

    override fun getLayoutId() = R.layout.dialog_comment

    override fun onCreate() {
        viewDataBinding.tvSubmit.setOnFastClickListener {
            listener?.submit(viewDataBinding.ratingBar.rating, viewDataBinding.etDesc.text.toString())
        }
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener) {
        this.listener = listener
    }

    interface OnButtonClickListener {
        fun submit(rating: Float, desc: String)
    }
}
