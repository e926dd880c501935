/*
 * Runs the two login calls, asking for a code and logging in, through LoginRepository and
 * publishes each answer in its LiveData. Both calls set loadingStatus true before the request and
 * false again on success and on failure, and failures go through fail. LiveData.value may only be
 * set on the main thread, so the repository's callbacks must arrive there.
 */
package com.melsatro.conmon.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.melsatro.conmon.base.BaseViewModel
import com.melsatro.conmon.http.exception.ApiException
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.model.result.CodeResult
import com.melsatro.conmon.model.result.LoginResult
import com.melsatro.conmon.repository.LoginRepository
import com.melsatro.conmon.util.ToastUtil

class LoginViewModel(application: Application) : BaseViewModel<LoginRepository>(application) {
    val codeResultLiveData = MutableLiveData<CodeResult?>()
    val loginResultLiveData = MutableLiveData<LoginResult?>()

    override fun getRepository() = LoginRepository()

    /** Asks the backend to send a code to the phone; the answer carries the key of that code. */
    fun getCode(phone: String) {
        loadingStatus.value = true
        repository.getCode(object : DataLoadCallback<CodeResult?> {
            override fun onDataLoaded(data: CodeResult?) {
                loadingStatus.value = false
                codeResultLiveData.value = data
            }

            override fun onLoadFailed(ex: ApiException) = fail(ex)
        }, phone)
    }

    fun login(phone: String, code: String, key: String?, authType: String?) {
        loadingStatus.value = true
        repository.login(object : DataLoadCallback<LoginResult?> {
            override fun onDataLoaded(data: LoginResult?) {
                loadingStatus.value = false
                // The result may be null and is published as is, so observers of
                // loginResultLiveData must handle null.
                loginResultLiveData.value = data
            }

            override fun onLoadFailed(ex: ApiException) = fail(ex)
        }, phone, code, key, authType)
    }

    /**
     * Shared by both calls: ends loading first, then publishes the exception and toasts its
     * displayMessage, which ToastUtil skips when it is null or empty.
     */
    private fun fail(ex: ApiException) {
        loadingStatus.value = false
        exceptionMutableLiveData.value = ex
        ToastUtil.shortShow(ex.displayMessage)
    }
}
