/*
 * Runs the driver's work screen for flash-delivery orders. It shows the driver's registration or
 * review status, toggles taking orders on and off, lists open orders the driver can grab, and
 * shows today's figures pushed over the socket. init registers the socket and location listeners,
 * builds the list, subscribes to the activity-scoped view model's LiveData, and schedules a
 * 30-second stats request. onResume then fires the order, ongoing-order and online-status
 * requests, whose results return through those observers to update views, start or stop track
 * reporting, speak prompts and open the order screen. onDestroyView undoes the listeners and
 * timer, and onDestroy shuts the executor down.
 */
package com.melsatro.driver_app.fragment

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.location.BDLocation
import com.baidu.tts.client.SpeechSynthesizer
import com.google.gson.Gson
import com.melsatro.conmon.Constants
import com.melsatro.conmon.arouter.LoginNavigationCallbackImpl
import com.melsatro.conmon.base.App
import com.melsatro.conmon.base.BaseFragment
import com.melsatro.conmon.databinding.CommonDataBinding
import com.melsatro.conmon.dialog.SingleSelectDialog
import com.melsatro.conmon.dialog.ToastDialog
import com.melsatro.conmon.model.request.FlashRegisterRequest
import com.melsatro.conmon.model.request.IsOnlineRequest
import com.melsatro.conmon.model.request.OnGoingOrderRequest
import com.melsatro.conmon.model.request.OrderListRequest
import com.melsatro.conmon.model.request.StartPickOrderRequest
import com.melsatro.conmon.model.request.StopOrderRequest
import com.melsatro.conmon.model.result.CommonToolsResult
import com.melsatro.conmon.model.result.OrderDetailResult
import com.melsatro.conmon.model.result.UpdateOrderStatusRequest
import com.melsatro.conmon.util.AppUtil
import com.melsatro.conmon.util.StringUtil
import com.melsatro.conmon.util.ToastUtil
import com.melsatro.conmon.util.VoiceUtils
import com.melsatro.conmon.util.openCamera
import com.melsatro.conmon.util.setOnFastClickListener
import com.melsatro.conmon.util.baidumap.LocationManger
import com.melsatro.conmon.util.baidumap.TrackManger
import com.melsatro.driver_app.MainActivity
import com.melsatro.driver_app.R
import com.melsatro.driver_app.adapter.FlashDriverOrderListAdapter
import com.melsatro.driver_app.databinding.DriverFragmentFlashDriverWorkBinding
import com.melsatro.driver_app.message.TodayDetailReceiver
import com.melsatro.driver_app.message.TodayDetailSend
import com.melsatro.driver_app.viewmodel.FlashDriverMainViewModel
import com.melsatro.flash_driver.orderoperate.FlashDriverOrderOperateActivity
import com.melsatro.flash_driver.register.FlashRegisterActivity
import com.melsatro.socket.MessageListener
import com.melsatro.socket.MessageManger
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

/**
 * Implementing MessageListener lets MessageManger deliver socket traffic to onMessage and onOpen;
 * the fragment is added as a listener in init and removed in onDestroyView.
 */
class FlashDriverWorkFragment : BaseFragment<DriverFragmentFlashDriverWorkBinding>(), MessageListener {
    /**
     * Created in initRecy; it stays null until init has run, which is why every use goes through a
     * safe call.
     */
    private var adapter: FlashDriverOrderListAdapter? = null
    /**
     * The instance comes from the host activity's ViewModelProvider, so it outlives this
     * fragment's view and is the same object returned to anything else that asks that activity for
     * this class; it is null if first read while detached, hence the safe calls everywhere.
     */
    val viewModel by lazy { activity?.let { ViewModelProvider(it).get(FlashDriverMainViewModel::class.java) } }
    override fun getLayoutId() = R.layout.driver_fragment_flash_driver_work
    /**
     * Holds the id of the last order the driver tried to grab; it is written by the grab listener
     * and read when updateOrderStatusLiveData emits, to know which order screen to open.
     */
    private var pendingOrderId: String? = null
    private var isInit = true
    /**
     * Order matters here: the adapter and list must exist before observerData, because the
     * observers write to both.
     */
    override fun init() {
        viewDataBinding.fragment = this
        addMessageListener()
        initRecy()
        observerData()
        LocationManger.instance.addListener(callback)
        // The first run happens 30 s after init and then every 30 s on the executor's single
        // background thread; the future is kept so onDestroyView can cancel it.
        mFuture = mExecutor.scheduleAtFixedRate({ sendTodayMessage() }, 30, 30, TimeUnit.SECONDS)
    }

