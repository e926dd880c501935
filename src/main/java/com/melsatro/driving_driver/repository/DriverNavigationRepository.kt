package com.melsatro.driving_driver.repository

import com.baidu.location.BDLocation
import com.melsatro.conmon.http.HttpClient
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.model.request.OrderWaitRequest
import com.melsatro.conmon.model.result.CreateOrderResult
import com.melsatro.conmon.model.result.OrderDetailResult
import com.melsatro.conmon.model.result.UpdateOrderStatusRequest
import com.melsatro.conmon.model.result.UploadResult
import com.melsatro.driver_app.repository.MainRepository
import okhttp3.MultipartBody

class DriverNavigationRepository {
    fun getOrderDetail(callback: DataLoadCallback<OrderDetailResult?>, orderId: String) =
        HttpClient.post("order/detail", mapOf("orderId" to orderId), OrderDetailResult::class.java, callback)

    /** The driver's next step; the answer is the order as it now is. */
    fun updateOrderStatus(callback: DataLoadCallback<Any?>, request: UpdateOrderStatusRequest) =
        HttpClient.post("order/updateStatus", request, Any::class.java, callback)

    fun uploadFile(callback: DataLoadCallback<UploadResult?>, parts: List<MultipartBody.Part>) =
        MainRepository().uploadFile(callback, parts)

    fun orderWait(callback: DataLoadCallback<Any?>, request: OrderWaitRequest) =
        HttpClient.post("order/wait", request, Any::class.java, callback)

    /** An order for the customer with this phone, from the driver's place, taken by the driver. */
    fun askForOther(callback: DataLoadCallback<CreateOrderResult?>, phone: String, at: BDLocation) =
        HttpClient.post("driver/askForOther", mapOf("phone" to phone, "startLatitude" to at.latitude.toString(),
            "startLongitude" to at.longitude.toString(), "senderAddress" to at.addrStr, "areaCode" to at.adCode),
            CreateOrderResult::class.java, callback)

    /** What the payment QR code of an order at the destination holds. */
    fun getPayCode(callback: DataLoadCallback<Map<String, String>?>, orderId: String) =
        HttpClient.post("order/payCode", mapOf("orderId" to orderId), Map::class.java, callback)
}
