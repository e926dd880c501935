package com.melsatro.common_view.activity

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.melsatro.common_view.R
import com.melsatro.conmon.Constants
import com.melsatro.conmon.base.App
import com.melsatro.conmon.util.SPUtil
import com.melsatro.conmon.util.ToastUtil
import com.melsatro.conmon.util.initToolbar
import com.melsatro.conmon.viewmodel.LoginViewModel

/**
 * Second step of the code login: the code sent to `phoneNumber` is entered and checked by the backend together with
 * the `authKey` of the code request. The token and the user are stored, and the screen closes with RESULT_OK.
 */
@Route(path = "/common/InputAuthCodeActivity")
class InputAuthCodeActivity : AppCompatActivity() {
    private val viewModel by lazy { ViewModelProvider(this).get(LoginViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_input_auth_code)
        initToolbar("输入验证码")
        val phone = intent.getStringExtra("phoneNumber") ?: ""
        findViewById<TextView>(R.id.tv_phone).text = "验证码已发送至 $phone"
        val etCode = findViewById<EditText>(R.id.et_code)
        findViewById<TextView>(R.id.btn_login).setOnClickListener {
            val code = etCode.text.toString()
            if (code.isEmpty()) {
                ToastUtil.shortShow("请输入验证码")
            } else {
                viewModel.login(phone, code, intent.getStringExtra("authKey"), intent.getStringExtra("authType"))
            }
        }
        viewModel.loginResultLiveData.observe(this) { result ->
            val token = result?.token ?: return@observe
            Constants.TOKEN = token
            SPUtil.put(this, "token", token)
            result.userInfo?.let { App.setUserInfo(it) }
            setResult(RESULT_OK)
            finish()
        }
    }
}
