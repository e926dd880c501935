/*
 * Runs the driver's work screen: it shows whether the driver is taking orders, the driver's check
 * status, the current address and the ongoing orders, and it lets the driver start or stop taking
 * orders. User actions and onResume call request methods on an activity-scoped
 * FlashDriverMainViewModel. The observers set up in observerData turn its LiveData results into
 * view changes, spoken prompts and TrackManger start or stop calls. Over the socket, a
 * single-thread timer sends command 21 and onMessage writes the matching replies into the
 * today-detail binding, while command 11 reloads ongoing orders. Listeners and the timer are
 * released in onDestroyView, and the executor is shut down in onDestroy.
 */
package com.melsatro.driver_app.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings
import android.util.Log
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.location.BDLocation
import com.google.gson.Gson
import com.melsatro.common_view.activity.WebViewActivity
import com.melsatro.conmon.Constants
import com.melsatro.conmon.adapter.DataBindingAdapter
import com.melsatro.conmon.base.App
import com.melsatro.conmon.base.BaseFragment
import com.melsatro.conmon.databinding.CommonDataBinding
import com.melsatro.conmon.dialog.ToastDialog
import com.melsatro.conmon.model.request.IsOnlineRequest
import com.melsatro.conmon.model.request.OnGoingOrderRequest
import com.melsatro.conmon.model.request.StartPickOrderRequest
import com.melsatro.conmon.model.request.StopOrderRequest
import com.melsatro.conmon.model.result.OrderDetailResult
import com.melsatro.conmon.util.AppUtil
import com.melsatro.conmon.util.StringUtil
import com.melsatro.conmon.util.setOnFastClickListener
import com.melsatro.conmon.util.ToastUtil
import com.melsatro.conmon.util.VoiceUtils
import com.melsatro.conmon.util.baidumap.LocationManger
import com.melsatro.conmon.util.baidumap.TrackManger
import com.melsatro.conmon.util.rom.FloatWindowManager
import com.melsatro.driver_app.MainActivity
import com.melsatro.driver_app.R
import com.melsatro.driver_app.adapter.OnGongingAdapter
import com.melsatro.driver_app.databinding.DriverWorkFragmentBinding
import com.melsatro.driver_app.map.MapActivity
import com.melsatro.driver_app.message.TodayDetailReceiver
import com.melsatro.driver_app.message.TodayDetailSend
import com.melsatro.driver_app.viewmodel.FlashDriverMainViewModel
import com.melsatro.driving_driver.DriverNavigationActivity
import com.melsatro.socket.MessageListener
import com.melsatro.socket.MessageManger

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

class DriverWorkFragment : BaseFragment<DriverWorkFragmentBinding>(), MessageListener {

    /**
     * Created in initRecyclerView and refilled by the ongoing-order observer; stays null until
     * init has run.
     */
    private var adapter: OnGongingAdapter? = null

    /**
     * Scoped to the host activity, so fragments of the same activity share this instance. If it is
     * first read while activity is null, lazy caches null and every later viewModel?. call does
     * nothing.
     */
    private val viewModel: FlashDriverMainViewModel? by lazy {
        activity?.run {
            ViewModelProvider(this).get(FlashDriverMainViewModel::class.java)
        }
    }

    /**
     * Taken from the start-pick-order result and passed to every startTrack call; it stays 0 until
     * such a result arrives, so tracking started by the online observers before that uses 0.
     */
    var serviceId: Long = 0L

    /**
     * Only compared against MainActivity.CHANGE_USER in the stop-pick-order observer, where it
     * decides between leaving to the main route and speaking a prompt.
     */
    var action: String = ""

    /**
     * Handle of the repeating today-message task, kept so onDestroyView can cancel it.
     */
    private var mFuture: ScheduledFuture<*>? = null

    /**
     * One-shot flag: only the first non-empty ongoing-order list auto-opens navigation; later
     * lists only refresh the adapter.
     */
    private var isInit = true

    /**
     * Runs sendTodayMessage off the main thread; shut down in onDestroy, after which it accepts no
     * new schedules.
     */
    private val mExecutor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor() //单线程定时器

    override fun getLayoutId(): Int {
        return R.layout.driver_work_fragment
    }

