/*
 * Wraps each backend call in a single HttpClient call with an endpoint, a body and the type the
 * answer is parsed into; the callback receives the parsed result or the failure. File upload uses
 * HttpClient.upload and the other calls post. Calls without a body pass null, and small bodies are
 * built as maps. Each list answer shares one TypeToken type, and that type is the class's only
 * state.
 */
package com.melsatro.driver_app.repository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.melsatro.conmon.http.HttpClient
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.model.request.CreateRouteOrderRequest
import com.melsatro.conmon.model.request.FlashRegisterRequest
import com.melsatro.conmon.model.request.IsOnlineRequest
import com.melsatro.conmon.model.request.OnGoingOrderRequest
import com.melsatro.conmon.model.request.OrderListRequest
import com.melsatro.conmon.model.request.StartPickOrderRequest
import com.melsatro.conmon.model.request.StopOrderRequest
import com.melsatro.conmon.model.result.CommonToolsResult
import com.melsatro.conmon.model.result.CreateRouteOrderResult
import com.melsatro.conmon.model.result.NewVesionData
import com.melsatro.conmon.model.result.OrderDetailResult
import com.melsatro.conmon.model.result.StartPickOrderResult
import com.melsatro.conmon.model.result.UpdateOrderStatusRequest
import com.melsatro.conmon.model.result.UploadResult
import com.melsatro.conmon.model.result.UserInfo
import okhttp3.MultipartBody

/** The driver side's calls: taking orders per role, running orders, the flash hall, trips, tools and notices. */
class MainRepository {
    /**
     * Built once from an anonymous TypeToken subclass so Gson keeps the element type
     * OrderDetailResult, which a plain List class would lose.
     */
    private val orderListType = object : TypeToken<List<OrderDetailResult>>() {}.type

    /**
     * This callback type is non-null, unlike the callback types of the other calls here.
     */
    fun startPickOrder(callback: DataLoadCallback<StartPickOrderResult>, request: StartPickOrderRequest) =
        HttpClient.post("driver/start", request, StartPickOrderResult::class.java, callback)

    /**
     * Parsed through the shared list type; the callback may receive null.
     */
    fun getOngoingOrder(request: OnGoingOrderRequest, callback: DataLoadCallback<List<OrderDetailResult>?>) =
        HttpClient.post("order/ongoing", request, orderListType, callback)

    /**
     * The answer is parsed as Any, so the caller gets no typed data, only whether the call
     * succeeded.
     */
    fun stopPickOrder(callback: DataLoadCallback<Any?>, request: StopOrderRequest) =
        HttpClient.post("driver/stop", request, Any::class.java, callback)

    /**
     * The online state arrives as a nullable Boolean, so callers have to handle null as well as
     * true and false.
     */
    fun isUserOnline(callback: DataLoadCallback<Boolean?>, request: IsOnlineRequest) =
        HttpClient.post("driver/online", request, Boolean::class.java, callback)

    /**
     * No request body: null is posted, as for road tools, the app version and user info.
     */
    fun getDriverTools(callback: DataLoadCallback<CommonToolsResult?>) =
        HttpClient.post("tools/driver", null, CommonToolsResult::class.java, callback)

    fun getRoadTools(callback: DataLoadCallback<CommonToolsResult?>) =
        HttpClient.post("tools/road", null, CommonToolsResult::class.java, callback)

    /**
     * The area id is sent under the key areaCode; the answer is a plain string.
     */
    fun getAreaConfig(callback: DataLoadCallback<String?>, areaId: String) =
        HttpClient.post("area/notice", mapOf("areaCode" to areaId), String::class.java, callback)

    fun getAppVersion(callback: DataLoadCallback<NewVesionData?>) =
        HttpClient.post("app/version", null, NewVesionData::class.java, callback)

    /**
     * Registration returns no typed data, only success or failure.
     */
    fun flashRegister(callback: DataLoadCallback<Any?>, request: FlashRegisterRequest) =
        HttpClient.post("flash/register", request, Any::class.java, callback)

    /**
     * The answer is parsed into CreateRouteOrderResult, and the callback may receive null.
     */
    fun routeOrderCreate(callback: DataLoadCallback<CreateRouteOrderResult?>, request: CreateRouteOrderRequest) =
        HttpClient.post("route/create", request, CreateRouteOrderResult::class.java, callback)

    /** The waiting orders that match the trip. */
    fun getRouteOrder(callback: DataLoadCallback<List<OrderDetailResult>?>, id: String) =
        HttpClient.post("route/orders", mapOf("id" to id), orderListType, callback)

    /**
     * Posts {"type": type} and parses the answer as a list of orders.
     */
    fun getTripList(callback: DataLoadCallback<List<OrderDetailResult>?>, type: String) =
        HttpClient.post("route/trips", mapOf("type" to type), orderListType, callback)

    /** Cancels the driver's open trip of this type. */
    fun cancelTrip(callback: DataLoadCallback<Any?>, type: String) =
        HttpClient.post("route/cancel", mapOf("type" to type), Any::class.java, callback)

    /**
     * Posts no body; the user is not named in the request.
     */
    fun getUserInfo(callback: DataLoadCallback<UserInfo?>) =
        HttpClient.post("user/info", null, UserInfo::class.java, callback)

    /** One page (from 1) of the flash hall's orders that match the request. */
    fun orderList(callback: DataLoadCallback<List<OrderDetailResult>?>, request: OrderListRequest, page: Int) =
        HttpClient.post("flash/hall", Gson().toJsonTree(request).asJsonObject.apply { addProperty("page", page) },
            orderListType, callback)

    /** Moves a flash order on: "2" snatches a hall order, "3" and "4" are the rider's next steps. */
    fun updateOrderStatus(callback: DataLoadCallback<Any?>, request: UpdateOrderStatusRequest) =
        HttpClient.post("flash/order/status", request, Any::class.java, callback)

    /**
     * Uses the flash path with the key id, unlike ConfirmCallRepository's order detail, which
     * sends orderId.
     */
    fun getOrderDetail(callback: DataLoadCallback<OrderDetailResult?>, id: String) =
        HttpClient.post("flash/order/detail", mapOf("id" to id), OrderDetailResult::class.java, callback)

    /**
     * Sends the multipart parts as given through HttpClient.upload and parses the answer into
     * UploadResult.
     */
    fun uploadFile(callback: DataLoadCallback<UploadResult?>, parts: List<MultipartBody.Part>) =
        HttpClient.upload("file/upload", parts, UploadResult::class.java, callback)
}
