/*
 * Sends withdrawal requests and reloads the app configuration, posting each answer to its
 * LiveData. Unlike the callback helper in the other view models, both callbacks here only publish
 * failures to exceptionMutableLiveData and show no toast, so the observing screen must report
 * errors itself.
 */
package com.melsatro.common_view.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.melsatro.common_view.repository.WithDrawRepository
import com.melsatro.conmon.base.App
import com.melsatro.conmon.base.BaseViewModel
import com.melsatro.conmon.http.exception.ApiException
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.model.request.WithdrawRequest
import com.melsatro.conmon.model.result.AppConfigInfo
import com.melsatro.conmon.repository.CommonRepository

class WithDrawViewModel(application: Application) : BaseViewModel<WithDrawRepository>(application) {
    val withdrawLiveData = MutableLiveData<Any?>()
    val commonToolsLiveData = MutableLiveData<AppConfigInfo?>()

    override fun getRepository() = WithDrawRepository()

    fun withdraw(request: WithdrawRequest) {
        repository.withdraw(object : DataLoadCallback<Any?> {
            override fun onDataLoaded(data: Any?) {
                // The backend's data is posted as it arrives, null included.
                withdrawLiveData.value = data
            }

            override fun onLoadFailed(ex: ApiException) {
                exceptionMutableLiveData.value = ex
            }
        }, request)
    }

    /** Reloads the common configuration, which App keeps for every screen. */
    fun getCommon() {
        // A new CommonRepository is made for each call, and nothing of it is kept afterwards.
        CommonRepository().getAppConfig(object : DataLoadCallback<AppConfigInfo?> {
            override fun onDataLoaded(data: AppConfigInfo?) {
                // A null config leaves App's stored config unchanged, but observers still receive
                // null on the next line.
                data?.let { App.setAppConfigInfo(it) }
                commonToolsLiveData.value = data
            }

            override fun onLoadFailed(ex: ApiException) {
                exceptionMutableLiveData.value = ex
            }
        })
    }
}
