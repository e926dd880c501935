package com.melsatro.common_view.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.melsatro.common_view.R
import com.melsatro.common_view.adapter.OrderListAdapter
import com.melsatro.common_view.viewmodel.OrderListViewModel
import com.melsatro.conmon.model.request.CreateOrderRequest

/**
 * The plainest screen of an order the order list opens (each route is a subclass, titled in the manifest): the
 * places of a new order like an old one ("order_info_result"), the order's places, time and size from its extras,
 * or, given only its "orderId", its detail from the backend.
 */
open class OrderInfoActivity : AppCompatActivity() {
    private val viewModel by lazy { ViewModelProvider(this).get(OrderListViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_info)
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<Toolbar>(R.id.toolbar).apply {
            setNavigationIcon(R.mipmap.icon_back)
            setNavigationOnClickListener { finish() }
        }
        val request = intent.getSerializableExtra("order_info_result") as? CreateOrderRequest
        when {
            request != null -> show("起点" to request.senderAddress, "终点" to request.receiverAddress)
            intent.hasExtra("startAddress") -> show(
                "订单号" to intent.getStringExtra("order_Id"),
                "起点" to intent.getStringExtra("startAddress"),
                "终点" to intent.getStringExtra("endAddress"),
                "时间" to intent.getStringExtra("orderTimeLabel"),
                "长宽高" to intent.getStringExtra("length")?.let { "$it×${intent.getStringExtra("width")}×${intent.getStringExtra("height")}" }
            )
            else -> {
                viewModel.orderDetailLiveData.observe(this) {
                    it?.let {
                        show("订单号" to it.orderId, "状态" to OrderListAdapter.statusText(it), "起点" to it.senderAddress,
                            "终点" to it.receiverAddress, "价格" to "￥" + it.price)
                    }
                }
                viewModel.orderDetail(intent.getStringExtra("orderId") ?: "")
            }
        }
    }

    private fun show(vararg rows: Pair<String, String?>) {
        findViewById<TextView>(R.id.tv_info).text = rows.filter { it.second != null }.joinToString("\n") { "${it.first}：${it.second}" }
    }
}