    /**
     * The binding needs the fragment reference so layout click bindings can reach workClick, goMap
     * and tips. Listeners are added here and removed in onDestroyView.
     */
    override fun init() {
        viewDataBinding.fragment = this
        addMessageListener()
        observerData()
        initRecyclerView()
        LocationManger.getInstance().addListener(callback)

        // The first send happens 30 seconds after init and then every 30 seconds; onOpen covers
        // the gap by sending at once when the socket opens and no detail has arrived yet.
        mFuture = mExecutor.scheduleAtFixedRate(
            {
                sendTodayMessage()
            },
            30, //initialDelay 任务首次执行的延时时间
            30, //period 任务执行的周期
            TimeUnit.SECONDS //unit initialDelay 和 period 的单位
        )

    }

    private fun initRecyclerView() {
        adapter = OnGongingAdapter()
        // Paging and pull-to-refresh are off, because the list is replaced as a whole from
        // driverOnGoingOrderLiveData.
        viewDataBinding.recycleView.setLoadMoreEnabled(false)
        viewDataBinding.recycleView.setRefreshEnabled(false)
        viewDataBinding.recycleView.adapter = adapter
        adapter?.setOnItemClickListener(object : DataBindingAdapter.OnItemClickListener<OrderDetailResult> {
            override fun onItemClickListener(
                view: View?,
                data: OrderDetailResult?,
                position: Int
            ) {
                // The !! operators throw if the click has no view or the order has no id;
                // otherwise the tapped order's id opens DriverNavigationActivity.
                DriverNavigationActivity.startActivity(view?.context!!, data?.id!!)
            }
        })
    }

    private fun addMessageListener() {
        MessageManger.getInstance().addListener(this)
    }

    /**
     * Runs on the timer thread as well as from onOpen. It sends nothing until the online status
     * has been loaded at least once.
     */
    private fun sendTodayMessage(){
        if (viewModel?.isDriverOnline?.value == null){
            return
        }
        // Example: online true gives completeType 1, false gives 0, so the request reflects the
        // current receiving state.
        val completeType = if (viewModel?.isDriverOnline?.value!!) 1 else 0
        // The "1" sent here is the same type that onMessage requires in the reply before it
        // updates the binding.
        val todayDetailSend = TodayDetailSend(21, completeType, "1", App.getUserInfo().id.toInt())
        MessageManger.getInstance().sendMessage(Gson().toJson(todayDetailSend))
    }

    /**
     * Registered with LocationManger in init and removed in onDestroyView, so updates stop
     * reaching the binding once the view is gone.
     */
    private val callback = object : LocationManger.OnLocationChangedListener{
        override fun OnLocationChanged(location: BDLocation?) {
            Log.v("", "OnLocationChanged location: " + location)
                if (location != null) {
                    // The label changes only when the location carries an address; otherwise the
                    // previous text stays.
                    if (!AppUtil.isEmpty(location.address.toString())) {
                        //获取定位信息
                        viewDataBinding.tvLocation.text = getAddress(location)
                    }
                }
        }
    }

    /**
     * Reloads the driver's ongoing orders; the result arrives in driverOnGoingOrderLiveData.
     * Called from onResume and on socket command 11.
     */
    private fun getOnGongingOrder() {
        var onGoingOrderRequest = OnGoingOrderRequest()
        onGoingOrderRequest.orderType = 1
        onGoingOrderRequest.userType = 2
        viewModel?.getOnGongingOrder(onGoingOrderRequest)
    }

    /**
     * Asks for the driver's online state; the answer drives the isDriverOnline observer and gates
     * workClick and sendTodayMessage.
     */
    private fun getUserOnlineStatus() {
        var isOnlineRequest = IsOnlineRequest()
        isOnlineRequest.type = Constants.APP_DRIVER
        viewModel?.isUserOnline(isOnlineRequest)
    }

