/*
 * The driver app's main screen. It hosts four role pages in a pager and gates tab switches on the
 * online flags kept in a shared view model. It rebuilds the left drawer menu whenever the page
 * changes, and it reacts to user info, area announcement and version data published by that view
 * model. Location updates start during setup and feed the area-config request. The screen also
 * loops an audio clip until it is destroyed, and it handles a two-press back exit through a small
 * handler.
 */
package com.melsatro.driver_app

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import cn.jpush.android.api.JPushInterface
import cn.refactor.lib.colordialog.PromptDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.location.BDLocation
import com.melsatro.common_view.activity.DriverWalletActivity
import com.melsatro.common_view.activity.LoginActivity
import com.melsatro.common_view.activity.OrderListActivity
import com.melsatro.common_view.activity.QRCodeActivity
import com.melsatro.conmon.Constants
import com.melsatro.conmon.adapter.MainLeftMenuAdapter
import com.melsatro.conmon.base.App
import com.melsatro.conmon.base.BaseActivity
import com.melsatro.conmon.util.AppUtil
import com.melsatro.conmon.util.MediaUtils
import com.melsatro.conmon.util.SPUtil
import com.melsatro.conmon.util.ToastUtil
import com.melsatro.conmon.util.baidumap.LocationManger
import com.melsatro.conmon.util.rom.FloatWindowManager
import com.melsatro.conmon.wight.CanScrollViewPager
import com.melsatro.conmon.wight.MyIntercepectTablayout
import com.melsatro.driver_app.adapter.ViewPagerAdapter
import com.melsatro.driver_app.databinding.DriverAppMainActivityBinding
import com.melsatro.driver_app.fragment.ByWayFragment
import com.melsatro.driver_app.fragment.DriverRoadFragment
import com.melsatro.driver_app.fragment.DriverWorkFragment
import com.melsatro.driver_app.fragment.FlashDriverWorkFragment
import com.melsatro.driver_app.viewmodel.FlashDriverMainViewModel
import com.melsatro.driving_driver.activity.DriveScoreActivity
import com.melsatro.driving_driver.activity.DriverPersonActivity
import com.melsatro.driving_driver.activity.DriverSettingActivity
import com.melsatro.socket.MessageManger
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView
import java.lang.ref.WeakReference

/**
 * Also listens for location fixes: it registers itself with LocationManger in initEventAndData and
 * removes itself in onDestroy.
 */
class MainActivity : BaseActivity<DriverAppMainActivityBinding>(), LocationManger.OnLocationChangedListener {

    private lateinit var driverWorkerFragment: DriverWorkFragment
    private lateinit var driverRoadFragment: DriverRoadFragment
    private lateinit var driverByWayFragment: ByWayFragment
    private lateinit var flashDriverWorkFragment: FlashDriverWorkFragment
    /**
     * Becomes true on the first back press and is reset by the handler message 2000 ms later;
     * while it is true, another back press calls App.exitApp.
     */
    private var flag: Boolean = false
    /**
     * Created in initEventAndData and used only to post the delayed message that clears flag.
     */
    private var myHandler: MyHandler? = null
    /**
     * The looping player built in createMedia and closed in onDestroy; it is null until
     * initEventAndData runs.
     */
    private var media: MediaPlayer? = null;
    /**
     * Created lazily on first access and scoped to this activity. It holds the two online flags
     * read by the tab interceptor and leftRegisterClick, plus the user, area-config and version
     * LiveData watched in observerData.
     */
    private val viewModel: FlashDriverMainViewModel by lazy { ViewModelProvider(this).get(FlashDriverMainViewModel::class.java) }
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()
    /**
     * Parallel to myPic: label n goes with icon n, and the click handler in
     * initFlashDriverRecycleView switches on the same indexes 0 to 3.
     */
    private val myText = arrayOf("历史订单", "我的钱包", "联系客服", "设置")
    private val myPic = intArrayOf(
        R.mipmap.pic_flash_order,
        R.mipmap.pic_flash_wallet,
        R.mipmap.pic_flash_kefu,
        R.mipmap.pic_flash_setting
    )
    /**
     * Parallel to myDriverPic, seven entries; initDriverRecycleView's click handler maps positions
     * 0 to 6 onto these in order.
     */
    private val myDriverText = arrayOf("个人信息", "我的订单", "我的钱包", "代驾分", "出险报案", "在线客服", "设置")
    private val myDriverPic = intArrayOf(
        R.mipmap.icon_driver_info,
        R.mipmap.icon_driver_order,
        R.mipmap.icon_driver_wallet,
        R.mipmap.icon_driver_daijiafen,
        R.mipmap.icon_call_police,
        R.mipmap.icon_driver_kefu,
        R.mipmap.icon_driver_setting
    )
    /**
     * Passed as the third argument to OrderListActivity by the flash menu. onPageSelected sets "4"
     * for page 3 and "2" for pages 1 and 2. Page 0 leaves it unchanged, but page 0 shows the
     * driver menu, which passes "1" instead.
     */
    private var orderType: String? = "2"

