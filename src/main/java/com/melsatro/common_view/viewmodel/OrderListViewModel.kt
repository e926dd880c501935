/*
 * Pages through orders and runs pay, status-change and detail calls, each of which publishes to
 * its own LiveData. orders and pageNum persist across calls: a refresh restarts both, while a
 * later call fetches the next page and appends it. All failures go through fail, which sets
 * exceptionMutableLiveData and toasts the message.
 */
package com.melsatro.common_view.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.melsatro.common_view.repository.OrderListRepository
import com.melsatro.conmon.base.BaseViewModel
import com.melsatro.conmon.http.exception.ApiException
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.model.request.OrderListRequest
import com.melsatro.conmon.model.request.OrderPayRequest
import com.melsatro.conmon.model.result.OrderDetailResult
import com.melsatro.conmon.model.result.OrderPayResult
import com.melsatro.conmon.model.result.UpdateOrderStatusRequest
import com.melsatro.conmon.repository.CommonRepository
import com.melsatro.conmon.util.ToastUtil

class OrderListViewModel(application: Application) : BaseViewModel<OrderListRepository>(application) {
    /**
     * Holds the orders of every page since the last refresh. Only copies of this list leave the
     * class.
     */
    private val orders = ArrayList<OrderDetailResult>()
    /**
     * The last page that was accepted, starting at 1.
     */
    private var pageNum = 1

    /** Every order loaded so far, emitted after each page (also after a failed one, so that loading ends). */
    val orderLists = MutableLiveData<List<OrderDetailResult>>()
    /** The channel's pay parameters; null when the backend refused the payment. */
    val orderPayLiveData = MutableLiveData<OrderPayResult?>()
    val updateOrderStatusLiveData = MutableLiveData<Any?>()
    val orderDetailLiveData = MutableLiveData<OrderDetailResult?>()

    override fun getRepository() = OrderListRepository()

    /** The first page when refreshing, else the page after the last one that brought orders. */
    fun orderList(request: OrderListRequest, isRefresh: Boolean) {
        // The request is changed in place. For example, after pages 1 and 2 have loaded, pageNum
        // is 2, so loading more asks for page 3.
        request.pageNum = if (isRefresh) 1 else pageNum + 1
        repository.orderList(object : DataLoadCallback<List<OrderDetailResult>?> {
            override fun onDataLoaded(data: List<OrderDetailResult>?) {
                if (isRefresh) orders.clear()
                // An empty or null page keeps pageNum, so the next load asks for the same page
                // again. A refresh always resets pageNum to 1, even when the page is empty.
                if (isRefresh || !data.isNullOrEmpty()) pageNum = request.pageNum
                orders.addAll(data ?: emptyList())
                // A fresh copy is emitted each time, so observers never hold the list this class
                // goes on changing.
                orderLists.value = ArrayList(orders)
            }

            override fun onLoadFailed(ex: ApiException) {
                fail(ex)
                // This re-emits the orders loaded so far, unchanged. pageNum also stays, so a
                // retry asks for the same page.
                orderLists.value = ArrayList(orders)
            }
        }, request)
    }

    fun orderPay(request: OrderPayRequest) {
        repository.orderPay(object : DataLoadCallback<OrderPayResult?> {
            override fun onDataLoaded(data: OrderPayResult?) {
                orderPayLiveData.value = data
                // reloadUserInfo runs only after a successful payment, on a new CommonRepository,
                // after observers have already received the result.
                CommonRepository().reloadUserInfo()
            }

            override fun onLoadFailed(ex: ApiException) {
                fail(ex)
                // Posting null after fail tells observers that the payment attempt ended without
                // pay parameters.
                orderPayLiveData.value = null
            }
        }, request)
    }

    fun updateOrderStatus(request: UpdateOrderStatusRequest) {
        repository.updateOrderStatus(object : DataLoadCallback<OrderDetailResult?> {
            override fun onDataLoaded(data: OrderDetailResult?) {
                // The updated order is published typed as Any?. Failures of this call and of
                // orderDetail leave their LiveData unchanged.
                updateOrderStatusLiveData.value = data
            }

            override fun onLoadFailed(ex: ApiException) = fail(ex)
        }, request)
    }

    fun orderDetail(orderId: String) {
        repository.orderDetail(object : DataLoadCallback<OrderDetailResult?> {
            override fun onDataLoaded(data: OrderDetailResult?) {
                orderDetailLiveData.value = data
            }

            override fun onLoadFailed(ex: ApiException) = fail(ex)
        }, orderId)
    }

    /**
     * This is the failure path shared by all four calls.
     */
    private fun fail(ex: ApiException) {
        exceptionMutableLiveData.value = ex
        ToastUtil.shortShow(ex.displayMessage)
    }
}
