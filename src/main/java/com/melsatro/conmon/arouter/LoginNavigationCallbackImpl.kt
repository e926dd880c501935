package com.melsatro.conmon.arouter

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.melsatro.conmon.util.ToastUtil

/** Navigation callback of the app's screens: a path that no screen serves is reported to the user. */
class LoginNavigationCallbackImpl : NavCallback() {
    override fun onArrival(postcard: Postcard?) {
    }

    override fun onLost(postcard: Postcard?) {
        ToastUtil.shortShow("页面不存在")
    }
}
