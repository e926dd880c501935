/*
 * Wraps four order calls on HttpClient.post, each passing the parsed reply to the callback: a page
 * of orders, payment of an order, a status change, and one order's detail by id. Only the list
 * reply needs a TypeToken to keep its element type; the others parse into a single class. Request
 * objects are posted as they are, so paging fields such as pageNum are whatever the caller set.
 */
package com.melsatro.common_view.repository

import com.google.gson.reflect.TypeToken
import com.melsatro.conmon.http.HttpClient
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.model.request.OrderListRequest
import com.melsatro.conmon.model.request.OrderPayRequest
import com.melsatro.conmon.model.result.OrderDetailResult
import com.melsatro.conmon.model.result.OrderPayResult
import com.melsatro.conmon.model.result.UpdateOrderStatusRequest

class OrderListRepository {
    fun orderList(callback: DataLoadCallback<List<OrderDetailResult>?>, request: OrderListRequest) =
        HttpClient.post("order/list", request, object : TypeToken<List<OrderDetailResult>>() {}.type, callback)

    fun orderPay(callback: DataLoadCallback<OrderPayResult?>, request: OrderPayRequest) =
        HttpClient.post("order/pay", request, OrderPayResult::class.java, callback)

    fun updateOrderStatus(callback: DataLoadCallback<OrderDetailResult?>, request: UpdateOrderStatusRequest) =
        HttpClient.post("order/updateStatus", request, OrderDetailResult::class.java, callback)

    fun orderDetail(callback: DataLoadCallback<OrderDetailResult?>, orderId: String) =
        HttpClient.post("order/detail", mapOf("orderId" to orderId), OrderDetailResult::class.java, callback)
}
