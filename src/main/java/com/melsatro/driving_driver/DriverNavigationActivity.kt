/*
 * Runs the driver's screen for a single order and drives the order's status forward. The order
 * detail comes from the view model, and updateOrderStatus switches the UI, map navigation and
 * trace tracking for each status string from "3" to "11". The AMapNavi init callback and
 * updateOrderStatus both call calculatePoint, so a route is computed once both the navigator and
 * the order detail are ready, and a successful route starts GPS navigation. The main button goes
 * through updateOrder, which either opens a dialog (photo, arrival, payment code) or asks the
 * server for status+1; the server's reply triggers a fresh detail fetch, which closes the loop.
 * Location fixes and socket commands 22 and 11 push trip info or refresh the detail, and
 * initEventAndData registers three listeners that onDestroy removes again.
 */
package com.melsatro.driving_driver

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.os.SystemClock
import android.util.Log
import android.view.View

import androidx.lifecycle.ViewModelProvider

import cn.refactor.lib.colordialog.PromptDialog

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.enums.NaviType
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.NaviLatLng
import com.baidu.location.BDLocation
import com.google.gson.Gson
import com.melsatro.common_view.OrderStatus
import com.melsatro.common_view.dialog.DaoHangDialog
import com.melsatro.conmon.arouter.LoginNavigationCallbackImpl
import com.melsatro.conmon.base.App
import com.melsatro.conmon.base.BaseActivity
import com.melsatro.conmon.dialog.ToastDialog
import com.melsatro.conmon.listener.ScreenListener
import com.melsatro.conmon.listener.SimpleAMapNaviListener
import com.melsatro.conmon.listener.SimpleAMapNaviViewListener
import com.melsatro.conmon.model.request.OrderWaitRequest
import com.melsatro.conmon.model.result.OrderDetailResult
import com.melsatro.conmon.model.result.UpdateOrderStatusRequest
import com.melsatro.conmon.util.AppUtil
import com.melsatro.conmon.util.TimeUtil
import com.melsatro.conmon.util.ToastUtil
import com.melsatro.conmon.util.baidumap.LocationManger
import com.melsatro.conmon.util.baidumap.TrackManger
import com.melsatro.conmon.util.openCamera
import com.melsatro.conmon.util.setOnFastClickListener
import com.melsatro.driving_driver.activity.DriverOrderCancelActivity
import com.melsatro.driving_driver.databinding.ActivityDriverNavigationBinding
import com.melsatro.driving_driver.dialog.DialogUploadPic
import com.melsatro.driving_driver.message.OrderDetailReceive
import com.melsatro.driving_driver.message.OrderDetailSend
import com.melsatro.socket.MessageListener
import com.melsatro.socket.MessageManger

import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener

import kotlinx.android.synthetic.main.activity_driver_navigation.*

import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date

/**
 *代驾订单导航界面
 */
