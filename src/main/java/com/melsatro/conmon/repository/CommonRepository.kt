package com.melsatro.conmon.repository

import com.melsatro.conmon.base.App
import com.melsatro.conmon.http.HttpClient
import com.melsatro.conmon.http.exception.ApiException
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.model.result.AppConfigInfo
import com.melsatro.conmon.model.result.DriverScoreResult
import com.melsatro.conmon.model.result.UserInfo

class CommonRepository {
    /** The backend's common configuration (links, service number). */
    fun getAppConfig(callback: DataLoadCallback<AppConfigInfo?>) =
        HttpClient.post("common/config", null, AppConfigInfo::class.java, callback)

    /** The signed-in user as the backend has them now. */
    fun getUserInfo(callback: DataLoadCallback<UserInfo?>) =
        HttpClient.post("user/info", null, UserInfo::class.java, callback)

    /** Stores the signed-in user as the backend has them now (the pay sheet shows their balance), then hands it on. */
    fun reloadUserInfo(loaded: (UserInfo) -> Unit = {}) = getUserInfo(object : DataLoadCallback<UserInfo?> {
        override fun onDataLoaded(data: UserInfo?) {
            data?.let {
                App.setUserInfo(it)
                loaded(it)
            }
        }

        override fun onLoadFailed(ex: ApiException) {}
    })

    fun getDriverScore(callback: DataLoadCallback<DriverScoreResult?>) =
        HttpClient.post("driver/score", null, DriverScoreResult::class.java, callback)
}
