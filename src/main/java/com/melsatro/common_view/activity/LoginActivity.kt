/*
 * Collects a phone number for the sign-up, code-login and password flows, checks it, asks
 * `LoginViewModel` for a verification code and then routes to the code-entry screen. The intent
 * action given at launch sets the prompt text and the auth type, and a launch without an action
 * closes the screen at once. Two LiveData observers drive the loading dialog and the move forward
 * once the code result arrives. The companion `logout` clears the token, cookies and push state,
 * closes activities except one kept screen, and reopens this screen in code-login mode.
 */
package com.melsatro.common_view.activity

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.view.View
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.jpush.android.api.JPushInterface
import com.alibaba.android.arouter.launcher.ARouter
import com.melsatro.conmon.Constants
import com.melsatro.common_view.R
import com.melsatro.conmon.arouter.LoginNavigationCallbackImpl
import com.melsatro.common_view.databinding.ActivityLoginBinding
import com.melsatro.conmon.base.App
import com.melsatro.conmon.base.BaseActivity
import com.melsatro.conmon.util.ActivityUtil
import com.melsatro.conmon.util.SPUtil
import com.melsatro.conmon.util.StringUtil
import com.melsatro.conmon.util.SystemUtil
import com.melsatro.conmon.util.ToastUtil
import com.melsatro.conmon.viewmodel.LoginViewModel

/**
 * 注册登录页面
 */
class LoginActivity : BaseActivity<ActivityLoginBinding>() {
    /**
     * Lazy, so the ViewModel is created on first use after the activity exists;
     * `ViewModelProvider(this)` scopes it to this activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }
    private var actionType: String? = null
    private var phone: String = ""
    private var authType: String? = null
    /**
     * Mirrors the selected state of `tvRule`; `login` reads `tvRule.isSelected`, not this field.
     */
    private var isFlag : Boolean = false

    override fun getLayoutId() = R.layout.activity_login

    override fun initEventAndData() {
        viewDataBinding.activity = this
        title = ""
        initGoBack(R.mipmap.icon_back)
        // Start 6 and end 17 make only the bracketed title clickable, from the opening bracket to
        // the end of the 17-character text; a tap opens the web view with the configured agreement
        // URL.
        val span : SpannableString =
            StringUtil.getClickSpan("同意小红蜂的《法律声明及隐私政策》", intArrayOf(6), intArrayOf(17), arrayOf(View.OnClickListener {
                ARouter.getInstance()
                    .build("/common_view/WebViewActivity")
                    .withString("webUrl", App.getAppConfigInfo().registAgreementUrl)
                    .withString("webTitle", "法律声明及隐私政策")
                    .navigation()
            }))
        viewDataBinding.tvRule.text = span
        // Without `LinkMovementMethod` the click span never receives taps.
        viewDataBinding.tvRule.movementMethod = LinkMovementMethod.getInstance()

        // A missing intent or action finishes the screen, and `return` skips setting the auth type
        // and registering observers.
        intent?.let {
            if (it.action != null) {
                actionType = it.action
                // Register and code login share one prompt; every other action, including password
                // change and reset, gets the other prompt.
                if ("actionRegister" == actionType) {
                    viewDataBinding.tvTip.text = "为了方便取得联系，请输入您的手机号码"
                } else if ("actionAuthCodeLogin" == actionType) {
                    viewDataBinding.tvTip.text = "为了方便取得联系，请输入您的手机号码"
                } else {
                    viewDataBinding.tvTip.text = "输入注册手机号码验证信息"
                }
            } else {
                finish()
                return
            }
        } ?: run {
            finish()
            return
        }
        // Worked once per launch, e.g. `"actionFindPwd"` gives `"TYPE_2"` and an unlisted action
        // gives `""`.
        authType = getValidateAuthCode(actionType)
        observerData()
    }

    override fun onTrackballEvent(event: MotionEvent?): Boolean {
        return super.onTrackballEvent(event)
    }

    /**
     * Null and unmapped actions both yield an empty string.
     */
    private fun getValidateAuthCode(actionType: String?): String {
        if (actionType == null) {
            return ""
        } else {
            when (actionType) {
                "actionRegister" -> return "TYPE_1"
                "actionChangePwd" -> return "TYPE_3"
                "actionAuthCodeLogin" -> return "TYPE_6"
                "actionFindPwd" -> return "TYPE_2"
                "actionDriverDel" -> return "TYPE_5"
                else -> return ""
            }
        }
    }

