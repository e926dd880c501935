/*
 * Loads the coupons for a price and an optional type and publishes the received list, null
 * included, in couponsLiveData. On failure the exception goes to exceptionMutableLiveData and its
 * message is toasted.
 */
package com.melsatro.common_view.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.melsatro.common_view.repository.CouponRepository
import com.melsatro.conmon.base.BaseViewModel
import com.melsatro.conmon.http.exception.ApiException
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.model.result.CouponsResult
import com.melsatro.conmon.util.ToastUtil

class CouponViewModel(application: Application) : BaseViewModel<CouponRepository>(application) {
    val couponsLiveData = MutableLiveData<List<CouponsResult>?>()

    override fun getRepository() = CouponRepository()

    fun couponList(price: String, type: String?) {
        repository.couponList(object : DataLoadCallback<List<CouponsResult>?> {
            override fun onDataLoaded(data: List<CouponsResult>?) {
                couponsLiveData.value = data
            }

            // couponsLiveData gets no value here, so an observer of the list alone does not learn
            // that loading ended.
            override fun onLoadFailed(ex: ApiException) {
                exceptionMutableLiveData.value = ex
                ToastUtil.shortShow(ex.displayMessage)
            }
        }, price, type)
    }
}
