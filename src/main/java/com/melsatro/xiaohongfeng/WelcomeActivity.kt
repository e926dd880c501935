package com.melsatro.xiaohongfeng

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.melsatro.common_view.activity.LoginActivity
import com.melsatro.conmon.base.App
import com.melsatro.conmon.http.exception.ApiException
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.model.result.AppConfigInfo
import com.melsatro.conmon.repository.CommonRepository

/**
 * The launcher: loads the common configuration (links, service number) for App, then opens the login screen (the
 * homes of the user and the driver join later). Without the backend it goes on with an empty configuration.
 */
class WelcomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CommonRepository().getAppConfig(object : DataLoadCallback<AppConfigInfo?> {
            override fun onDataLoaded(data: AppConfigInfo?) {
                data?.let { App.setAppConfigInfo(it) }
                open()
            }

            override fun onLoadFailed(ex: ApiException) = open()
        })
    }

    private fun open() {
        startActivity(Intent(this, LoginActivity::class.java).setAction("actionAuthCodeLogin"))
        finish()
    }
}