@Route(path = "/driving_driver/DriverNavigationActivity")
class DriverNavigationActivity : BaseActivity<ActivityDriverNavigationBinding>(), MessageListener,
    TrackManger.TraceListener {

    /**
     * Created lazily and scoped to this activity; observerData subscribes to its LiveData before
     * the first getOrderDetail request is made.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(DriverNavigationViewModel::class.java)
    }
    /**
     * Read from the intent extra in initEventAndData and again in onNewIntent; when the extra is
     * missing, no detail is ever requested.
     */
    private var orderId: String? = null
    private lateinit var handler: MyHandler
    /**
     * The payment-code dialog; updateOrderStatus dismisses it on every detail update, so it closes
     * once payment moves the status past "6".
     */
    private var dialog: QRCodeDialog? = null
    /**
     * Filled once in initNav from strategyConvert; only calculateDriveRoute uses it, for the leg
     * to the destination.
     */
    private var strategy = 0
    private var aMapNavi: AMapNavi? = null
    private var trackHandler: Handler? = null
    private var timeCount: TimeCount? = null
    /**
     * Milliseconds left in the ten-minute pickup window, recomputed each time status "4" is shown.
     */
    private var time = 0L
    /**
     * The latest order detail, set first thing in updateOrderStatus; updateOrder, getNextStatus,
     * the timers, the runnable and sendOrderMessage all read it.
     */
    private var orderInfo: OrderDetailResult? = null
    /**
     * Set only when status "5" is shown. Statuses "7" and "8" close the screen automatically only
     * if this instance saw the trip in progress.
     */
    private var lastOrderStatus: OrderStatus? = null
    private var screenListener: ScreenListener? = null
    /**
     * Target passed to the external navigation dialog. It stays empty until a status from "3" to
     * "6" fills it with the pickup or destination coordinates, and nav() refuses to open while it
     * is empty.
     */
    private var navLatitude: String = ""
    private var navLongitude: String = ""

    //取图片url
    var picUrl: String? = null
    /**
     * Created anew by each takeReceivePickImg call. It receives the uploaded image URL and is
     * dismissed when a status update response arrives.
     */
    var dialogUploadPic: DialogUploadPic? = null

    /**
     * Set to true by onStopTraceCallback; the runnable polls it to learn when the previous trace
     * has stopped.
     */
    private var isStop = false
    /**
     * Posted when status "5" starts. It checks every 500 ms whether the trace service has reported
     * a stop; once it has, it starts the order track (which the status-5 branch also calls
     * directly) and clears the flag, ending the polling.
     */
    val runnable: Runnable = object : Runnable {
        override fun run() {
            Log.v(TAG, "TraceCallback")
            if (isStop) {//当前轨迹服务运行状态为停止
                orderInfo?.let {
                    startOrderTrack(it)
                }
                isStop = false
                Log.v(TAG, "TraceCallback remove")
            } else if (trackHandler != null) {
                trackHandler?.postDelayed(this, 500)
            }
        }
    }

    companion object {
        const val ORDER_ID = "orderId"

        @JvmStatic
        fun startActivity(context: Context, orderId: String) {
            // Routes to this screen with the order id as the ORDER_ID extra, passing
            // LoginNavigationCallbackImpl as the navigation callback.
            ARouter.getInstance().build("/driving_driver/DriverNavigationActivity")
                .withString(ORDER_ID, orderId)
                .navigation(context, LoginNavigationCallbackImpl())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_driver_navigation
    }

    /**
     * Order matters here. handler is lateinit and must be assigned before any detail reaches
     * updateOrderStatus, and initNav creates aMapNavi before observerData, so the first detail can
     * already compute a route.
     */
    override fun initEventAndData() {
        orderId = intent.getStringExtra(ORDER_ID)
        viewDataBinding.setActivity(this)
        handler = MyHandler(this)
        trackHandler = Handler()
        initNav()
        initToolbar()
        observerData()
        orderId?.let {
            getOrderDetail(it)
        }

        // These three registrations are undone in onDestroy; each one keeps this activity
        // referenced from a shared manager until then.
        LocationManger.getInstance().addListener(callback)
        TrackManger.get().addListener(this)
        MessageManger.getInstance().addListener(this)
    }

    private fun initToolbar() {
        title = ""
        toolbar?.setBackgroundColor(resources.getColor(R.color.transparency))
        initGoBack(R.mipmap.icon_back)
        tv_right?.text = "取消订单"
        tv_right?.setBackgroundResource(R.drawable.draw_main_select)
        tv_right?.setTextColor(resources.getColor(R.color.white))
        // cancelOrder only shows a prompt and offers to call service; it never changes the order.
        tv_right?.setOnFastClickListener {
            cancelOrder()
        }
    }

    /**
     * 初始化导航
     */
    private fun initNav() {
        aMapNaviView.setAMapNaviViewListener(object : SimpleAMapNaviViewListener() {

        })
        aMapNaviView?.onCreate(savedInstanceState)
        val options = aMapNaviView?.viewOptions
        options?.isLayoutVisible = false  //设置导航界面UI是否显示
        options?.isAutoDrawRoute = true//自动绘制路线
        options?.isTrafficBarEnabled = false //设置是否显示路况
        options?.isAutoChangeZoom = true//设置是否自动缩放地图
        options?.isAutoLockCar = true//设置是否锁车
        options?.isAfterRouteAutoGray = true  //设置走过的路线是否置灰
        aMapNaviView?.viewOptions = options
        // Shared navigator built from the application context. Its listener is removed and the
        // navigator destroyed in onDestroy.
        aMapNavi = AMapNavi.getInstance(applicationContext)
        aMapNavi?.setUseInnerVoice(true) //使用内置语音播报
        aMapNavi?.addAMapNaviListener(simpleAMapNaviListener)
        aMapNavi?.let {
            strategy =
                it.strategyConvert(true, false, false, false, true)
        }
    }

    /**
     * Only status "3" (route to pickup) and status "5" (route to destination) compute a route;
     * every other status leaves navigation unchanged. It is called from onInitNaviSuccess and from
     * updateOrderStatus, whichever happens later.
     */
    private fun calculatePoint(orderInfo: OrderDetailResult) {
        val orderStatus = OrderStatus.convert2OrderStatus(orderInfo)
        when (orderStatus?.status) {
            "3" -> {//开始导航
                calculateStartPoint(orderInfo)
            }
            "5" -> {//开始行程
                calculateEndPoint(orderInfo)
            }
        }
    }

    private fun calculateStartPoint(orderInfo: OrderDetailResult) {
        // When LocationManger has no location yet, apply is skipped and no route is calculated.
        LocationManger.getInstance().getLocation()?.apply {
            // Uses calculateRideRoute from the current position to the pickup point; unlike the
            // destination leg, this call takes no strategy.
            aMapNavi?.calculateRideRoute(
                NaviLatLng(this.latitude, this.longitude),
                NaviLatLng(orderInfo.startLatitude.toDouble(), orderInfo.startLongitude.toDouble())
            )
        }
    }

    private fun calculateEndPoint(orderInfo: OrderDetailResult) {
        LocationManger.getInstance().getLocation()?.apply {
            // Drive route with a single start and a single end, no waypoints, and the strategy
            // from initNav.
            aMapNavi?.calculateDriveRoute(
                listOf(NaviLatLng(this.latitude, this.longitude)),
                listOf(
                    NaviLatLng(
                        orderInfo.endLatitude.toDouble(),
                        orderInfo.endLongitude.toDouble()
                    )
                ),
                null,
                strategy
            )
        }
    }

    /**
     * Route success always starts GPS navigation, so each recalculation on status "3" or "5"
     * restarts guidance.
     */
    private val simpleAMapNaviListener = object : SimpleAMapNaviListener() {
        override fun onInitNaviSuccess() {
            super.onInitNaviSuccess()
            orderInfo?.let { calculatePoint(it) }
        }

        override fun onCalculateRouteSuccess(aMapCalcRouteResult: AMapCalcRouteResult?) {
            super.onCalculateRouteSuccess(aMapCalcRouteResult)
            aMapNavi?.startNavi(NaviType.GPS)
        }
    }

    private fun observerData() {
        // Each detail update refreshes the binding and then runs the status switch.
        viewModel.orderDetailLiveData.observe(this) {
            viewDataBinding.data = it
            updateOrderStatus(it)
        }
        viewModel.uploadFileResultData.observe(this) {
            if (it != null) {
                // The URL is kept for the next updateOrderInternal call and shown in the upload
                // dialog; the dialog's confirm button requires it.
                picUrl = it.url
                dialogUploadPic?.setPic(picUrl)
            }
        }
        // The update response is not used directly. Closing the photo dialog and refetching the
        // detail makes the server's status drive the UI.
        viewModel.updateOrderStatusLiveData.observe(this) {
            dialogUploadPic?.dismissDialog()
            orderId?.let { id -> getOrderDetail(id) }
        }
        viewModel.orderWaitLiveData.observe(this){
            if(it!=null){
                // The label flips only on a non-null response. orderWait reads this label to
                // decide whether to send start or stop, so the label is the only wait state.
                if (tv_wait.text == "开始等待"){
                    tv_wait.text = "停止等待"
                }else{
                    tv_wait.text = "开始等待"
                }
            }
        }
        viewModel.exceptionMutableLiveData.observe(this) {
            ToastUtil.shortShow(it.displayMessage)
        }
    }

    private fun getOrderDetail(orderId: String) {
        viewModel.getOrderDetail(orderId)
    }

    /**
     * 显示收款码
     */
    private fun showQRDialog() {
        // A new dialog is created on every call and kept in the field, so the next
        // updateOrderStatus can dismiss it.
        dialog = QRCodeDialog(this)
        dialog?.show()
        orderId?.let { dialog?.setData(this, it) }
    }

    /**
     * 到达目的地提示
     */
    private fun showArriveOrderDialog() {
        // Confirming stops the current trace and then asks for status+1, which moves "5" to "6".
        val dialog = ToastDialog(mContext, "确认到达目的地", "请确认您是否确认到达目的地")
        dialog.setOnButtonClickListener(object : ToastDialog.OnButtonClickListener {
            override fun sure() {
                dialog.dismiss()
                TrackManger.get().stop()
                updateOrderInternal()
            }

            override fun cancle() {
                dialog.dismiss()
            }
        })
        dialog.show()
    }


    /**
     * 开始导航
     */
    fun nav() {
        val daoHangDialog = DaoHangDialog(this)
        // Both coordinates must be non-empty; before status "3" is shown they are still "", so
        // only the toast appears.
        if (!AppUtil.isEmpty(navLatitude) && !AppUtil.isEmpty(navLongitude)) {
            daoHangDialog.show(navLatitude, navLongitude)
        } else {
            ToastUtil.shortShow("暂无导航数据")
        }
    }

    /**
     * 更新订单状态
     */
    fun updateOrder() {
        // Main button dispatch by current status. Statuses not listed, such as "3", go straight to
        // the server; for example "3" requests "4".
        val orderStatus = OrderStatus.convert2OrderStatus(orderInfo)
        when (orderStatus?.status) {
            "4" -> {//到达上车点
                takeReceivePickImg()
            }
            "6" -> {//收款
                showQRDialog()
            }
            "5" -> {//到达目的地
                showArriveOrderDialog()
            }
            "7","8"->{//订单已结束，返回
                finish()
            }
            else -> {//其他
                updateOrderInternal()
            }
        }
    }

    /**
     * picUrl is sent with every status request and is null unless a photo was uploaded on this
     * screen. The response reaches updateOrderStatusLiveData, which refetches the detail.
     */
    internal fun updateOrderInternal() {
        val request = UpdateOrderStatusRequest()
        request.orderId = orderInfo?.orderId
        request.status = getNextStatus()
        request.receivePickImg = picUrl
        viewModel.updateOrderStatus(request)
    }


    private fun getNextStatus(): String {
        // Parses the status as an integer and adds one; for example "4" gives "5".
        return (orderInfo?.status?.toInt()?.plus(1)).toString()
    }

    /**
     * 取上车图片
     */
    private fun takeReceivePickImg() {
        // The dialog has three buttons. Confirm needs an uploaded photo and then advances "4" to
        // "5"; refuse asks again and only closes dialogs; take photo opens the camera and uploads
        // the shot.
        dialogUploadPic = DialogUploadPic()
        dialogUploadPic?.showDialog(mContext)
        dialogUploadPic?.setOnButtonClickListener(object : DialogUploadPic.OnButtonClickListener {
            override fun sure() {
                // picUrl is filled only by the upload observer, so confirming before the upload
                // finishes just shows the toast.
                if (AppUtil.isEmpty(picUrl)) { //图片地址
                    ToastUtil.shortShow("请先拍照片")
                    return
                }
                updateOrderInternal()
            }

            override fun cancle() {
                // Confirming this refusal only closes both dialogs; no request is sent and the
                // status stays "4".
                val dialog = ToastDialog(mContext, "确认拒绝？", "您将被视为违规，扣除代驾分，\n罚款元")
                dialog.setOnButtonClickListener(object : ToastDialog.OnButtonClickListener {
                    override fun sure() {
                        dialogUploadPic?.dismissDialog()
                        dialog.dismiss()
                    }

                    override fun cancle() {
                        dialog.dismiss()
                    }
                })
                dialog.show()
            }

            override fun takePhoto() {
                openCamera(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: List<LocalMedia>) {
                        // Prefers the compressed file and falls back to the cropped one; only the
                        // first result is used.
                        val path = if (result[0].compressPath == null) {
                            result[0].cutPath
                        } else {
                            result[0].compressPath
                        }
                        // A single multipart part named "file", typed image/png, with the local
                        // path as its filename. The result arrives through uploadFileResultData.
                        val fbody = RequestBody.create(MediaType.parse("image/png"), File(path))
                        val formData = MultipartBody.Part.createFormData("file", path, fbody)
                        val files = ArrayList<MultipartBody.Part>()
                        files.add(formData)
                        viewModel.uploadFile(files)
                    }

                    override fun onCancel() {
                        // Cancelling the camera closes the whole upload dialog, not just the
                        // picker.
                        dialogUploadPic?.dismissDialog()
                    }

                })
            }
        })
    }

    /**
     * Tracks under the order's sid and orderId. startSelfTrack uses the driver's sid and id
     * instead; statuses "3", "4" and "9" to "11" use the driver track, and "5" uses the order
     * track.
     */
    private fun startOrderTrack(orderInfo: OrderDetailResult) {
        TrackManger.get().startTrack(orderInfo.sid.toLong(), orderInfo.orderId)
    }

    /**
     * 启动自己的轨迹
     */
    private fun startSelfTrack(orderInfo: OrderDetailResult) {
        TrackManger.get().startTrack(orderInfo.driverSid.toLong(), orderInfo.driverId)
    }

    override fun onResume() {
        super.onResume()
        aMapNaviView?.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        orderId = intent.getStringExtra(ORDER_ID)
        orderId?.let { getOrderDetail(it) }
    }

    override fun onStart() {
        super.onStart()
        // Refreshes navigation info and resumes voice guidance whenever the screen becomes
        // visible; onStop silences it.
        aMapNavi?.refreshNaviInfo()
        aMapNavi?.readNaviInfo()
        aMapNavi?.startSpeak()
    }

    override fun onStop() {
        super.onStop()
        aMapNavi?.stopSpeak()
    }

    /**
     * Tears down everything started on this screen: the trace polling, the countdown, navigation,
     * the clock messages and the three listeners added in initEventAndData.
     */
    override fun onDestroy() {
        super.onDestroy()
        trackHandler?.removeCallbacks(runnable)
        trackHandler = null
        timeCount?.cancel()
        aMapNavi?.removeAMapNaviListener(simpleAMapNaviListener)
        aMapNavi?.destroy()
        aMapNaviView?.onDestroy()
        handler.removeMessages(1)
        MessageManger.getInstance().removeListener(this)
        TrackManger.get().removeListener(this)
        LocationManger.getInstance().removeListener(callback)
    }

    /**
     * Refreshes tv_time with the current HH:mm and reposts itself every 60 seconds. Status "5"
     * starts it, and it clears its own queue once the activity is finishing or destroyed.
     */
    class MyHandler(val activity: DriverNavigationActivity) : Handler() {
        private val weakReference: WeakReference<DriverNavigationActivity>
            get() = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                weakReference.get()?.let {
                    if (it.isFinishing() || it.isDestroyed) {
                        removeCallbacksAndMessages(null)
                        return
                    }
                    val dateFormat = SimpleDateFormat("HH:mm")
                    val date = Date(System.currentTimeMillis())
                    it.tv_time.text = dateFormat.format(date)
                    sendEmptyMessageDelayed(1, 60 * 1000)
                } ?: removeCallbacksAndMessages(null)
            }
        }
    }

    /**
     * The pickup countdown started for status "4". Ticks redraw the button as mm:ss only while the
     * status is still "4", and finishing acts only if the status is already "5".
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            val orderStaus = OrderStatus.convert2OrderStatus(orderInfo);
            when (orderStaus?.status) {
                "4" -> {
                    // For example, 425000 ms left gives min 7 and sec 5, so the button reads
                    // "07:05".
                    val min = (millisUntilFinished / (1000 * 60)).toInt()
                    val sec = (millisUntilFinished % (1000 * 60) / 1000).toInt()
                    tv_submit.text = "我已接到乘客 (倒计时" +
                            ((if (min < 10) "0$min" else "$min") +
                                    ":" + (if (sec < 10) "0$sec" else "$sec") + ")")
                }
            }

        }

        override fun onFinish() {
            val orderStaus = OrderStatus.convert2OrderStatus(orderInfo);
            when (orderStaus?.status) {
                "5" -> {
                    chronometer.visibility = View.VISIBLE
                    // A chronometer shows elapsedRealtime minus base, which here is now minus
                    // arrivedTime minus ten minutes. Arrival 12 minutes ago therefore displays
                    // 02:00.
                    chronometer.base = SystemClock.elapsedRealtime() +
                            TimeUtil.timeStrToMillis(orderInfo?.arrivedTime) - System.currentTimeMillis() +
                            10 * 60 * 1000
                    chronometer.start()
                }

            }
        }

    }

    override fun onStartTraceCallback(status: Int, message: String?) {
    }

    override fun onStopTraceCallback(status: Int, message: String?) {
        // Only sets the flag; the runnable picks it up on its next 500 ms check.
        isStop = true;
    }

    override fun onStartGatherCallback(status: Int, message: String?) {
    }

    override fun onStopGatherCallback(status: Int, message: String?) {
    }

    override fun isTranslate(): Boolean {
        return true
    }

    private fun cancelOrder() {
        PromptDialog(this).setDialogType(PromptDialog.DIALOG_TYPE_INFO)
            .setAnimationEnable(true)
            .setTitleText("提示")
            .setContentText("当前暂不支持取消订单，请联系客服")
            .setPositiveListener("确定") { dialog ->
                dialog?.dismiss()
                // Dials the service number from the app config after the prompt is dismissed.
                AppUtil.callPhone(this, App.getAppConfigInfo().onlineServiceTel)
            }.show()
    }

    /**
     * 发送订单相关信息,费用信息
     */
    private fun sendOrderMessage() {
        // Sends only while the status is "5" and the detail is loaded. It runs when status "5" is
        // entered and on every usable location fix, so trip data is pushed repeatedly during the
        // drive.
        val orderStatus = OrderStatus.convert2OrderStatus(orderInfo)
        if (orderStatus?.status == "5" && orderInfo != null) {
            val message = OrderDetailSend(
                22,
                orderInfo!!.areaCode,
                "1",
                orderInfo!!.sid,
                orderInfo!!.orderId,
                //没有下单时间标签时使用创建时间
                orderInfo!!.orderTimeLabel ?: orderInfo!!.createTime
            )
            MessageManger.getInstance().sendMessage(Gson().toJson(message))
        }
    }

    /**
     * Socket messages are applied through runOnUiThread. Command 22 fills the price binding from
     * the JSON, command 11 refetches the order detail, and every other command is ignored.
     */
    override fun onMessage(cmd: Int, text: String) {
        when (cmd) {
            22 -> {//订单费用信息
                runOnUiThread {
                    val bean = Gson().fromJson(text, OrderDetailReceive::class.java)
                    viewDataBinding.orderPriceData = bean
                }
            }
            11 -> {//刷新订单详情
                runOnUiThread {
                    orderId?.let {
                        getOrderDetail(it)
                    }
                }
            }
            else -> return
        }
    }

    /**
     * 开始或停止等待
     */
    fun orderWait(){

        // Sends "1" when the label shows the start text and "0" otherwise. The label flips only
        // after the server answers, so pressing again before the answer sends the same type again.
        var type:String = "0"
        if(tv_wait.text=="开始等待"){
            type = "1"
        }
        orderInfo?.let {
            val orderWaitRequest: OrderWaitRequest = OrderWaitRequest()
            orderWaitRequest.type = type
            // The request uses the detail's id field rather than its orderId field.
            orderWaitRequest.orderId = it.id
            viewModel.orderWait(orderWaitRequest)
        }

    }

    /**
     * Stores the detail before switching, so timers, dialogs and button handlers read the new
     * status. The payment dialog is dismissed on every update.
     */
    private fun updateOrderStatus(info: OrderDetailResult) {
        val orderStatus = OrderStatus.convert2OrderStatus(info)
        orderInfo = info
        tv_phone.text = info.hideCustomerPhone
        tv_money.text = "预估计¥" + info.price
        dialog?.dismiss()
        when (orderStatus?.status) {
            "3" -> {//开始导航
                tv_right?.visibility = View.VISIBLE
                // Statuses "3" and "4" both target the pickup point and use the driver's own
                // trace.
                navLatitude = info.startLatitude.toString()
                navLongitude = info.startLongitude.toString()
                startSelfTrack(info)
                cardView.visibility = View.VISIBLE
                frameLayout.visibility = View.GONE
                tv_submit.text = "已到达起点"
                tv_people.text = "请尽快到达"
                // Computes the route to pickup; if the navigator is not initialised yet,
                // onInitNaviSuccess does it later.
                calculatePoint(info)
            }
            "4" -> {//到达上车点
                tv_right?.visibility = View.VISIBLE
                navLatitude = info.startLatitude.toString()
                navLongitude = info.startLongitude.toString()
                startSelfTrack(info)
                cardView.visibility = View.VISIBLE
                frameLayout.visibility = View.GONE
                tv_people.text = "已到达起点"
                // Ten minutes minus the time elapsed since arrivePickTime, in ms. Example: arrival 3
                // minutes ago gives 600000 - 180000 = 420000, so the countdown starts at 07:00.
                time = 10 * 60 * 1000 - (System.currentTimeMillis() -
                        TimeUtil.timeStrToMillis(info.arrivePickTime))
                // Once the window has passed, the screen shows the elapsed-overtime chronometer
                // instead of a countdown.
                if (time <= 0) {
                    chronometer.visibility = View.VISIBLE
                    chronometer.stop()
                    chronometer.base = SystemClock.elapsedRealtime() +
                            TimeUtil.timeStrToMillis(info.arrivedTime) -
                            System.currentTimeMillis() + 10 * 60 * 1000
                    chronometer.start()
                } else {
                    // Cancels any earlier countdown first, so repeated status-4 updates never run
                    // two timers against the same button.
                    timeCount?.cancel()
                    timeCount = TimeCount(time, 1000)
                    timeCount?.start()
                }
            }
            "5" -> {//开始行程
                // Records that this instance saw the trip in progress, which lets statuses "7" and
                // "8" close the screen automatically.
                lastOrderStatus = OrderStatus.ORDER_STATUS_START_DRIVING
                tv_right?.visibility = View.GONE
                aMapNavi?.stopNavi()
                navLatitude = info.endLatitude.toString()
                navLongitude = info.endLongitude.toString()
                // Stops the driver trace and starts the order trace. The runnable posted below
                // starts the order trace again once the stop callback sets isStop.
                TrackManger.get().stop()
                startOrderTrack(info)
                trackHandler?.postDelayed(runnable, 500)
                //推送订单信息
                sendOrderMessage()
                tv_close.text = "行驶中"
                tv_date.text = TimeUtil.getMonthAndDate(info.createTime)
                // Starts the minute-by-minute clock in tv_time.
                handler.sendEmptyMessage(1)
                tv_orderfee.text = info.price
                tv_wait_money.visibility = View.GONE
                frameLayout.visibility = View.VISIBLE
                cardView.visibility = View.GONE
                tv_submit.text = "到达目的地"
                tv_wait.visibility = View.VISIBLE
                // Computes the route from the current position to the destination.
                calculatePoint(info)
            }
            "6" -> {//行程结束，待付款
                tv_right?.visibility = View.GONE
                navLatitude = info.endLatitude.toString()
                navLongitude = info.endLongitude.toString()
                // Payment is pending, so navigation and tracing stop and the main button shows the
                // payment code.
                aMapNavi?.stopNavi()
                TrackManger.get().stop()
                iv_right?.visibility = View.GONE
                tv_close.text = "待付款"
                tv_date.text = TimeUtil.getMonthAndDate(info.createTime)
                tv_time.text = TimeUtil.getHourAndMinute(info.createTime)
                tv_orderfee.text = info.price
                tv_distance.text = info.orderDistance
                tv_wait_money.visibility = View.GONE
                frameLayout.visibility = View.VISIBLE
                cardView.visibility = View.GONE
                tv_submit.text = "显示收款码"
                tv_wait.visibility = View.GONE
            }
            "7" -> {//已付款
                tv_right?.visibility = View.GONE
                TrackManger.get().stop()
                iv_right?.visibility = View.GONE

                tv_close.text = "已付款"
                tv_date.text = TimeUtil.getMonthAndDate(info.createTime)
                tv_time.text = TimeUtil.getHourAndMinute(info.createTime)
                tv_distance.text = info.orderDistance
                tv_orderfee.text = info.price
                tv_wait_money.visibility = View.GONE
                frameLayout.visibility = View.VISIBLE
                cardView.visibility = View.GONE
                tv_right?.visibility = View.GONE
                tv_submit.text = "客户已付款，点击返回"
                // A paid order opened later than status "5" stays on screen; in that case
                // updateOrder's "7"/"8" branch closes it when the button is pressed.
                if(lastOrderStatus==OrderStatus.ORDER_STATUS_START_DRIVING){
                    finish()
                }

            }
            "8" -> {//已评价
                tv_right?.visibility = View.GONE
                TrackManger.get().stop()
                tv_distance.text = info.orderDistance

                iv_right?.visibility = View.GONE
                tv_close.text = "已评价"
                tv_date.text = TimeUtil.getMonthAndDate(info.createTime)
                tv_time.text = TimeUtil.getHourAndMinute(info.createTime)
                tv_orderfee.text = info.price
                tv_wait_money.visibility = View.GONE
                frameLayout.visibility = View.VISIBLE
                cardView.visibility = View.GONE
                tv_right?.visibility = View.GONE
                tv_submit.text = "客户已付款，点击返回"
                if(lastOrderStatus==OrderStatus.ORDER_STATUS_START_DRIVING){
                    finish()
                }
            }
            "9", "10", "11" -> { //跳转订单取消页面
                TrackManger.get().stop()
                tv_right?.visibility = View.GONE
                startSelfTrack(info)
                DriverOrderCancelActivity.startActivity(this, info.id)
                finish()
            }
        }
    }

    /**
     * GPS, offline and network fixes push the order message; any other location type shows a
     * permission toast, and null fixes are ignored.
     */
    private val callback = object : LocationManger.OnLocationChangedListener {
        override fun OnLocationChanged(bdLocation: BDLocation?) {
            if (bdLocation != null) {
                if (bdLocation.locType == BDLocation.TypeGpsLocation || bdLocation.locType == BDLocation.TypeOffLineLocation || bdLocation.locType == BDLocation.TypeNetWorkLocation) {
                    sendOrderMessage()
                } else
                    ToastUtil.shortShow("定位失败，请检查权限")
            }
        }
    }
}