    companion object {
        /**
         * Set as a fragment's action just before stopPickOrder in leftRegisterClick, so the
         * fragment can tell a role change from an ordinary stop.
         */
        const val CHANGE_USER = "change_user"

        @JvmStatic
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, MainActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so any ARouter-injected fields are already set
        // when the base class setup runs.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int = R.layout.driver_app_main_activity

    /**
     * The order in which fragments are added fixes what each pager index means, and the
     * interceptor, onPageSelected and leftRegisterClick all depend on it: 0 DriverWorkFragment, 1
     * FlashDriverWorkFragment, 2 DriverRoadFragment, 3 ByWayFragment. The titles are added in the
     * same order so each tab label matches its page.
     */
    override fun initEventAndData() {
        createMedia()
        myHandler = MyHandler(this)
        SPUtil.put(this, "apptype", Constants.APP_DRIVER)
        viewDataBinding.activity = this
        driverWorkerFragment = DriverWorkFragment()
        flashDriverWorkFragment = FlashDriverWorkFragment()
        driverRoadFragment = DriverRoadFragment()
        driverByWayFragment = ByWayFragment()
        fragments.clear()
        fragments.add(driverWorkerFragment)
        fragments.add(flashDriverWorkFragment)
        fragments.add(driverRoadFragment)
        fragments.add(driverByWayFragment)
        titles.add("代驾司机")
        titles.add("闪送骑士")
        titles.add("直递司机")
        titles.add("快车司机")
        findViewById<CanScrollViewPager>(R.id.viewPager).setNoScroll(true)
        findViewById<CanScrollViewPager>(R.id.viewPager).adapter = ViewPagerAdapter(supportFragmentManager, fragments, titles)
        // The limit equals the page count (4), so every role fragment is kept alive and keeps its
        // state while the user switches tabs.
        findViewById<CanScrollViewPager>(R.id.viewPager).offscreenPageLimit = fragments.size
        findViewById<MyIntercepectTablayout>(R.id.tabLayout).setupWithViewPager(findViewById<CanScrollViewPager>(R.id.viewPager))
        // For each tapped tab, the listener changes currentItem itself and returns true in every
        // case. For tab 0 it checks isFlashDriverOnline, and for tab 1 it checks isDriverOnline.
        // If that flag is true it only shows a toast and stays; if it is null or false it
        // switches. Tabs 2 and 3 always switch.
        findViewById<MyIntercepectTablayout>(R.id.tabLayout).setOnGetInterceptStatusListener(object : MyIntercepectTablayout.OnGetInterceptStatusListener {
            override fun getInterceptStatus(position: Int): Boolean {
                when (position) {
                    0 -> {
                        if (viewModel.isFlashDriverOnline.value == null) {
                            findViewById<CanScrollViewPager>(R.id.viewPager).currentItem = 0
                            return true
                        }
                        if (viewModel.isFlashDriverOnline.value == true) {
                            ToastUtil.shortShow("请先停止接单，再切换角色")
                            return true
                        } else {
                            findViewById<CanScrollViewPager>(R.id.viewPager).currentItem = 0
                            return true
                        }
                    }
                    1 -> {
                        if (viewModel.isDriverOnline.value == null) {
                            findViewById<CanScrollViewPager>(R.id.viewPager).currentItem = 1
                            return true
                        }
                        if (viewModel.isDriverOnline.value == true) {
                            ToastUtil.shortShow("请先停止接单，再切换角色")
                            return true
                        } else {
                            findViewById<CanScrollViewPager>(R.id.viewPager).currentItem = 1
                            return true
                        }
                    }
                    2 -> {
                        findViewById<CanScrollViewPager>(R.id.viewPager).currentItem = 2
                        return true
                    }
                    3 -> {
                        findViewById<CanScrollViewPager>(R.id.viewPager).currentItem = 3
                        return true
                    }
                }
                // Positions outside 0 to 3 fall through to here and leave the current page
                // unchanged.
                return true
            }

        })

        findViewById<CanScrollViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Restyles the header for the selected role and rebuilds the drawer menu. Example:
            // selecting 3 sets orderType to "4" and loads the four-entry menu, while selecting 0
            // turns the text white, loads the seven-entry menu, and shows the QR icon only when
            // driverCheckStatus is 6.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        findViewById<TextView>(R.id.tv_name).setTextColor(resources.getColor(R.color.white))
                        findViewById<TextView>(R.id.tv_id).setTextColor(resources.getColor(R.color.white))
                        findViewById<TextView>(R.id.tv_change_role).setBackgroundResource(R.drawable.btn_gradient)
                        initDriverRecycleView()
                        val userInfo = App.getUserInfo()
                        if (userInfo.driverCheckStatus == 6) {
                            findViewById<ImageView>(R.id.iv_ercode).visibility = View.VISIBLE
                        } else {
                            findViewById<ImageView>(R.id.iv_ercode).visibility = View.GONE
                        }
                    }
                    3 -> {
                        orderType = "4"
                        findViewById<TextView>(R.id.tv_name).setTextColor(resources.getColor(R.color.title))
                        findViewById<TextView>(R.id.tv_id).setTextColor(resources.getColor(R.color.title))
                        findViewById<TextView>(R.id.tv_change_role).setBackgroundResource(R.drawable.draw_driver_register)
                        initFlashDriverRecycleView()
                        findViewById<ImageView>(R.id.iv_ercode).visibility = View.GONE

                    }
                    else -> {
                        orderType = "2"
                        findViewById<TextView>(R.id.tv_name).setTextColor(resources.getColor(R.color.title))
                        findViewById<TextView>(R.id.tv_id).setTextColor(resources.getColor(R.color.title))
                        findViewById<TextView>(R.id.tv_change_role).setBackgroundResource(R.drawable.draw_driver_register)
                        initFlashDriverRecycleView()
                        findViewById<ImageView>(R.id.iv_ercode).visibility = View.GONE
                    }
                }
            }

        })
        // onPageSelected fires only on a change, so the first drawer menu is picked here from the
        // starting page.
        if (viewDataBinding.viewPager.currentItem == 0) {
            initDriverRecycleView()
        } else initFlashDriverRecycleView()
        observerData()
        // 启动定位
        val manger = LocationManger.getInstance()
        manger.startLocation(10000)
        manger.addListener(this)
        Log.d("startLocation", "")
    }

    /**
     * The asset is opened from the APK assets and handed to MediaUtils, and playback starts from
     * the prepared callback rather than here.
     */
    fun createMedia() {
        media = MediaPlayer()
        if (media != null) {
            MediaUtils.closeMedia(media)
        }
        val descriptor = assets.openFd("as_track.m4a")
        media = MediaUtils.createMedia(this, descriptor)
        // The clip plays once prepared and restarts from onCompletion, so it loops until closed in
        // onDestroy. On a prepare error it is closed, and returning true marks the error handled,
        // so onCompletion does not play the closed player.
        MediaUtils.prepareMedia(media, object : MediaPlayer.OnPreparedListener {
            override fun onPrepared(mediaPlayer: MediaPlayer) {
                // 准备就绪后播放
                MediaUtils.play(mediaPlayer)
            }
        }, object : MediaPlayer.OnErrorListener {
            override fun onError(mediaPlayer: MediaPlayer, what: Int, extra: Int): Boolean {
                // 准备失败后释放资源
                MediaUtils.closeMedia(mediaPlayer)
                return true
            }
        }, object : MediaPlayer.OnCompletionListener {
            override fun onCompletion(mediaPlayer: MediaPlayer) { // 播放完成后继续播放
                MediaUtils.play(mediaPlayer)
            }
        })
    }

    /**
     * Opens the QR screen with the driverQrCode of the cached user info.
     */
    fun codeClick() {
        //代驾二维码
        val userInfo = App.getUserInfo()
        QRCodeActivity.startActivity(this, userInfo.driverQrCode, true)
    }

    /**
     * The alias is "driver_" plus the user id, for example id "42" gives "driver_42", and it is
     * passed with sequence 1.
     */
    private fun initJPush(id: String) {
        JPushInterface.setAlias(this, 1, "driver_$id")
    }

    /**
     * Each call builds a fresh adapter and listener on the same RecyclerView, so the last page
     * selected decides which menu and handlers are live. Load-more and refresh are both turned off
     * for this static list.
     */
    private fun initDriverRecycleView() {
        viewDataBinding.leftMenu.drawContent.setBackgroundColor(resources.getColor(R.color.color_4a5380))
        initRecycleView(findViewById<SuperRecyclerView>(R.id.left_recycle_view))
        findViewById<SuperRecyclerView>(R.id.left_recycle_view).layoutManager = LinearLayoutManager(mContext)
        findViewById<SuperRecyclerView>(R.id.left_recycle_view).setLoadMoreEnabled(false)
        findViewById<SuperRecyclerView>(R.id.left_recycle_view).setRefreshEnabled(false)
        val menuAdapter = MainLeftMenuAdapter(
            mContext, myDriverText.toList(), myDriverPic, 0,
            resources.getColor(R.color.colorPrimary)
        )
        findViewById<SuperRecyclerView>(R.id.left_recycle_view).adapter = menuAdapter
        menuAdapter.setOnClickListener(object : MainLeftMenuAdapter.OnClickListener {
            override fun onClick(position: Int) {
                when (position) {
                    0 -> {
                        DriverPersonActivity.startActivity(this@MainActivity)
                    }
                    1 -> {
                        OrderListActivity.startActivity(this@MainActivity, "2", "1")
                    }
                    2 -> {
                        DriverWalletActivity.startActivity(this@MainActivity)
                    }
                    3 -> {
                        DriveScoreActivity.startActivity(this@MainActivity)
                    }
                    4 -> {
                        // Dials the number fixed in this call, not one taken from the app config.
                        AppUtil.callPhone(this@MainActivity, "110")
                    }
                    5 -> {
                        // The service number is read from the app config at click time, so it
                        // reflects the latest config loaded.
                        val info = App.getAppConfigInfo()
                        AppUtil.callPhone(this@MainActivity, info.onlineServiceTel)
                    }
                    6 -> {
                        DriverSettingActivity.startActivity(this@MainActivity)
                    }
                }
            }
        })
    }

    /**
     * Each observer is tied to this activity's lifecycle and ignores null emissions.
     */
    private fun observerData() {
        viewModel.userInfoLiveData.observe(this, Observer {
            it?.let {
                // Runs on every user-info emission, and onResume requests one whenever a token is
                // present, so the socket login and JPush alias are repeated on each resume.
                MessageManger.getInstance().login(it.id, "123")
                viewDataBinding.data = it
                //登录极光推送
                initJPush(it.id)
                // Status 6 on any one of the three roles keeps the user here. Example: delivery 3,
                // driver 0 and freeride 2 all differ from 6, so the screen routes to the user
                // module and finishes.
                if (it.deliveryCheckStatus != 6 && it.driverCheckStatus != 6 && it.freerideCheckStatus != 6) {
                    // 跳转到用户模块
                    ARouter.getInstance().build("/main/mainActivity").navigation()
                    finish()
                }
                //更新二维码入口显示
                if (it.driverCheckStatus == 6 && viewDataBinding.viewPager.currentItem == 0) {
                    findViewById<ImageView>(R.id.iv_ercode).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_ercode).visibility = View.GONE
                }
            }
        })

        // Any non-null value is shown as the content of an info dialog whose single button
        // dismisses it.
        viewModel.areaConfigLiveData.observe(this, Observer {
            it?.let {
                //有公告弹出
                PromptDialog(this).setDialogType(PromptDialog.DIALOG_TYPE_INFO).setAnimationEnable(true)
                    .setTitleText("公告")
                    .setContentText(it)
                    .setPositiveListener("确定", object : PromptDialog.OnPositiveListener {
                        override fun onClick(dialog: PromptDialog?) {
                            dialog?.dismiss()
                        }
                    }).show()

            }
        })

        // Non-null version data is handed to checkNewVersion.
        viewModel.newVersionLiveData.observe(this, Observer {
            it?.let { data ->
                checkNewVersion(data)
            }
        })
    }

    /**
     * Same setup as initDriverRecycleView but with the four-entry menu and a different background
     * color. Here the adapter is attached after its listener is set.
     */
    private fun initFlashDriverRecycleView() {
        viewDataBinding.leftMenu.drawContent.setBackgroundColor(resources.getColor(R.color.colorPrimary))
        initRecycleView(findViewById<SuperRecyclerView>(R.id.left_recycle_view))
        findViewById<SuperRecyclerView>(R.id.left_recycle_view).layoutManager = LinearLayoutManager(mContext)
        findViewById<SuperRecyclerView>(R.id.left_recycle_view).setLoadMoreEnabled(false)
        findViewById<SuperRecyclerView>(R.id.left_recycle_view).setRefreshEnabled(false)
        val menuAdapter =
            MainLeftMenuAdapter(
                mContext, myText.toList(), myPic, 0,
                resources.getColor(R.color.color_111111)
            )
        menuAdapter.setOnClickListener(object : MainLeftMenuAdapter.OnClickListener {
            override fun onClick(position: Int) {
                when (position) {
                    0 -> {
                        //订单
                        orderType?.run {
                            OrderListActivity.startActivity(this@MainActivity, "2", this)
                        }
                    }
                    1 -> {
                        //钱包
                        DriverWalletActivity.startActivity(this@MainActivity)
                    }
                    2 -> {
                        //联系客服
                        val info = App.getAppConfigInfo()
                        AppUtil.callPhone(this@MainActivity, info.onlineServiceTel)
                    }
                    3 -> {
                        DriverSettingActivity.startActivity(this@MainActivity)
                    }
                }
            }
        })
        findViewById<SuperRecyclerView>(R.id.left_recycle_view).adapter = menuAdapter
    }

    private fun checkFloatPermission(): Boolean {
        // onResume calls this but ignores the Boolean it returns.
        return FloatWindowManager.getInstance().applyOrShowFloatWindow(this)
    }

    /**
     * First press: set flag, show the hint and schedule the reset. Second press before the reset:
     * exit the whole app.
     */
    private fun exit() {
        if (!flag) {
            flag = true
            ToastUtil.shortShow("再按一次退出程序")
            myHandler?.sendEmptyMessageDelayed(0, 2000)
        } else {
            App.exitApp()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning false after exit() means back never closes the screen directly. The first
        // press arms a 2000 ms window, and a second press inside it exits the app.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit()
            false
        } else super.onKeyDown(keyCode, event)
    }

    /**
     * Reads the online flag for the current page: page 0 uses isDriverOnline, and every other page
     * uses isFlashDriverOnline. If the flag is null, nothing happens. If it is true, the matching
     * fragment is told to stop taking orders with the CHANGE_USER action, and pages 2 and 3 use
     * the flash fragment. If it is false, the app routes to the user module and finishes.
     */
    fun leftRegisterClick() {
        val isOnline = if (viewDataBinding.viewPager.currentItem == 0) viewModel.isDriverOnline.value else viewModel.isFlashDriverOnline.value
        isOnline?.let {
            if (it) {
                if (viewDataBinding.viewPager.currentItem == 0) {
                    driverWorkerFragment.action = CHANGE_USER
                    driverWorkerFragment.stopPickOrder()
                } else {
                    flashDriverWorkFragment.action = CHANGE_USER
                    flashDriverWorkFragment.stopPickOrder()
                }
            } else {
                ARouter.getInstance().build("/main/mainActivity").navigation()
                finish()
            }
        }
    }

    /**
     * Opens the drawer for a logged-in user. Otherwise it starts LoginActivity with the auth-code
     * action and request code 3.
     */
    fun onAtravClick() {
        if (App.getUserInfo().isLogin()) {
            viewDataBinding.drawerLayout.openDrawer(Gravity.LEFT)
        } else {
            intent = Intent(mContext, LoginActivity::class.java)
            intent.action = "actionAuthCodeLogin"
            startActivityForResult(intent, 3)
        }
    }


    /**
     * The version check runs on every resume. The user-info fetch and the float-window check run
     * only when Constants.TOKEN is non-empty.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getAppVersion()
        if (TextUtils.isEmpty(Constants.TOKEN)) return
        viewModel.getUserInfo()
        checkFloatPermission()
    }


    /**
     * Releases the player and stops location updates, then unregisters this listener so the
     * location singleton holds no reference to a destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        MediaUtils.closeMedia(media)
        LocationManger.getInstance().stopLocation()
        LocationManger.getInstance().removeListener(this)
    }

    /**
     * Requests the area config with the fix's adCode only while areaConfigLiveData has no value.
     * Until a value arrives, each fix sends another request; after that, fixes are ignored.
     */
    override fun OnLocationChanged(location: BDLocation?) {
        location?.run {
            if (viewModel.areaConfigLiveData.value != null) return
            viewModel.getAreaConfig(adCode)
        }
    }

    /**
     * Holds the activity only through a WeakReference, so a pending reset message does not keep it
     * reachable. The flag is cleared only if the activity still exists and is neither finishing
     * nor destroyed.
     */
    class MyHandler(activity: MainActivity) : Handler() {
        private var weakReference: WeakReference<MainActivity>

        init {
            weakReference = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity = weakReference.get()
            if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
                activity.flag = false
            }
        }
    }


    override fun isTranslate(): Boolean = true
}
