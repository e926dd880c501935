package com.melsatro.conmon.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/** A list over a data-binding item layout: subclasses name the layout and bind one item into its binding. */
abstract class DataBindingAdapter<T, B : ViewDataBinding> : RecyclerView.Adapter<DataBindingAdapter.Holder<B>>() {
    interface OnItemClickListener<T> {
        fun onItemClickListener(view: View?, data: T?, position: Int)
    }

    class Holder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    private val datas = ArrayList<T>()
    private var listener: OnItemClickListener<T>? = null

    abstract fun getLayoutId(): Int

    abstract fun bind(binding: B, data: T)

    fun setDatas(list: List<T>?) {
        datas.clear()
        list?.let { datas.addAll(it) }
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener<T>) {
        this.listener = listener
    }

    override fun getItemCount() = datas.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder<B>(DataBindingUtil.inflate(LayoutInflater.from(parent.context), getLayoutId(), parent, false))

    override fun onBindViewHolder(holder: Holder<B>, position: Int) {
        val data = datas[position]
        bind(holder.binding, data)
        holder.binding.executePendingBindings()
        holder.itemView.setOnClickListener { listener?.onItemClickListener(it, data, position) }
    }
}