    private fun addMessageListener() {
        MessageManger.instance.addListener(this)
    }

    private fun initRecy() {
        adapter = FlashDriverOrderListAdapter()
        initRecycleView(viewDataBinding.recycleView)
        viewDataBinding.recycleView.setAdapter(adapter)
        // Pull-to-refresh and load-more build the same request; only the isRefresh flag differs,
        // and the view model's orderList decides what it does with it.
        viewDataBinding.recycleView.setLoadingListener(object : SuperRecyclerView.LoadingListener {
            override fun onRefresh() {
                getData(true)
            }

            override fun onLoadMore() {
                getData(false)
            }
        })

        // The server call uses the order's orderId, but pendingOrderId stores order.id, and that
        // is the value later passed to the order operate screen.
        adapter?.setOnSnatchOrderListener(object : FlashDriverOrderListAdapter.OnSnatchOrderListener {
            override fun onSnatchOrder(order: OrderDetailResult) {
                snatchOrder(order.orderId)
                pendingOrderId = order.id
            }
        })
    }

    /**
     * Maps the user's deliveryCheckStatus onto the status panel. Only code 6 swaps ll_register and
     * ll_not_register; every other branch changes only the panel's contents, so those branches
     * rely on the panels' existing visibility.
     */
    private fun updateUserStatus(status: Int) {

        when (status) {
            1 -> {//1待审核
                getView()!!.findViewById<ImageView>(R.id.iv_status).setImageResource(R.mipmap.pic_flash_check1)
                getView()!!.findViewById<TextView>(R.id.tv_tips).visibility = View.VISIBLE
                getView()!!.findViewById<Button>(R.id.btn_status).visibility = View.GONE
                getView()!!.findViewById<TextView>(R.id.tv_status).visibility = View.VISIBLE
                getView()!!.findViewById<TextView>(R.id.tv_status).setText("审核中...")
                val user = App.getUserInfo()
                getView()!!.findViewById<TextView>(R.id.tv_tips).setText("工作人员会在1~3个工作日进行审核" + "审核结果会通过短信通知（${StringUtil.getHidePhone(user.username)}）手机号码，请注意查收 ")
                // The spans use fixed character offsets (6 to 13 and 24 to 28) into the tips text
                // built above, so changing the text's leading wording moves what gets colored.
                CommonDataBinding.setSpan(getView()!!.findViewById<TextView>(R.id.tv_tips), 6, 13, resources.getColor(R.color.color_4a5380), 0)
                CommonDataBinding.setSpan(getView()!!.findViewById<TextView>(R.id.tv_tips), 24, 28, resources.getColor(R.color.color_4a5380), 0)
                // Each branch replaces the button's click handler, so a handler set for an earlier
                // status is not kept even when the button is hidden.
                getView()!!.findViewById<Button>(R.id.btn_status).setOnFastClickListener() {
                }
            }
            2 -> { //2待培训
                getView()!!.findViewById<ImageView>(R.id.iv_status).setImageResource(R.mipmap.pic_check_success)
                getView()!!.findViewById<TextView>(R.id.tv_tips).visibility = View.VISIBLE
                getView()!!.findViewById<Button>(R.id.btn_status).visibility = View.GONE
                getView()!!.findViewById<TextView>(R.id.tv_status).visibility = View.VISIBLE
                getView()!!.findViewById<TextView>(R.id.tv_status).setText("恭喜您！资料审核通过")
                val user = App.getUserInfo()
                getView()!!.findViewById<TextView>(R.id.tv_tips).setText("“培训地址”我们会通过短信通知（${StringUtil.getHidePhone(user.username)}）手机号码，请注意查收及时前往培训！")
                getView()!!.findViewById<Button>(R.id.btn_status).setOnFastClickListener() {
                }
            }
            3 -> { //3已完成培训
                getView()!!.findViewById<ImageView>(R.id.iv_status).setImageResource(R.mipmap.pic_check_success)
                getView()!!.findViewById<TextView>(R.id.tv_tips).visibility = View.VISIBLE
                getView()!!.findViewById<Button>(R.id.btn_status).visibility = View.VISIBLE
                getView()!!.findViewById<TextView>(R.id.tv_status).visibility = View.VISIBLE
                getView()!!.findViewById<TextView>(R.id.tv_status).setText("恭喜您！已完成培训")
                getView()!!.findViewById<TextView>(R.id.tv_tips).setText("上传正面照片审核通过后，就成为示例同城闪送骑士了！")
                getView()!!.findViewById<Button>(R.id.btn_status).setText("上传正面照片")
                getView()!!.findViewById<Button>(R.id.btn_status).setOnFastClickListener() {
                    // The photo flows camera → uploadFile → uploadFileResultData observer →
                    // flashRegister with the returned url, so registration is only sent after the
                    // upload succeeds.
                    openCamera(this, object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: MutableList<LocalMedia>) {
                            // Reads only the first result and prefers the compressed path, falling
                            // back to the crop path; the list must hold at least one item.
                            val imagePath = if (result[0].compressPath == null) result[0].cutPath else result[0].compressPath
                            val photoRequestBody = RequestBody.create(MediaType.parse("image/png"), File(imagePath));
                            // The multipart field name is "file" and the part is sent with an
                            // image/png media type regardless of the picked file's actual format.
                            val photo = MultipartBody.Part.createFormData("file", imagePath, photoRequestBody)
                            val parts = mutableListOf<MultipartBody.Part>()
                            parts.add(photo)
                            viewModel?.uploadFile(parts)
                        }

                        override fun onCancel() {
                        }
                    })
                }
            }
            4 -> { //4资料已提交
                getView()!!.findViewById<ImageView>(R.id.iv_status).setImageResource(R.mipmap.pic_flash_check1)
                getView()!!.findViewById<TextView>(R.id.tv_tips).visibility = View.VISIBLE
                getView()!!.findViewById<TextView>(R.id.tv_status).visibility = View.VISIBLE
                getView()!!.findViewById<TextView>(R.id.tv_status).setText("上传成功，正在审核中...")
                getView()!!.findViewById<TextView>(R.id.tv_tips).setText("审核通过后，就可以开始接单了！")
                getView()!!.findViewById<Button>(R.id.btn_status).visibility = View.GONE
                getView()!!.findViewById<Button>(R.id.btn_status).setOnFastClickListener() {
                }
            }
            5 -> { //5审核失败
                getView()!!.findViewById<ImageView>(R.id.iv_status).setImageResource(R.mipmap.gantanhao)
                getView()!!.findViewById<TextView>(R.id.tv_tips).visibility = View.VISIBLE
                getView()!!.findViewById<Button>(R.id.btn_status).visibility = View.VISIBLE
                getView()!!.findViewById<TextView>(R.id.tv_status).visibility = View.VISIBLE
                getView()!!.findViewById<TextView>(R.id.tv_status).setText("资料审核未通过")
                getView()!!.findViewById<TextView>(R.id.tv_tips).setText(String.format("非常抱歉!你申请的闪送骑士因%s未能通过审核，请修改资料重新提交。", ""))
                getView()!!.findViewById<Button>(R.id.btn_status).setText("前往修改")
                getView()!!.findViewById<Button>(R.id.btn_status).setOnFastClickListener() {
                    // Codes 5 and any unknown value both lead to the registration screen.
                    activity?.let { host -> FlashRegisterActivity.startActivity(host) }
                }
            }

