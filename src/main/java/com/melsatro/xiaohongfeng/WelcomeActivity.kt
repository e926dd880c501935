package com.melsatro.xiaohongfeng

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.melsatro.common_view.activity.LoginActivity

/** The launcher: opens the login screen (the homes of the user and the driver join later). */
class WelcomeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, LoginActivity::class.java).setAction("actionAuthCodeLogin"))
        finish()
    }
}
