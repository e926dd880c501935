package com.melsatro.conmon.repository

import com.melsatro.conmon.http.HttpClient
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

    fun getDriverScore(callback: DataLoadCallback<DriverScoreResult?>) =
        HttpClient.post("driver/score", null, DriverScoreResult::class.java, callback)
}
