/*
 * Shows the logged-in user's own details from App.getUserInfo, with no network call. The texts are
 * only as current as that stored user. They are set once in onCreate and are not refreshed when
 * the screen resumes.
 */
package com.melsatro.driving_driver.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.facebook.drawee.view.SimpleDraweeView
import com.melsatro.conmon.base.App
import com.melsatro.conmon.util.StringUtil
import com.melsatro.conmon.util.initToolbar
import com.melsatro.driving_driver.R

/** The driver's own details: avatar, name, phone and id. */
class DriverPersonActivity : AppCompatActivity() {
    companion object {
        @JvmStatic
        fun startActivity(ctx: Context) = ctx.startActivity(Intent(ctx, DriverPersonActivity::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_person)
        initToolbar("个人信息")
        val user = App.getUserInfo()
        findViewById<SimpleDraweeView>(R.id.iv_person_avatar).setImageURI(user.selfImg)
        findViewById<TextView>(R.id.tv_person_name).text = "姓名：" + user.name.orEmpty()
        // The phone comes from the username field and goes through StringUtil.getHidePhone, so it
        // is not shown as stored.
        findViewById<TextView>(R.id.tv_person_phone).text = "手机号：" + StringUtil.getHidePhone(user.username)
        // Like the name above, a null id shows an empty value after its label rather than "null".
        findViewById<TextView>(R.id.tv_person_id).text = "工号：" + user.id.orEmpty()
    }
}
