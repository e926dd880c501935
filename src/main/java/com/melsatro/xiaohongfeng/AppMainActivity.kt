package com.melsatro.xiaohongfeng

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.melsatro.common_view.OrderFragment
import com.melsatro.conmon.Constants
import com.melsatro.conmon.repository.CommonRepository
import com.melsatro.conmon.util.SPUtil
import com.melsatro.conmon.util.setOnFastClickListener
import com.melsatro.driver_app.MainActivity
import com.melsatro.socket.MessageManger

/** The user's home: the user's orders of every type, and the switch to the driver side. */
@Route(path = "/main/mainActivity")
class AppMainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_main)
        // The user side keeps no "apptype": the driver home stores its own.
        SPUtil.put(this, "apptype", null)
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<TextView>(R.id.tv_right).apply {
            text = "切换司机端"
            setOnFastClickListener {
                MainActivity.startActivity(this@AppMainActivity)
                finish()
            }
        }
        if (savedInstanceState == null) {
            val fragment = OrderFragment().apply { arguments = Bundle().apply { putString("USER_TYPE", "1") } }
            supportFragmentManager.beginTransaction().replace(R.id.fl_container, fragment).commit()
        }
    }

    /** As the driver home does, the logged-in user is loaded again and logs the socket in (the order screens hear it). */
    override fun onResume() {
        super.onResume()
        if (!Constants.TOKEN.isNullOrEmpty()) CommonRepository().reloadUserInfo { MessageManger.getInstance().login(it.id, "123") }
    }
}