            6 -> { //已经成为闪送员
                getView()!!.findViewById<LinearLayout>(R.id.ll_register).visibility = View.VISIBLE
                getView()!!.findViewById<FrameLayout>(R.id.ll_not_register).visibility = View.GONE
            }
            else -> {//未成为闪送骑士
                getView()!!.findViewById<ImageView>(R.id.iv_status).setImageResource(R.mipmap.gantanhao)
                getView()!!.findViewById<TextView>(R.id.tv_tips).visibility = View.VISIBLE
                getView()!!.findViewById<Button>(R.id.btn_status).visibility = View.VISIBLE
                getView()!!.findViewById<TextView>(R.id.tv_status).visibility = View.GONE
                getView()!!.findViewById<TextView>(R.id.tv_tips).setText("非常抱歉~您还未成为闪送骑士\n无法接收闪送订单")
                getView()!!.findViewById<Button>(R.id.btn_status).setText("立即加入成为闪送骑士")
                getView()!!.findViewById<Button>(R.id.btn_status).setOnFastClickListener() {
                    activity?.let { host -> FlashRegisterActivity.startActivity(host) }
                }
            }
        }
    }


    /**
     * The executor belongs to the fragment, not its view, so its single thread is shut down in
     * onDestroy, while the periodic task on it is cancelled in onDestroyView.
     */
    private val mExecutor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    private var mFuture: ScheduledFuture<*>? = null
    private var mSpeechSynthesizer: SpeechSynthesizer? = null

    /**
     * Sends the stats request only once the online state is known: type is 1 when online and 0
     * when offline, so an online driver sends TodayDetailSend(21, 1, "2", userId). The reply comes
     * back through onMessage under the same cmd 21. This method is called from the scheduler
     * thread and from onOpen.
     */
    private fun sendTodayMessage() {
        if (viewModel?.isFlashDriverOnline?.value != null) {
            viewModel?.isFlashDriverOnline?.value.let {
                val type = if (it!!) {
                    1
                } else {
                    0
                }
                val todayDetailSend = TodayDetailSend(21, type, "2", App.getUserInfo().id.toInt())
                MessageManger.instance.sendMessage(Gson().toJson(todayDetailSend))
            }
        }
    }


    /**
     * The result feeds flashOnGoingOrderLiveData, whose observer opens the first ongoing order.
     */
    private fun getOnGongingOrder() {
        val onGoingOrderRequest = OnGoingOrderRequest()
        onGoingOrderRequest.orderType = 2
        onGoingOrderRequest.userType = 2
        viewModel?.getOnGongingOrder(onGoingOrderRequest)
    }

    /**
     * Sends status "2" for the grabbed order; success surfaces through updateOrderStatusLiveData,
     * which opens the order screen.
     */
    private fun snatchOrder(orderId: String) {
        val updateOrderStatusRequest = UpdateOrderStatusRequest()
        updateOrderStatusRequest.orderId = orderId
        updateOrderStatusRequest.status = "2"
        viewModel?.updateOrderStatus(updateOrderStatusRequest)
    }

    /**
     * All filter values are fixed, so refresh and load-more differ only in the isRefresh flag
     * forwarded to the view model.
     */
    private fun getData(isRefresh: Boolean = true) {
        val orderListRequest = OrderListRequest()
        orderListRequest.userType = "3"
        orderListRequest.type = "2"
        orderListRequest.payStatus = "2"
        orderListRequest.orderStatusList = arrayListOf("1")
        viewModel?.orderList(orderListRequest, isRefresh)
    }


    /**
     * Every observer uses the fragment itself as lifecycle owner and reads views through
     * viewDataBinding or getView().
     */
    private fun observerData() {
        viewModel?.orderLists?.observe(this, androidx.lifecycle.Observer {
            // Both loading indicators are closed because the observer cannot tell whether a
            // refresh or a load-more produced this list.
            viewDataBinding.recycleView.completeRefresh()
            viewDataBinding.recycleView.completeLoadMore()
            adapter?.setDatas(it)
        })

        // A successful start speaks a prompt and starts track reporting using the sid from the
        // start result rather than the user's stored sid.
        viewModel?.flashStartPickOrderResultListData?.observe(this, androidx.lifecycle.Observer {
            it?.let { result ->
                VoiceUtils.getInstance().speak(activity, "开始接单")
                TrackManger.get().startTrack(result.sid.toLong(),App.getUserInfo().id)
            }

        })
        // Track reporting always stops. When action equals MainActivity.CHANGE_USER, the app
        // routes to the main activity and finishes the host instead of speaking the stop prompt.
        viewModel?.flashStopPickOrderResultListData?.observe(this, androidx.lifecycle.Observer {
            TrackManger.get().stop()
            if (action== MainActivity.CHANGE_USER){
                ARouter.getInstance().build("/main/mainActivity").navigation()
                activity?.finish()
            }else{
                VoiceUtils.getInstance().speak(activity, "停止接单")
            }

        })

        viewModel?.flashOnGoingOrderLiveData?.observe(this, androidx.lifecycle.Observer {
            // isInit makes the order screen open automatically only for the first non-empty
            // ongoing-order result this fragment instance sees. The list shows the order hall, not
            // these orders.
            if (!it.isNullOrEmpty()&& isInit){
                isInit =false
                FlashDriverOrderOperateActivity.startActivity(requireContext(),it[0].getId())
            }
        })

        // Tools only arrive here after workClick asked for them behind a loading dialog, so the
        // dialog is closed before the picker opens.
        viewModel?.driverToolsLivaData?.observe(this, androidx.lifecycle.Observer {
            it?.also { driverTools ->
                dismissLoadingDialog()
                showDriverTools(driverTools)

            }
        })

        // Drives the work button's text and background and starts or stops track reporting; every
        // online-status result restarts reporting with the user's stored sid.
        viewModel?.isFlashDriverOnline?.observe(this, androidx.lifecycle.Observer {
            it?.let {isDriverOnline ->
                if (isDriverOnline) {
                    getView()!!.findViewById<TextView>(R.id.tv_jiedan).setText("接单中...")
                    getView()!!.findViewById<LinearLayout>(R.id.ln_receiver_desc).visibility = View.GONE
                    getView()!!.findViewById<TextView>(R.id.tv_jiedan).setBackgroundResource(R.drawable.solid_green_corner_25)
                    TrackManger.get().startTrack(App.getUserInfo().sid.toLong(),App.getUserInfo().id) //开始轨迹上报
                } else {
                    getView()!!.findViewById<TextView>(R.id.tv_jiedan).setText("点击接单")
                    getView()!!.findViewById<LinearLayout>(R.id.ln_receiver_desc).visibility = View.VISIBLE
                    getView()!!.findViewById<TextView>(R.id.tv_jiedan).setBackgroundResource(R.drawable.draw_driver_start)
                    TrackManger.get().stop()//结束轨迹上报
                }
            }

        })

        // A grab result is ignored when the fragment is detached (context null) or no order was
        // grabbed from this screen; otherwise a success prompt is spoken and the grabbed order's
        // screen opens.
        viewModel?.updateOrderStatusLiveData?.observe(this, androidx.lifecycle.Observer {
            if (it != null) {
                if (context == null) {
                    return@Observer
                } else {
                    if (pendingOrderId == null) {
                        return@Observer
                    }
                }
                VoiceUtils.getInstance().speak(activity, "抢单成功")
                FlashDriverOrderOperateActivity.startActivity(requireContext(),pendingOrderId!!)
            }
        })

        // Refreshes the status panel. If the driver is already online, track reporting restarts
        // with the sid from the fresh user info.
        viewModel?.userInfoLiveData?.observe(this, androidx.lifecycle.Observer {
            it?.also{userInfo ->
                updateUserStatus(userInfo.deliveryCheckStatus)
                viewModel?.isFlashDriverOnline?.value?.let {
                    if (it){
                        TrackManger.get().startTrack(userInfo.sid.toLong(),App.getUserInfo().id)
                    }
                }

            }
        })

        // The uploaded photo's url becomes fontImg of a new registration request.
        viewModel?.uploadFileResultData?.observe(this, androidx.lifecycle.Observer {
            it?.let { uploadFileResult ->
                var flashRegisterRequest = FlashRegisterRequest()
                flashRegisterRequest.fontImg = uploadFileResult.url
                viewModel?.flashRegister(flashRegisterRequest)
            }
        })

        // The toast only shows when an exception object is present, but the loading dialog is
        // dismissed either way so a failed tools request does not leave it open.
        viewModel?.exceptionMutableLiveData?.observe(this, androidx.lifecycle.Observer {
            it?.let {
                ToastUtil.shortShow(it.displayMessage)
            }
            dismissLoadingDialog()
        })

    }

    /**
     * Location updates with an empty address are skipped, so the label keeps the last readable
     * address.
     */
    private val callback: LocationManger.OnLocationChangedListener = object : LocationManger.OnLocationChangedListener {
        override fun OnLocationChanged(location: BDLocation?) {
            location?.apply {
                if (AppUtil.isEmpty(address.address)) return

                viewDataBinding.tvLocation.text = getAddress(location)
            }
        }
    }


    /**
     * Bound to the layout through viewDataBinding.fragment. Nothing happens while the online state
     * is still unknown. When online, a confirmation dialog leads to stopPickOrder. When offline,
     * cached tools open the picker directly; otherwise the tools are fetched and the
     * driverToolsLivaData observer opens the picker.
     */
    fun workClick() {
        viewModel?.let {
            if (it.isFlashDriverOnline.value != null){
                it.isFlashDriverOnline.value.let {
                    if (it!!) {
                        val toastDialog = ToastDialog(context, "确认停止接单", "请确认您是否停止接单")
                        toastDialog.setOnButtonClickListener(object : ToastDialog.OnButtonClickListener {
                            override fun sure() {
                                toastDialog.dismiss()
                                stopPickOrder()
                            }

                            override fun cancle() {
                                toastDialog.dismiss()
                            }
                        })
                        toastDialog.show()
                    } else {//开始
                        val driverTools = viewModel?.driverToolsLivaData?.value
                        if (driverTools.isNullOrEmpty()) {
                            showLoadingDialog("")
                            viewModel?.getDriverTools()
                            return
                        }
                        showDriverTools(driverTools)
                    }
                }
            }

        }

    }

    /**
     * Choosing any entry starts taking orders; getItem supplies each row's label from the same
     * list by index.
     */
    fun showDriverTools(driverTools: List<CommonToolsResult.ValueBean>) {
        val dialog = SingleSelectDialog<CommonToolsResult.ValueBean>(context)
        dialog.setDatas("选择出行交通", driverTools)
        dialog.setOnSelectListener(object : SingleSelectDialog.OnSelectListener<CommonToolsResult.ValueBean> {
            override fun OnSelect(dataBean: CommonToolsResult.ValueBean) {
                startPickOrder()
            }

            override fun getItem(index: Int): String {
                return driverTools[index].name
            }
        })
        dialog.show()
    }

    /**
     * Uses type "4", the same value sent by startPickOrder and getUserOnlineStatus.
     */
    fun stopPickOrder() {
        var stopOrderRequest = StopOrderRequest()
        stopOrderRequest.type = "4"
        viewModel?.stopPickOrder(stopOrderRequest)

    }

    /**
     * Sends nothing when LocationManger has no location yet. The location string is longitude
     * first, so longitude 116.4 and latitude 39.9 give "116.4,39.9"; the city code comes from the
     * same location's adCode.
     */
    fun startPickOrder() {
        LocationManger.instance.getLocation()?.run {
            var startPickOrderRequest = StartPickOrderRequest()
            var locations = arrayListOf<StartPickOrderRequest.LocationData>()
            val locationData = StartPickOrderRequest.LocationData()
            locationData.location = longitude.toString() + "," + latitude.toString()
            locations.add(locationData)
            startPickOrderRequest.location = locations
            startPickOrderRequest.cityCode = adCode
            startPickOrderRequest.type = "4"
            viewModel?.startPickOrder(startPickOrderRequest)
        }
    }

    /**
     * Returns the first POI name when the POI list is non-empty; a null or empty list falls back
     * to the formatted address string.
     */
    private fun getAddress(location: BDLocation): String {


        location.run {
            if (poiList != null) {
                return if (poiList.size > 0) {
                    poiList[0].name
                } else {
                    addrStr
                }
            }
        }
        return location.addrStr
    }


    fun jumpTaskRunning() {
        ARouter.getInstance().build("/flash_driver/DriverTaskRunningActivity").navigation(activity, LoginNavigationCallbackImpl())
    }

    /**
     * Without a token nothing is requested; otherwise the ongoing orders, order list and online
     * status are reloaded each time the fragment resumes.
     */
    override fun onResume() {
        super.onResume()
        var token = Constants.TOKEN
        if (token == null || token.isEmpty()) {
            return
        }
        getOnGongingOrder()
        getData()
        getUserOnlineStatus()
    }

    private fun getUserOnlineStatus() {
        val isOnlineRequest = IsOnlineRequest()
        isOnlineRequest.type = "4"
        viewModel?.isUserOnline(isOnlineRequest)
    }

    /**
     * Detaches from the shared location and socket managers so they stop calling into a view that
     * no longer exists; cancel(true) may interrupt a send already running on the executor thread.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LocationManger.instance.removeListener(callback)
        MessageManger.instance.removeListener(this)
        VoiceUtils.getInstance().release()
        mFuture?.run {
            if (!isCancelled) {
                cancel(true)
            }
        }
    }

    /**
     * Shutting down here rather than in onDestroyView matches the executor being a fragment field
     * created once per instance.
     */
    override fun onDestroy() {
        super.onDestroy()
        mSpeechSynthesizer?.release()
        mExecutor.shutdown()
    }

    /**
     * Only cmd 21 is handled, and replies whose data.type is not "2" are dropped. Nothing is shown
     * while detached from an activity, and the binding is updated on the UI thread.
     */
    override fun onMessage(cmd: Int, text: String) {
        when (cmd) {
            21 -> {
                val todayDetailReceiver = Gson().fromJson(text, TodayDetailReceiver::class.java)
                activity?.run {
                    if (todayDetailReceiver.data.type != "2") return
                    runOnUiThread { viewDataBinding.todayDetail = todayDetailReceiver }
                }
            }
            else -> {}
        }
    }

    /**
     * When the socket opens and no figures are shown yet, stats are requested at once instead of
     * waiting for the next 30-second tick.
     */
    override fun onOpen() {
        super.onOpen()
        if (viewDataBinding.todayDetail == null) {
            sendTodayMessage()
        }
    }


    /**
     * Compared with MainActivity.CHANGE_USER when stopping takes effect; the default empty value
     * takes the spoken-prompt path.
     */
    var action: String = ""
}
