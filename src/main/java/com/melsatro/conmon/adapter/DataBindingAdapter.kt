/*
 * Rows flow through three steps. setDatas replaces the list, onCreateViewHolder inflates one
 * binding per row view, and onBindViewHolder wires the tap, calls the subclass's bind and flushes
 * the binding at once.
 */
package com.melsatro.conmon.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * A list whose rows are data-binding layouts: [getLayoutId] names the row layout of a view type, [bind] fills a row.
 * A tap on a row goes to the [OnItemClickListener] when one is set.
 */
abstract class DataBindingAdapter<T, B : ViewDataBinding> : RecyclerView.Adapter<DataBindingAdapter.BindingHolder<B>>() {
    protected val datas = ArrayList<T>()
    private var onItemClickListener: OnItemClickListener<T>? = null

    abstract fun getLayoutId(viewType: Int): Int

    abstract fun bind(binding: B, data: T, position: Int)

    fun setDatas(list: List<T>?) {
        datas.clear()
        // A null list empties the adapter; the whole list is redrawn, since no changed ranges are
        // reported.
        datas.addAll(list ?: emptyList())
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: OnItemClickListener<T>) {
        onItemClickListener = listener
    }

    override fun getItemCount() = datas.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BindingHolder<B>(DataBindingUtil.inflate(LayoutInflater.from(parent.context), getLayoutId(viewType), parent, false))

    override fun onBindViewHolder(holder: BindingHolder<B>, position: Int) {
        val data = datas[position]
        // The listener is read at bind time, so one set after rows are shown reaches them only
        // when they are rebound; the position passed is the one captured at binding.
        onItemClickListener?.let { l -> holder.binding.root.setOnClickListener { l.onItemClickListener(it, data, position) } }
        bind(holder.binding, data, position)
        holder.binding.executePendingBindings()
    }

    class BindingHolder<B : ViewDataBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener<T> {
        fun onItemClickListener(view: View?, data: T?, position: Int)
    }
}
