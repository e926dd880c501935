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
import com.melsatro.conmon.util.SPUtil
import com.melsatro.driver_app.MainActivity

/**
 * The launcher: loads the common configuration (links, service number) for App, then opens the home of the stored
 * role ("apptype": the driver's, or the user's), with the login screen over it without a stored token. Without the
 * backend it goes on with an empty configuration.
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
        val home = Intent(this, if (SPUtil.getString(this, "apptype") == Constants.APP_DRIVER) MainActivity::class.java else AppMainActivity::class.java)
        if (Constants.TOKEN.isNullOrEmpty()) {
            startActivities(arrayOf(home, Intent(this, LoginActivity::class.java).setAction("actionAuthCodeLogin")))
        } else {
            startActivity(home)
        }
        finish()
    }
}
