package com.melsatro.xiaohongfeng

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.melsatro.common_view.activity.LoginActivity
import com.melsatro.conmon.Constants
import com.melsatro.conmon.base.App
import com.melsatro.conmon.http.exception.ApiException
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.model.result.AppConfigInfo
import com.melsatro.conmon.repository.CommonRepository

/**
 * The launcher: loads the common configuration (links, service number) for App, then opens the user's home when a
 * token is stored (the driver home joins later), else the login screen. Without the backend it goes on with an
 * empty configuration.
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
        startActivity(
            if (Constants.TOKEN.isNullOrEmpty()) Intent(this, LoginActivity::class.java).setAction("actionAuthCodeLogin")
            else Intent(this, AppMainActivity::class.java)
        )
        finish()
    }
}
