/*
 * Shows the current user's avatar and name with a code image and a title, in one of two modes
 * chosen by a boolean extra. The static starter writes the mode flag and a URL string into the
 * route's extras. initEventAndData reads them back under the same key constants, so both sides
 * must keep using those constants.
 */
package com.melsatro.common_view.activity

import android.content.Context
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.melsatro.common_view.R
import com.melsatro.common_view.databinding.ActivityQRCodeBinding
import com.melsatro.conmon.arouter.LoginNavigationCallbackImpl
import com.melsatro.conmon.base.App
import com.melsatro.conmon.base.BaseActivity
import com.melsatro.conmon.util.SystemUtil
import com.melsatro.conmon.util.setOnFastClickListener
import com.uuzuche.lib_zxing.activity.CodeUtils
import kotlinx.android.synthetic.main.activity_q_r_code.*

@Route(path = "/common_view/QRCodeActivity")
class QRCodeActivity : BaseActivity<ActivityQRCodeBinding>() {
    companion object {
        const val URL = "url"
        const val IS_DRIVER = "isDriver"

        @JvmStatic
        fun startActivity(
            context: Context,
            url: String?,
            isQR: Boolean = false,
        ) {
            // The isQR argument is stored under IS_DRIVER, so passing true selects the branch that
            // loads the URL as a ready-made image.
            ARouter.getInstance()
                .build("/common_view/QRCodeActivity")
                .withBoolean(
                    IS_DRIVER,
                    isQR
                )
                .withString(URL, url)
                .navigation(context, LoginNavigationCallbackImpl())
        }
    }

    override fun getLayoutId() = R.layout.activity_q_r_code

    override fun initEventAndData() {
        val userInfo = App.getUserInfo()
        iv_avatar.setImageURI(userInfo.selfImg)
        tv_name.text = userInfo.name
        val driver = intent.getBooleanExtra(IS_DRIVER, false)
        val url = intent.getStringExtra(
            URL
        )
        // In this branch the string is treated as an image location rather than encoded, and an
        // extra button leads to another route.
        if (driver) {
            tv_title.text = "邀请您扫码下单"
            iv_qrcode.setImageURI(url)
            btn_action.visibility = View.VISIBLE
            btn_action.setOnFastClickListener {
                ARouter.getInstance()
                    .build("/driving_driver/DriverAskForOtherActivity")
                    .navigation(
                        this,
                        LoginNavigationCallbackImpl()
                    )
            }
        } else {
            tv_title.text = "邀请您加入小红蜂"
            // Here the URL text itself is encoded into a square bitmap of 135 dp per side,
            // converted to pixels for the current screen density.
            iv_qrcode.setImageBitmap(
                CodeUtils.createImage(
                    url,
                    SystemUtil.dp2px(mContext, 135f),
                    SystemUtil.dp2px(mContext, 135f),
                    null
                )
            )
        }
        btn_close.setOnFastClickListener { finish() }
    }

    override fun isTranslate(): Boolean {
        return true
    }
}
