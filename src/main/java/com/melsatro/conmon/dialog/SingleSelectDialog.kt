/*
 * Builds its rows in code each time show runs. setDatas supplies the title and the items, and the
 * listener supplies the labels and receives the choice. Both must be set before show to take
 * effect.
 */
package com.melsatro.conmon.dialog

import android.app.Dialog
import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.melsatro.conmon.util.SystemUtil

/** Picks one of a list: a title and one row per item (labelled by the listener); a tap picks it and closes. */
class SingleSelectDialog<T>(context: Context?) : Dialog(context!!) {
    interface OnSelectListener<T> {
        fun OnSelect(dataBean: T)

        fun getItem(index: Int): String
    }

    private var title = ""
    private var datas: List<T> = emptyList()
    private var listener: OnSelectListener<T>? = null

    fun setDatas(title: String, datas: List<T>) {
        this.title = title
        this.datas = datas
    }

    fun setOnSelectListener(listener: OnSelectListener<T>) {
        this.listener = listener
    }

    override fun show() {
        // 16 dp converted to pixels, used on every side of every row.
        val padding = SystemUtil.dp2px(context, 16f)
        val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        column.addView(TextView(context).apply {
            text = title
            textSize = 17f
            setPadding(padding, padding, padding, padding)
        })
        datas.forEachIndexed { index, data ->
            column.addView(TextView(context).apply {
                // Labels come from the listener by index, so with no listener every row is blank.
                text = listener?.getItem(index)
                setPadding(padding, padding, padding, padding)
                setOnClickListener {
                    dismiss()
                    listener?.OnSelect(data)
                }
            })
        }
        // This replaces the whole content, so showing again rebuilds the rows from the current
        // data.
        setContentView(column)
        super.show()
    }
}
