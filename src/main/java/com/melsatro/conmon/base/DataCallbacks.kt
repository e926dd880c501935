package com.melsatro.conmon.base

import com.melsatro.conmon.http.exception.ApiException
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.util.ToastUtil

/** A repository callback that hands the data on, and publishes and shows a failure. */
fun <T> BaseViewModel<*>.callback(loaded: (T) -> Unit) = object : DataLoadCallback<T> {
    override fun onDataLoaded(data: T) = loaded(data)

    override fun onLoadFailed(ex: ApiException) {
        exceptionMutableLiveData.value = ex
        ToastUtil.shortShow(ex.displayMessage)
    }
}
