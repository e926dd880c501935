/*
 * Fills the drawer from parallel lists: row n shows titles[n] with icons[n] in the given text
 * colour, and the row whose index equals selected is bold. A tap is reported by index to the
 * listener set through setOnClickListener.
 */
package com.melsatro.conmon.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.melsatro.conmon.R

/** The drawer menu: one row per title with the icon of the same place, the selected row in bold. */
class MainLeftMenuAdapter(
    private val context: Context,
    private val titles: List<String>,
    private val icons: IntArray,
    private val selected: Int,
    private val textColor: Int
) : RecyclerView.Adapter<MainLeftMenuAdapter.Holder>() {
    interface OnClickListener {
        fun onClick(position: Int)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    private var listener: OnClickListener? = null

    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    /**
     * The row count follows titles, so icons must hold at least as many entries or binding a row
     * throws.
     */
    override fun getItemCount() = titles.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_main_left_menu, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.itemView.findViewById<ImageView>(R.id.iv_menu_icon).setImageResource(icons[position])
        holder.itemView.findViewById<TextView>(R.id.tv_menu_title).apply {
            text = titles[position]
            setTextColor(textColor)
            typeface = if (position == selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
        // The listener is read at tap time, so one set later still applies; with none set, a tap
        // does nothing.
        holder.itemView.setOnClickListener { listener?.onClick(position) }
    }
}
