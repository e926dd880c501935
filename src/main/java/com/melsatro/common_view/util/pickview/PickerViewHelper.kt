/*
 * Shows a single-choice list dialog of the options' texts and reports the confirmed option
 * together with its index.
 */
package com.melsatro.common_view.util.pickview

import android.app.Activity
import android.app.AlertDialog
import com.melsatro.conmon.model.SelectOptionInfo

/** Pickers: one option of a list, confirmed with "确定". */
object PickerViewHelper {
    /**
     * Returns the object itself, so getInstance() and direct calls reach the same single instance.
     */
    fun getInstance() = this

    fun selectCommonView(activity: Activity, selectedIndex: Int, datas: List<SelectOptionInfo>, listener: OnSelectListener) {
        // chosen starts at the preselected index and follows each tap. Only the 确定 button reports
        // it, so cancelling or dismissing the dialog reports nothing.
        var chosen = selectedIndex
        AlertDialog.Builder(activity)
            .setSingleChoiceItems(datas.map { it.text }.toTypedArray(), selectedIndex) { _, which -> chosen = which }
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> listener.onSelectOption(datas[chosen], chosen) }
            .show()
    }

    interface OnSelectListener {
        fun onSelectOption(item: SelectOptionInfo?, index: Int)
    }
}
