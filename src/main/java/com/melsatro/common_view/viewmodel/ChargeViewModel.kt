/*
 * Drives recharging with three backend calls whose results land in LiveData: the offered amounts,
 * a created recharge and the refreshed user. Every failure goes through fail, which posts the
 * exception to exceptionMutableLiveData and toasts its message. Each callback sets its LiveData
 * directly, so observers see replies in the order they arrive.
 */
package com.melsatro.common_view.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.melsatro.common_view.repository.ChargeRepository
import com.melsatro.conmon.base.App
import com.melsatro.conmon.base.BaseViewModel
import com.melsatro.conmon.http.exception.ApiException
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.model.result.OrderPayResult
import com.melsatro.conmon.model.result.UserInfo
import com.melsatro.conmon.util.ToastUtil

class ChargeViewModel(application: Application) : BaseViewModel<ChargeRepository>(application) {
    /**
     * Holds the amounts list as received, null included.
     */
    val amountsLiveData = MutableLiveData<List<String>?>()
    /** The channel's pay parameters of the recharge; null when the backend refused it. */
    val rechargeLiveData = MutableLiveData<OrderPayResult?>()
    /** The user as the backend has it now; also stored as the app's user. */
    val userInfoLiveData = MutableLiveData<UserInfo>()

    override fun getRepository() = ChargeRepository()

    fun chargeAmounts() {
        repository.chargeAmounts(object : DataLoadCallback<List<String>?> {
            override fun onDataLoaded(data: List<String>?) {
                amountsLiveData.value = data
            }

            // A failure leaves amountsLiveData untouched; only the exception LiveData and the
            // toast report it.
            override fun onLoadFailed(ex: ApiException) = fail(ex)
        })
    }

    fun recharge(amount: String, payType: String) {
        repository.recharge(object : DataLoadCallback<OrderPayResult?> {
            override fun onDataLoaded(data: OrderPayResult?) {
                rechargeLiveData.value = data
            }

            override fun onLoadFailed(ex: ApiException) {
                fail(ex)
                // Posting null after fail tells observers of rechargeLiveData that the attempt
                // ended. A failed chargeAmounts or userInfo gives its own LiveData no such signal.
                rechargeLiveData.value = null
            }
        }, amount, payType)
    }

    fun userInfo() {
        repository.userInfo(object : DataLoadCallback<UserInfo?> {
            override fun onDataLoaded(data: UserInfo?) {
                // A null user is dropped, so neither App's stored user nor userInfoLiveData
                // changes. A non-null user is stored in App before observers are notified.
                data?.let {
                    App.setUserInfo(it)
                    userInfoLiveData.value = it
                }
            }

            override fun onLoadFailed(ex: ApiException) = fail(ex)
        })
    }

    /**
     * This is the shared failure path: the exception goes first to exceptionMutableLiveData from
     * BaseViewModel, and then its displayMessage is toasted.
     */
    private fun fail(ex: ApiException) {
        exceptionMutableLiveData.value = ex
        ToastUtil.shortShow(ex.displayMessage)
    }
}
