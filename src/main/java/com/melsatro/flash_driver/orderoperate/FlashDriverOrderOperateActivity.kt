/*
 * Shows one flash order and moves it on by one step. load fetches the detail by the "id" extra,
 * and show renders it through the STEPS table. The button sends the next status through the view
 * model. Whenever updateOrderStatusLiveData emits, load runs again, so the screen shows the status
 * the server now holds. A status not in STEPS, including null, gets no label and no button.
 */
package com.melsatro.flash_driver.orderoperate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.melsatro.conmon.http.exception.ApiException
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.model.result.OrderDetailResult
import com.melsatro.conmon.model.result.UpdateOrderStatusRequest
import com.melsatro.conmon.util.ToastUtil
import com.melsatro.conmon.util.initToolbar
import com.melsatro.conmon.util.setOnFastClickListener
import com.melsatro.driver_app.R
import com.melsatro.driver_app.repository.MainRepository
import com.melsatro.driver_app.viewmodel.FlashDriverMainViewModel

/** A flash order the rider took: where it goes, its status and the button of its next step. */
class FlashDriverOrderOperateActivity : AppCompatActivity() {
    companion object {
        /** Status → its label, and the label and status of the next step (none once delivered). */
        private val STEPS = mapOf(
            "1" to Triple("待抢单", null, null),
            "2" to Triple("已接单，请前往取件", "确认取件", "3"),
            "3" to Triple("配送中", "确认送达", "4"),
            "4" to Triple("已送达", null, null)
        )

        /**
         * The key "id" must match the key load reads; a missing extra loads with an empty id.
         */
        @JvmStatic
        fun startActivity(ctx: Context, id: String) =
            ctx.startActivity(Intent(ctx, FlashDriverOrderOperateActivity::class.java).putExtra("id", id))
    }

    /**
     * The same ViewModel type as the task list uses, but this instance is scoped to this activity.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(FlashDriverMainViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_flash_order_operate)
        initToolbar("订单详情")
        // Registered before the first load so that every status update triggers a reload; the
        // emitted value itself is ignored.
        viewModel.updateOrderStatusLiveData.observe(this) { load() }
        load()
    }

    private fun load() {
        MainRepository().getOrderDetail(object : DataLoadCallback<OrderDetailResult?> {
            override fun onDataLoaded(data: OrderDetailResult?) {
                // A null detail leaves whatever was shown before unchanged.
                data?.let { show(it) }
            }

            override fun onLoadFailed(ex: ApiException) = ToastUtil.shortShow(ex.displayMessage)
        }, intent.getStringExtra("id").orEmpty())
    }

    private fun show(order: OrderDetailResult) {
        // For example, status "2" gives the label "已接单，请前往取件", the button "确认取件" and the next
        // status "3". Status "4" gives a label and no next step.
        val step = STEPS[order.status]
        findViewById<TextView>(R.id.tv_operate_status).text = step?.first
        findViewById<TextView>(R.id.tv_operate_start).text = "取：" + order.senderAddress
        findViewById<TextView>(R.id.tv_operate_end).text = "送：" + order.receiverAddress
        findViewById<TextView>(R.id.tv_operate_price).text = "￥" + order.price
        findViewById<TextView>(R.id.btn_operate_next).apply {
            // The button is hidden whenever there is no next step. That covers statuses "1" and
            // "4" and any status missing from STEPS.
            visibility = if (step?.second == null) View.GONE else View.VISIBLE
            text = step?.second
            // The listener is replaced on every show, so a tap always sends the next step of the
            // order rendered last.
            setOnFastClickListener {
                viewModel.updateOrderStatus(UpdateOrderStatusRequest().apply {
                    orderId = order.orderId
                    // orEmpty matters only when there is no next step, and in that case the button
                    // is hidden.
                    status = step?.third.orEmpty()
                })
            }
        }
    }
}