    /**
     * Observers are bound to the fragment's own lifecycle, so results are delivered while the
     * fragment is started.
     */
    private fun observerData() {
        viewModel?.driverStartPickOrderResultListData?.observe(this, Observer {
            if (it != null){
                VoiceUtils.getInstance().speak(activity, "开始接单")
                // Stored before tracking starts, so later restarts from the online or user-info
                // observers reuse this id.
                serviceId = it.serviceId.toLong()
                TrackManger.get()?.startTrack(
                    serviceId,
                    App.getUserInfo().id
                )
            }
        })

        viewModel?.driverStopPickOrderResultListData?.observe(this, Observer {
            // Tracking stops on every stop result before the action check, so it also stops when
            // switching user.
            TrackManger.get()?.stop()
            // With CHANGE_USER the screen routes to "/main/mainActivity" and finishes its activity
            // instead of speaking the stop prompt.
            if (action == MainActivity.CHANGE_USER){
                ARouter.getInstance().build("/main/mainActivity").navigation()
                activity?.finish()
            }else{
                VoiceUtils.getInstance().speak(activity, "停止接单")
            }
        })

        viewModel?.driverOnGoingOrderLiveData?.observe(this, Observer {
            // Example: the first non-empty result [A, B] opens navigation for A and clears isInit;
            // a later [C] only updates the list.
            if (it != null && it.isNotEmpty() && isInit){
                isInit = false
                DriverNavigationActivity.startActivity(
                    context!!,
                    it[0].id
                )
            }
            // Runs for every result, including null or empty lists, so the adapter always mirrors
            // the latest response.
            adapter?.setDatas(it)
        })

        // A null value leaves the button as it is. True shows the receiving style and restarts
        // tracking, false shows the start style and the receiver description.
        viewModel?.isDriverOnline?.observe(this, Observer {
            if (it != null){
                if (it){
                    viewDataBinding.tvJiedan.text = "接单中..."
                    viewDataBinding.lnReceiverDesc.visibility = View.GONE
                    viewDataBinding.tvJiedan.setBackgroundResource(R.drawable.solid_green_corner_25)
                    //开启定位
                    TrackManger.get()?.startTrack(
                        serviceId,
                        App.getUserInfo().id
                    )
                }else{
                    viewDataBinding.tvJiedan.text = "点击接单"
                    viewDataBinding.lnReceiverDesc.visibility = View.VISIBLE
                    viewDataBinding.tvJiedan.setBackgroundResource(R.drawable.draw_driver_start)
                }
            }
        })

        // Each user-info result redraws the check-status panel and, if the driver is already known
        // to be online, starts tracking again with the current serviceId.
        viewModel?.userInfoLiveData?.observe(this, Observer {
            if (it != null){
                updateUserStatus(it.driverCheckStatus)
                if (viewModel?.isDriverOnline?.value != null){
                    if (viewModel?.isDriverOnline?.value!!){
                        //开启定位
                        TrackManger.get()?.startTrack(
                            serviceId,
                            App.getUserInfo().id
                        )
                    }
                }
            }
        })

        viewModel?.exceptionMutableLiveData?.observe(this, Observer {
            ToastUtil.shortShow(it.displayMessage)
        })
    }

