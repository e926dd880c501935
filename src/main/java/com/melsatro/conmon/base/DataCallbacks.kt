package com.melsatro.conmon.base

import com.melsatro.conmon.http.exception.ApiException
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.util.ToastUtil

/** A repository callback that hands the data on, and publishes a failure (shown too, unless the screen shows it). */
fun <T> BaseViewModel<*>.callback(showFailure: Boolean = true, loaded: (T) -> Unit) = object : DataLoadCallback<T> {
    override fun onDataLoaded(data: T) = loaded(data)

    override fun onLoadFailed(ex: ApiException) {
        exceptionMutableLiveData.value = ex
        if (showFailure) ToastUtil.shortShow(ex.displayMessage)
    }
}
