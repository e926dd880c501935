/*
 * Loads a shop order and pays it through WebViewRepository, posting each result to its LiveData.
 * The callback helper sends failures to exceptionMutableLiveData and shows a toast.
 */
package com.melsatro.common_view.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.melsatro.common_view.repository.WebViewRepository
import com.melsatro.conmon.base.BaseViewModel
import com.melsatro.conmon.base.callback
import com.melsatro.conmon.model.request.OrderPayRequest
import com.melsatro.conmon.model.result.OrderPayResult
import com.melsatro.conmon.model.result.ShopOrderDetail
import com.melsatro.conmon.repository.CommonRepository

class WebViewViewModel(application: Application) : BaseViewModel<WebViewRepository>(application) {
    val orderDetailLiveData = MutableLiveData<ShopOrderDetail?>()
    val orderPayLiveData = MutableLiveData<OrderPayResult?>()

    override fun getRepository() = WebViewRepository()

    /** The shop order of `params["orderId"]`, for the pay sheet. */
    fun getOrderDetail(params: Map<String, String>) {
        repository.getOrderDetail(callback { orderDetailLiveData.value = it }, params)
    }

    fun orderH5Pay(request: OrderPayRequest) {
        repository.orderH5Pay(callback {
            orderPayLiveData.value = it
            // This runs only on success, after observers have received the result; a failed
            // payment reloads nothing.
            CommonRepository().reloadUserInfo()
        }, request)
    }
}