    /**
     * Maps driverCheckStatus to which image, tip, status text and button are shown. Status 6 only
     * swaps the two layout blocks and leaves the other views unchanged.
     */
    private fun updateUserStatus(status:Int){
        when(status){
            1 ->{
                viewDataBinding.ivStatus.setImageResource(R.mipmap.pic_flash_check1)
                viewDataBinding.tvTips.visibility = View.VISIBLE
                viewDataBinding.btnStatus.visibility = View.GONE
                viewDataBinding.tvStatus.visibility = View.VISIBLE
                viewDataBinding.tvStatus.text = "审核中..."
                viewDataBinding.tvTips.text = "工作人员会在1~3个工作日进行审核审核结果会通过短信通知（${StringUtil.getHidePhone(App.getUserInfo().username)}）手机号码，请注意查收 "
                // The span ranges are character offsets into the tip set just above, so rewording
                // that text moves the highlighted part.
                CommonDataBinding.setSpan(viewDataBinding.tvTips, 6, 13, resources.getColor(R.color.color_4a5380), 0)
                CommonDataBinding.setSpan(viewDataBinding.tvTips, 24, 28, resources.getColor(R.color.color_4a5380), 0)
            }

            2 -> {
                viewDataBinding.ivStatus.setImageResource(R.mipmap.pic_check_success)
                viewDataBinding.tvTips.visibility = View.VISIBLE
                viewDataBinding.btnStatus.visibility = View.GONE
                viewDataBinding.tvStatus.visibility = View.VISIBLE
                viewDataBinding.tvStatus.text = "恭喜您！资料审核通过"
                viewDataBinding.tvTips.text = "“培训地址”我们会通过短信通知（${StringUtil.getHidePhone(App.getUserInfo().username)}）手机号码，请注意查收及时前往培训！"
                viewDataBinding.btnStatus.setOnFastClickListener {

                }
            }

            3 -> {
                viewDataBinding.ivStatus.setImageResource(R.mipmap.pic_check_success)
                viewDataBinding.tvTips.visibility = View.VISIBLE
                viewDataBinding.btnStatus.visibility = View.VISIBLE
                viewDataBinding.tvStatus.visibility = View.VISIBLE
                viewDataBinding.tvStatus.text = "恭喜您！已完成培训"
                viewDataBinding.tvTips.text = "上传正面照片审核通过后，就成为蓝雀代驾司机了！"
                viewDataBinding.btnStatus.text = "上传正面照片"
                viewDataBinding.btnStatus.setOnFastClickListener {

                }
            }

            4 -> {
                viewDataBinding.ivStatus.setImageResource(R.mipmap.pic_flash_check1)
                viewDataBinding.tvTips.visibility = View.VISIBLE
                viewDataBinding.btnStatus.visibility = View.GONE
                viewDataBinding.tvStatus.visibility = View.VISIBLE
                viewDataBinding.tvStatus.text = "上传成功，正在审核中..."
                viewDataBinding.tvTips.text = "审核通过后，就可以开始接单了！"
            }

            5 -> {
                viewDataBinding.ivStatus.setImageResource(R.mipmap.gantanhao)
                viewDataBinding.tvTips.visibility = View.VISIBLE
                viewDataBinding.btnStatus.visibility = View.VISIBLE
                viewDataBinding.tvStatus.visibility = View.VISIBLE
                viewDataBinding.tvStatus.text = "资料审核未通过"
                // The %s placeholder is filled with an empty string, so the message contains no
                // reason.
                viewDataBinding.tvTips.text = String.format("非常抱歉!你申请的代驾司机因%s未能通过审核，请修改资料重新提交。", "")
                viewDataBinding.btnStatus.text = "前往修改"
                viewDataBinding.btnStatus.setOnFastClickListener {

                }
            }

            6 ->{
                viewDataBinding.llRegister.visibility = View.VISIBLE
                viewDataBinding.llNotRegister.visibility = View.GONE
            }

            else ->{
                // Any status outside 1 to 6, including 0, shows the join button, which opens
                // WebViewActivity with the configured registration URL.
                viewDataBinding.ivStatus.setImageResource(R.mipmap.gantanhao)
                viewDataBinding.tvTips.visibility = View.VISIBLE
                viewDataBinding.btnStatus.visibility = View.VISIBLE
                viewDataBinding.tvStatus.visibility = View.GONE
                viewDataBinding.tvTips.text = "非常抱歉~您还未成为代驾司机\n无法接收代驾订单"
                viewDataBinding.btnStatus.text = "立即加入成为代驾司机"
                viewDataBinding.btnStatus.setOnFastClickListener {
                    activity?.let {
                        val intent = Intent(it, WebViewActivity::class.java)
                        intent.putExtra("webTitle", "代驾申请")
                        intent.putExtra("webUrl", App.getAppConfigInfo().driverRegistUrl)
                        startActivity(intent)
                    }
                }
            }
        }
    }

    /**
     * Needs a cached location; without one nothing is requested. The result is handled by the view
     * model, not by this fragment.
     */
    fun tips(){
        LocationManger.getInstance().getLocation()?.let {
            viewModel?.getAreaConfig(it.adCode)
        }
    }

    fun goMap(){
        MapActivity.startActivity(context!!)
    }

    /**
     * Both gates must pass before any dialog appears. A false from either one returns without
     * action, so after granting a permission the driver has to tap again.
     */
    fun workClick() {
        if (ignoreBatteryOptimization()){
            if (FloatWindowManager.getInstance().applyOrShowFloatWindow(activity)) {
                //接单中
                if (viewModel?.isDriverOnline?.value != null){
                    if (viewModel?.isDriverOnline?.value!!){
                        ToastDialog(context, "确认停止接单", "请确认您是否停止接单").apply {
                            setOnButtonClickListener(object : ToastDialog.OnButtonClickListener{
                                override fun sure() {
                                    dismiss()
                                    // Sends the stop request only after the driver confirms; the
                                    // outcome arrives in driverStopPickOrderResultListData.
                                    stopPickOrder()
                                }

                                override fun cancle() {
                                    dismiss()
                                }
                            })
                            show()
                        }

                    }else{
                        //开始接单
                        ToastDialog(context, "是否确认接单？", "请确认您是否开始接单").apply {
                            setOnButtonClickListener(object : ToastDialog.OnButtonClickListener{
                                override fun sure() {
                                    dismiss()
                                    // Starts only after confirmation; startPickOrder itself sends
                                    // nothing if there is no cached location.
                                    startPickOrder()
                                }

                                override fun cancle() {
                                    dismiss()
                                }
                            })
                            show()
                        }
                    }
                }
            }
        }
    }

