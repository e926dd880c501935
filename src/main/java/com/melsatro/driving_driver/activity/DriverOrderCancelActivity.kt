/*
 * Shows one cancelled order, looked up by the "orderId" extra that startActivity puts in. onCreate
 * fetches the order detail through DriverNavigationRepository. On success it fills three texts:
 * who cancelled, the start and end places, and the reason. A failed load only shows a toast, and
 * the layout's own texts stay. A missing extra is sent as an empty id rather than skipping the
 * request.
 */
package com.melsatro.driving_driver.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.melsatro.conmon.http.exception.ApiException
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.model.result.OrderDetailResult
import com.melsatro.conmon.util.ToastUtil
import com.melsatro.conmon.util.initToolbar
import com.melsatro.driving_driver.R
import com.melsatro.driving_driver.repository.DriverNavigationRepository

/** A cancelled order: who cancelled it (customer, driver or time-out), its places and the reason. */
class DriverOrderCancelActivity : AppCompatActivity() {
    companion object {
        /**
         * The key "orderId" must match the key read at the end of onCreate, or the lookup runs
         * with an empty id.
         */
        @JvmStatic
        fun startActivity(ctx: Context, orderId: String) =
            ctx.startActivity(Intent(ctx, DriverOrderCancelActivity::class.java).putExtra("orderId", orderId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_order_cancel)
        initToolbar("订单已取消")
        DriverNavigationRepository().getOrderDetail(object : DataLoadCallback<OrderDetailResult?> {
            override fun onDataLoaded(data: OrderDetailResult?) {
                // A null order returns early and leaves every text as the layout defines it.
                val order = data ?: return
                // Status "9" means the customer cancelled and "10" means the driver did. Any other
                // value, including null, is shown as a time-out.
                findViewById<TextView>(R.id.tv_cancel_status).text = when (order.status) {
                    "9" -> "乘客已取消订单"
                    "10" -> "司机已取消订单"
                    else -> "订单超时已取消"
                }
                findViewById<TextView>(R.id.tv_cancel_places).text = "起点：${order.senderAddress}\n终点：${order.receiverAddress}"
                // orEmpty leaves just the label when the reason is null, instead of printing
                // "null".
                findViewById<TextView>(R.id.tv_cancel_reason).text = "取消原因：" + order.cancelReason.orEmpty()
            }

            override fun onLoadFailed(ex: ApiException) = ToastUtil.shortShow(ex.displayMessage)
        }, intent.getStringExtra("orderId").orEmpty())
    }
}
