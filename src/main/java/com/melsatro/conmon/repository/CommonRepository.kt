package com.melsatro.conmon.repository

import com.melsatro.conmon.http.HttpClient
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.model.result.AppConfigInfo

class CommonRepository {
    /** The backend's common configuration (links, service number). */
    fun getAppConfig(callback: DataLoadCallback<AppConfigInfo?>) =
        HttpClient.post("common/config", null, AppConfigInfo::class.java, callback)
}
