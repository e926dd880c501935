/*
 * A settings screen with one action: the logout button calls LoginActivity.logout. The screen
 * keeps no state of its own, and whatever logout does to the session and the activity stack is
 * left to that call.
 */
package com.melsatro.driving_driver.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.melsatro.common_view.activity.LoginActivity
import com.melsatro.conmon.util.initToolbar
import com.melsatro.driving_driver.R

/** The driver's settings: logging out. */
class DriverSettingActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun startActivity(ctx: Context) = ctx.startActivity(Intent(ctx, DriverSettingActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_setting)
        initToolbar("设置")
        // Each tap calls logout again, and this screen does not finish itself here.
        findViewById<TextView>(R.id.btn_logout).setOnClickListener { LoginActivity.logout() }
    }
}
