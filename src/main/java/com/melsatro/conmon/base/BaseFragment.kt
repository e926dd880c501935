/*
 * Base for fragments built on a data-binding layout. onCreateView calls init before returning the
 * root, so init can use viewDataBinding but runs before the view is attached. The loading dialog
 * is created on first use, reused afterwards and cannot be cancelled by the user.
 */
package com.melsatro.conmon.base

import android.app.ProgressDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView
import androidx.fragment.app.Fragment

/** Fragments bound to a data-binding layout: the view is [getLayoutId] bound, then [init] runs. */
abstract class BaseFragment<B : ViewDataBinding> : Fragment() {
    lateinit var viewDataBinding: B
    private var loadingDialog: ProgressDialog? = null

    abstract fun getLayoutId(): Int

    abstract fun init()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        // This ties bindings to the view's lifecycle, not the fragment's, so LiveData updates stop
        // when the view is destroyed even if the fragment survives.
        viewDataBinding.lifecycleOwner = viewLifecycleOwner
        init()
        return viewDataBinding.root
    }

    /** A vertical list; callers that want another layout set theirs afterwards. */
    fun initRecycleView(rv: SuperRecyclerView) {
        rv.layoutManager = LinearLayoutManager(requireContext())
    }

    fun showLoadingDialog(msg: String) {
        if (loadingDialog == null) {
            loadingDialog = ProgressDialog(requireContext()).apply { setCancelable(false) }
        }
        loadingDialog?.setMessage(msg)
        loadingDialog?.show()
    }

    fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
    }
}