    /**
     * 忽略电池优化
     */
    private fun ignoreBatteryOptimization(): Boolean {
        // Below API 23 there is no battery optimization to ignore, so this answers true there.
        var hasIgnored = Build.VERSION.SDK_INT < Build.VERSION_CODES.M
        // The intent is only fired when the app is not yet exempt, and the method still returns
        // false in that case. activity!! throws if the fragment is detached.
        val intent = Intent()
        val packageName: String = activity!!.packageName
        val powerManager = activity!!.getSystemService(Context.POWER_SERVICE) as PowerManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasIgnored = powerManager.isIgnoringBatteryOptimizations(packageName);
            if (!hasIgnored) {
                intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                intent.setData(Uri.parse("package:" + packageName));
                activity!!.startActivity(intent)
            }
        }
        return hasIgnored
    }

    /**
     * Sends the stop request with the driver app type; the observer handles tracking and the
     * follow-up screen.
     */
    fun stopPickOrder(){
        var stopOrderRequest = StopOrderRequest()
        stopOrderRequest.type = Constants.APP_DRIVER
        viewModel?.stopPickOrder(stopOrderRequest)
    }

    /**
     * The whole request is skipped when LocationManger has no location yet.
     */
    fun startPickOrder(){
        LocationManger.getInstance().getLocation()?.let {
            var startPickOrderRequest = StartPickOrderRequest()
            var locations = mutableListOf<StartPickOrderRequest.LocationData>()
            locations.add(StartPickOrderRequest.LocationData().apply {
                // Longitude comes first: longitude 116.4 and latitude 39.9 give "116.4,39.9".
                location = "${it.longitude},${it.latitude}"
            })
            startPickOrderRequest.location = locations
            startPickOrderRequest.cityCode = it.adCode
            startPickOrderRequest.type = Constants.APP_DRIVER
            viewModel?.startPickOrder(startPickOrderRequest)
        }
    }

    /**
     * Prefers the first POI name and falls back to addrStr when the POI list is null or empty;
     * either may still be null.
     */
    private fun getAddress(location: BDLocation): String? {
        Log.v("", "OnLocationChanged location: " + location)
        return if (location.poiList != null) {
            if (location.poiList.size > 0) {
                location.poiList[0].name
            } else {
                location.addrStr
            }
        } else {
            location.addrStr
        }
    }

    override fun onResume() {
        super.onResume()
        // Without a token, no requests are sent, so the status and order views keep their previous
        // contents.
        if (Constants.TOKEN.isNullOrEmpty()){
            return
        }
        getUserOnlineStatus()
        getOnGongingOrder()
    }

    /**
     * Unregisters both listeners and cancels the repeating send so no callback touches a destroyed
     * view binding. cancel(true) also interrupts a send that is running.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LocationManger.getInstance().removeListener(callback)
        MessageManger.getInstance().removeListener(this)
        VoiceUtils.getInstance().release()
        if(mFuture != null && !mFuture!!.isCancelled){
            mFuture!!.cancel(true)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Shutting down here, not in onDestroyView, keeps the single executor alive while only the
        // view is being recreated.
        mExecutor.shutdown()
    }

    /**
     * The socket callback's thread is not assumed to be the main thread, so every view or view
     * model update is passed through runOnUiThread.
     */
    override fun onMessage(cmd: Int, text: String) {
        when(cmd){
            11 -> {
                activity?.run {
                    runOnUiThread {
                        getOnGongingOrder()
                    }
                }
            }

            21 ->{
                var todayDetailReceiver = Gson().fromJson(text, TodayDetailReceiver::class.java)
                // This returns only when the fragment has no activity.
                activity?.isFinishing ?: return
                // Replies whose data type is not "1" are ignored, matching the type sent by
                // sendTodayMessage.
                if (todayDetailReceiver.data.type != "1"){
                    return
                }
                activity?.runOnUiThread {
                    viewDataBinding.todayDetail = todayDetailReceiver
                }
            }
        }
    }

    override fun onOpen() {
        super.onOpen()
        // Sends at once only while no detail has been received, so that each reconnect does not
        // send a duplicate request.
        if (viewDataBinding.todayDetail == null){
            sendTodayMessage()
        }
    }


}
