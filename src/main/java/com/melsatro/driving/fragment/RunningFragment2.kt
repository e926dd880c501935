/*
 * Shows the running fee in one centred text view. setOrderInfo stores the latest socket data and
 * redraws, and a new view draws from the stored data, so data that arrives while no view exists is
 * shown once a view is created.
 */
package com.melsatro.driving.fragment

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.melsatro.conmon.util.StringUtil
import com.melsatro.driving.message.OrderDetailReceive

/** The second page while driving: the running fee the socket reports (cmd 22). */
class RunningFragment2 : Fragment() {
    /**
     * Only the latest data is stored, and it survives view recreation.
     */
    private var info: OrderDetailReceive.Data? = null
    /**
     * Set only while the view exists and cleared in onDestroyView, so the fragment holds no
     * destroyed view.
     */
    private var fee: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            fee = this
            show()
        }

    override fun onDestroyView() {
        super.onDestroyView()
        fee = null
    }

    fun setOrderInfo(data: OrderDetailReceive) {
        // A message without data keeps the figures already shown.
        info = data.data ?: return
        show()
    }

    private fun show() {
        val data = info ?: return
        // waitTime is in seconds and shown in whole minutes, so 150 shows as 2; a missing distance
        // or price shows as 0.
        fee?.text = "已行驶" + StringUtil.getDistance(data.distance ?: 0.0) + "公里  等待" + data.waitTime / 60 + "分钟" +
            (if (data.isWait == 1) "（等待中）" else "") + "\n当前费用" + (data.price ?: 0.0) + "元"
    }
}