    fun login() {
        phone = viewDataBinding.etPhone.text.toString()
        // Checks run in order (empty, format, agreement ticked), and only the first failing check
        // shows a toast.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.shortShow("请填写11位手机号")
        } else {
            if (!SystemUtil.isMobileNO(phone)) {
                ToastUtil.shortShow("请填写正确的手机号")
            } else {
                if (!viewDataBinding.tvRule.isSelected) {
                    ToastUtil.shortShow("请先同意小红蜂的《法律声明及隐私政策》")
                } else {
                    // No value comes back here; the result arrives through `codeResultLiveData`,
                    // which `observerData` watches.
                    viewModel.getCode(phone)
                }
            }
        }
    }

    private fun observerData() {
        // A non-null code result closes the dialog and moves on, so a null value is ignored.
        viewModel.codeResultLiveData.observe(this, Observer {
            it?.let {
                dismissLoadingDialog()
                loginNext()
            }
        })
        viewModel.loadingStatus.observe(this, Observer { isLoading ->
            isLoading?.let {
                if(isLoading){
                    showLoadingDialog("")
                }else{
                    dismissLoadingDialog()
                }
            }
        })
    }

    private fun loginNext() {
        // Passes on the launch extras but always sets the action to `"actionAuthCodeLogin"`, while
        // `authType` still comes from the original action; `authKey` is read from the LiveData
        // value that triggered this call.
        ARouter.getInstance().build("/common/InputAuthCodeActivity")
            .with(intent.extras)
            .withString("path", intent.getStringExtra("path"))
            .withAction("actionAuthCodeLogin")
            .withString("phoneNumber", phone)
            .withString("authType", authType)
            .withString("authKey", viewModel.codeResultLiveData.value?.key)
            .navigation(this, LoginNavigationCallbackImpl())
        // Finishing right after navigation keeps this screen off the back stack.
        finish()
    }

    /**
     * Each tap flips the agreement state, so two taps return it to unticked.
     */
    fun checkRule(){
        isFlag = !isFlag
        viewDataBinding.tvRule.isSelected = isFlag
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 3 with `RESULT_OK` passes success back to this screen's caller and
        // closes it.
        if (resultCode == Activity.RESULT_OK && requestCode == 3) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
        if (me.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isShouldHideKeyboard(v, me)) {
                hideKeyboard(v!!.windowToken)
            }
        }
        return super.dispatchTouchEvent(me)
    }

    override fun isTranslate() = true


companion object {
    @JvmStatic
    fun logout() {
        // Clears both the in-memory token and the stored one.
        Constants.TOKEN = ""
        SPUtil.put(App.getInstance(), "token", "")
        // Creates the sync manager first, because the pre-Lollipop branch calls
        // `CookieSyncManager.getInstance()`.
        CookieSyncManager.createInstance(App.getInstance())
        val cookieManager: CookieManager = CookieManager.getInstance()
        // From Lollipop on, flush persists the removal. Older versions use the older session-cookie
        // call and sync through CookieSyncManager instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.removeSessionCookies(null)
            cookieManager.removeAllCookie()
            cookieManager.flush()
        } else {
            cookieManager.removeSessionCookie()
            cookieManager.removeAllCookie()
            CookieSyncManager.getInstance().sync()
        }
        JPushInterface.clearLocalNotifications(App.getInstance())
        JPushInterface.deleteAlias(App.getInstance(), 1)
        // If the current screen's simple name matches the welcome screen, that screen is kept;
        // otherwise the main screen is picked by the stored `"apptype"` value.
        val keptActivityClass: Class<*>? =
            if (ActivityUtil.getInstance().getCurrentActivity().javaClass.simpleName == Class.forName(
                    "com.melsatro.xiaohongfeng.WelcomeActivity"
                ).simpleName
            ) {
                Class.forName("com.melsatro.xiaohongfeng.WelcomeActivity")
            } else {
                if (SPUtil.getString(App.getInstance(), "apptype") == Constants.APP_DRIVER) {
                    Class.forName("com.melsatro.driver_app.MainActivity")
                } else {
                    Class.forName("com.melsatro.xiaohongfeng.AppMainActivity")
                }
            }
        ActivityUtil.getInstance().finishAllActivityExcept(keptActivityClass)
        // Read after the other activities are finished, so it is the screen that is left to start
        // login from.
        val currentActivity: Activity = ActivityUtil.getInstance().currentActivity
        val intent: Intent = Intent(currentActivity, LoginActivity::class.java)
        // Reopens this screen in code-login mode, with request code 4099.
        intent.action = "actionAuthCodeLogin"
        currentActivity.startActivityForResult(intent, 4099)
    }
}
}
