package com.melsatro.conmon.listener

import com.melsatro.conmon.http.exception.ApiException

/** Answers of a repository call, delivered on the main thread. */
interface DataLoadCallback<T> {
    fun onDataLoaded(data: T)

    fun onLoadFailed(ex: ApiException)
}
