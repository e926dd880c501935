package com.melsatro.xiaohongfeng

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.melsatro.common_view.activity.LoginActivity
import com.melsatro.conmon.Constants

/** The launcher: the user's home when a token is stored (the driver home joins later), else the login screen. */
class WelcomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(
            if (Constants.TOKEN.isNullOrEmpty()) Intent(this, LoginActivity::class.java).setAction("actionAuthCodeLogin")
            else Intent(this, AppMainActivity::class.java)
        )
        finish()
    }
}
