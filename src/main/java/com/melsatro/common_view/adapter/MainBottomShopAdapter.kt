/*
 * Reports zero items, so RecyclerView never creates or binds a row; the inflation of
 * item_mainbottom_shop and the empty bind take effect only once getItemCount returns more.
 */
package com.melsatro.common_view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.melsatro.common_view.R

/** The shop's goods under the red packets (item_mainbottom_shop); the wallet screen gives it none. */
class MainBottomShopAdapter : RecyclerView.Adapter<MainBottomShopAdapter.Holder>() {
    /**
     * The holder keeps only the root view and does not store the binding itself.
     */
    class Holder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount() = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_mainbottom_shop, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
    }
}
