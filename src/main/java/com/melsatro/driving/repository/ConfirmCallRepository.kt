/*
 * Posts the customer-side order calls through HttpClient, each with an endpoint, a body and the
 * class the answer is parsed into; the callback receives the result or the failure. Order detail
 * sends only the id, wrapped as {"orderId": id}.
 */
package com.melsatro.driving.repository

import com.melsatro.conmon.http.HttpClient
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.model.request.CreateOrderRequest
import com.melsatro.conmon.model.request.OrderPayRequest
import com.melsatro.conmon.model.request.PredictPriceRequest
import com.melsatro.conmon.model.result.CreateOrderResult
import com.melsatro.conmon.model.result.OrderDetailResult
import com.melsatro.conmon.model.result.OrderPayResult
import com.melsatro.conmon.model.result.PredictPriceResult
import com.melsatro.conmon.model.result.UpdateOrderStatusRequest

class ConfirmCallRepository {
    /**
     * This callback type is non-null, as for order detail, while create, status and pay accept
     * null.
     */
    fun getPredictPrice(callback: DataLoadCallback<PredictPriceResult>, request: PredictPriceRequest) =
        HttpClient.post("order/predictPrice", request, PredictPriceResult::class.java, callback)

    /**
     * The answer is parsed into CreateOrderResult, and the callback may receive null.
     */
    fun createOrder(callback: DataLoadCallback<CreateOrderResult?>, request: CreateOrderRequest) =
        HttpClient.post("order/create", request, CreateOrderResult::class.java, callback)

    fun getOrderDetail(callback: DataLoadCallback<OrderDetailResult>, orderId: String) =
        HttpClient.post("order/detail", mapOf("orderId" to orderId), OrderDetailResult::class.java, callback)

    /** The answer is the order as it now is. */
    fun updateOrderStatus(callback: DataLoadCallback<Any?>, request: UpdateOrderStatusRequest) =
        HttpClient.post("order/updateStatus", request, Any::class.java, callback)

    /**
     * When this call succeeds, ConfirmCallViewModel reloads user info.
     */
    fun orderPay(callback: DataLoadCallback<OrderPayResult?>, request: OrderPayRequest) =
        HttpClient.post("order/pay", request, OrderPayResult::class.java, callback)
}
