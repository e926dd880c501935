/*
 * Two shop-order calls on HttpClient.post. The order detail posts the caller's parameter map
 * unchanged and parses a ShopOrderDetail. The payment posts an OrderPayRequest and parses an
 * OrderPayResult. Results reach the caller only through the callback.
 */
package com.melsatro.common_view.repository

import com.melsatro.conmon.http.HttpClient
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.model.request.OrderPayRequest
import com.melsatro.conmon.model.result.OrderPayResult
import com.melsatro.conmon.model.result.ShopOrderDetail

class WebViewRepository {
    fun getOrderDetail(callback: DataLoadCallback<ShopOrderDetail?>, params: Map<String, String>) =
        HttpClient.post("shop/order/detail", params, ShopOrderDetail::class.java, callback)

    fun orderH5Pay(callback: DataLoadCallback<OrderPayResult?>, request: OrderPayRequest) =
        HttpClient.post("shop/order/pay", request, OrderPayResult::class.java, callback)
}
