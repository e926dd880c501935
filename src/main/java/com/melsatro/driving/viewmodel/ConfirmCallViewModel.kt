/*
 * Each action forwards to ConfirmCallRepository with a callback built by into. On success the
 * callback writes the answer into that action's live data, and on failure it writes the
 * ApiException into the shared exceptionMutableLiveData. The model holds no state beyond its live
 * data. None of the calls here fill distanceAndTimeLiveData.
 */
package com.melsatro.driving.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.melsatro.conmon.base.BaseViewModel
import com.melsatro.conmon.http.exception.ApiException
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.model.request.CreateOrderRequest
import com.melsatro.conmon.model.request.OrderPayRequest
import com.melsatro.conmon.model.request.PredictPriceRequest
import com.melsatro.conmon.model.result.CreateOrderResult
import com.melsatro.conmon.model.result.OrderDetailResult
import com.melsatro.conmon.model.result.OrderPayResult
import com.melsatro.conmon.model.result.PredictPriceResult
import com.melsatro.conmon.model.result.UpdateOrderStatusRequest
import com.melsatro.conmon.repository.CommonRepository
import com.melsatro.driving.repository.ConfirmCallRepository
import com.melsatro.socket.DistanceTime

/** The customer's designated-driving order: estimate, create, follow, cancel or rate, pay. Failures go to exceptionMutableLiveData. */
class ConfirmCallViewModel(application: Application) : BaseViewModel<ConfirmCallRepository>(application) {
    val predictPriceLiveData = MutableLiveData<PredictPriceResult>()
    val createOrderLiveData = MutableLiveData<CreateOrderResult?>()
    val orderDetailLiveData = MutableLiveData<OrderDetailResult>()
    val updateOrderStatusLiveData = MutableLiveData<Any?>()
    val orderPayLiveData = MutableLiveData<OrderPayResult?>()
    /** The driver's distance and minutes to the next stop, as the socket reports them. */
    val distanceAndTimeLiveData = MutableLiveData<DistanceTime?>()

    /**
     * Supplies the repository instance that the base class exposes as repository.
     */
    override fun getRepository() = ConfirmCallRepository()

    fun getPredictPrice(request: PredictPriceRequest) = repository.getPredictPrice(into(predictPriceLiveData), request)

    fun createOrder(request: CreateOrderRequest) = repository.createOrder(into(createOrderLiveData), request)

    fun getOrderDetail(orderId: String) = repository.getOrderDetail(into(orderDetailLiveData), orderId)

    fun updateOrderStatus(request: UpdateOrderStatusRequest) = repository.updateOrderStatus(into(updateOrderStatusLiveData), request)

    /**
     * After a successful payment, user info is reloaded through CommonRepository once the result
     * is in orderPayLiveData.
     */
    fun orderPay(request: OrderPayRequest) = repository.orderPay(into(orderPayLiveData) { CommonRepository().reloadUserInfo() }, request)

    /**
     * The step in then runs after the value is set, so observers of the live data are notified
     * first.
     */
    private fun <T> into(liveData: MutableLiveData<T>, then: () -> Unit = {}) = object : DataLoadCallback<T> {
        override fun onDataLoaded(data: T) {
            // setValue must run on the main thread, so this callback has to be delivered there.
            liveData.value = data
            then()
        }

        override fun onLoadFailed(ex: ApiException) {
            // All calls share one exception live data, so the live data alone does not show which
            // call failed.
            exceptionMutableLiveData.value = ex
        }
    }
}
