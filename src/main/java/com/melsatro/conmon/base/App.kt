/*
 * The Application class keeps app-wide state in its companion: the instance, the cached user and
 * the app config. onCreate resets the user and config, loads the saved token into Constants.TOKEN,
 * registers ActivityUtil for activity events, starts Fresco and registers route groups before
 * ARouter.init. getUserInfo parses the "userInfo" preference once and caches the result, or an
 * empty UserInfo when nothing parses. getInstance and the user accessors need onCreate to have
 * run, since instance is lateinit.
 */
package com.melsatro.conmon.base

import android.app.Application
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Root$$app`
import com.alibaba.android.arouter.routes.`ARouter$$Root$$arouterapi`
import com.facebook.drawee.backends.pipeline.Fresco
import com.google.gson.Gson
import com.melsatro.conmon.Constants
import com.melsatro.conmon.model.result.AppConfigInfo
import com.melsatro.conmon.model.result.UserInfo
import com.melsatro.conmon.util.ActivityUtil
import com.melsatro.conmon.util.SPUtil

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        instance = this
        userInfo = null
        // The config starts empty on each process start; WithDrawViewModel replaces it when the
        // backend answers.
        appConfigInfo = AppConfigInfo()
        Constants.TOKEN = SPUtil.getString(this, "token")
        registerActivityLifecycleCallbacks(ActivityUtil.getInstance())
        Fresco.initialize(this)
        registerRoutes()
        ARouter.init(this)
    }

    /**
     * ARouter finds its route groups by scanning the APK's dex files; the groups are registered here instead, before
     * ARouter.init, which looks up ARouter's own interceptor service once.
     */
    private fun registerRoutes() {
        val groups = HashMap<String, Class<out IRouteGroup>>()
        `ARouter$$Root$$arouterapi`().loadInto(groups)
        `ARouter$$Root$$app`().loadInto(groups)
        // Each group class is built by reflection, so a group without a no-argument constructor
        // makes newInstance throw during onCreate.
        groups.forEach { (name, group) -> LogisticsCenter.addRouteGroupDynamic(name, group.newInstance()) }
    }

    companion object {
        private lateinit var instance: App
        private var userInfo: UserInfo? = null
        private var appConfigInfo = AppConfigInfo()

        @JvmStatic
        fun getInstance(): App = instance

        /** The logged-in user, kept in the "userInfo" preference between starts; empty before a login. */
        @JvmStatic
        fun getUserInfo(): UserInfo = userInfo
            ?: (Gson().fromJson(SPUtil.getString(instance, "userInfo"), UserInfo::class.java) ?: UserInfo())
                .also { userInfo = it }

        @JvmStatic
        fun setUserInfo(info: UserInfo) {
            userInfo = info
            // The JSON written here is what getUserInfo parses after the next start, when the
            // cache is empty.
            SPUtil.put(instance, "userInfo", Gson().toJson(info))
        }

        /** Closes every screen of the app. */
        @JvmStatic
        fun exitApp() = ActivityUtil.getInstance().finishAllActivityExcept(null)

        @JvmStatic
        fun getAppConfigInfo(): AppConfigInfo = appConfigInfo

        @JvmStatic
        fun setAppConfigInfo(info: AppConfigInfo) {
            appConfigInfo = info
        }
    }
}
