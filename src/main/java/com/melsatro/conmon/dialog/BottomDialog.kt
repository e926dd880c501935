/*
 * Base for bottom sheets. The dialog's onCreate inflates the subclass layout and pins the window
 * to the bottom at full width, and only then calls the no-argument hook.
 */
package com.melsatro.conmon.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/** A sheet at the bottom of the screen, bound to [getLayoutId]; [onCreate] runs once the binding is made. */
abstract class BottomDialog<B : ViewDataBinding>(context: Context?) : Dialog(context!!) {
    lateinit var viewDataBinding: B

    abstract fun getLayoutId(): Int

    abstract fun onCreate()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, so the window size comes from the setLayout call below.
        viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), null, false)
        setContentView(viewDataBinding.root)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        onCreate()
    }
}
