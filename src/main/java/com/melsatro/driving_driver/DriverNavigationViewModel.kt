/*
 * Forwards each step of the driver's order to DriverNavigationRepository through the base's
 * callback helper and puts the answer into that step's live data for the screen to observe. Beyond
 * the live data it holds no state.
 */
package com.melsatro.driving_driver

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.melsatro.conmon.base.BaseViewModel
import com.melsatro.conmon.base.callback
import com.melsatro.conmon.model.request.OrderWaitRequest
import com.melsatro.conmon.model.result.OrderDetailResult
import com.melsatro.conmon.model.result.UpdateOrderStatusRequest
import com.melsatro.conmon.model.result.UploadResult
import com.melsatro.driving_driver.repository.DriverNavigationRepository
import okhttp3.MultipartBody

/** The driver's order: its detail, its steps, the pickup photo and the waiting time. Failures the screen shows. */
class DriverNavigationViewModel(application: Application) : BaseViewModel<DriverNavigationRepository>(application) {
    val orderDetailLiveData = MutableLiveData<OrderDetailResult>()
    val updateOrderStatusLiveData = MutableLiveData<Any?>()
    val uploadFileResultData = MutableLiveData<UploadResult?>()
    val orderWaitLiveData = MutableLiveData<Any?>()

    override fun getRepository() = DriverNavigationRepository()

    fun getOrderDetail(orderId: String) {
        // A null detail is dropped, so observers keep the last order shown.
        repository.getOrderDetail(callback(false) { it?.let { orderDetailLiveData.value = it } }, orderId)
    }

    fun updateOrderStatus(request: UpdateOrderStatusRequest) {
        // A null answer is passed on as null.
        repository.updateOrderStatus(callback(false) { updateOrderStatusLiveData.value = it }, request)
    }

    fun uploadFile(parts: ArrayList<MultipartBody.Part>) {
        // A null result is passed on, so observers must handle a missing upload result.
        repository.uploadFile(callback(false) { uploadFileResultData.value = it }, parts)
    }

    fun orderWait(request: OrderWaitRequest) {
        // A null answer becomes Any(), so observers receive a non-null value after each successful
        // wait call.
        repository.orderWait(callback(false) { orderWaitLiveData.value = it ?: Any() }, request)
    }
}
