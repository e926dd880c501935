/*
 * Runs a driving order on a map. Intent extras give the start and end points and maybe an order
 * id, so the screen either asks ConfirmCallViewModel for a predicted price or loads the order
 * detail. Each detail is stored in result and redraws the panels, title, timer and markers by its
 * status string. While no route overlay exists, it also asks AMapNavi for a route, which the
 * success callback draws. Location fixes, TrackManger callbacks and socket messages move the car
 * and update the distance text, reading result and the track ids set from it. initEventAndData
 * registers the listeners last, and onDestroy removes them.
 */
package com.melsatro.driving

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.maps.utils.overlay.SmoothMoveMarker
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.NaviLatLng
import com.amap.api.navi.model.RouteOverlayOptions
import com.amap.api.navi.view.RouteOverLay
import com.amap.api.track.query.entity.Point
import com.baidu.location.BDLocation
import com.blankj.utilcode.util.ToastUtils
import com.facebook.drawee.view.SimpleDraweeView
import com.google.gson.Gson
import com.melsatro.common_view.OrderStatus
import com.melsatro.common_view.activity.CouponActivity
import com.melsatro.common_view.activity.WebViewActivity
import com.melsatro.common_view.dialog.CommentDialog
import com.melsatro.common_view.dialog.PayHelper
import com.melsatro.common_view.util.pickview.PickerViewHelper
import com.melsatro.conmon.base.App
import com.melsatro.conmon.base.BaseActivity
import com.melsatro.conmon.listener.SimpleAMapNaviListener
import com.melsatro.conmon.model.LocationInfo
import com.melsatro.conmon.model.SelectOptionInfo
import com.melsatro.conmon.model.request.CreateOrderRequest
import com.melsatro.conmon.model.request.OrderPayRequest
import com.melsatro.conmon.model.request.PredictPriceRequest
import com.melsatro.conmon.model.result.CouponsResult
import com.melsatro.conmon.model.result.OrderDetailResult
import com.melsatro.conmon.model.result.UpdateOrderStatusRequest
import com.melsatro.conmon.util.MapHelper
import com.melsatro.conmon.util.SpanUtil
import com.melsatro.conmon.util.StringUtil
import com.melsatro.conmon.util.SystemUtil
import com.melsatro.conmon.util.TimeUtil
import com.melsatro.conmon.util.findOrNull
import com.melsatro.conmon.util.setOnFastClickListener
import com.melsatro.conmon.util.baidumap.GPSUtil
import com.melsatro.conmon.util.baidumap.LocationManger
import com.melsatro.conmon.util.baidumap.TrackManger
import com.melsatro.driving.adapter.WindowAdapter
import com.melsatro.driving.databinding.ActivityConfirmCallDriverBinding
import com.melsatro.driving.fragment.RunningFragment1
import com.melsatro.driving.fragment.RunningFragment2
import com.melsatro.driving.message.OrderDetailReceive
import com.melsatro.driving.message.OrderDetailSend
import com.melsatro.driving.viewmodel.ConfirmCallViewModel
import com.melsatro.socket.MessageListener
import com.melsatro.socket.MessageManger
import com.melsatro.socket.OrderDistanceReceive
import com.melsatro.socket.OrderDistanceSend

import java.util.LinkedList

import kotlinx.android.synthetic.main.activity_confirm_call_driver.*

import org.json.JSONObject

/**
 * Registered with ARouter under this path. The implemented interfaces make the screen the receiver
 * of location fixes, socket messages and track query results, all of which end in the overrides
 * near the end of the class.
 */
@Route(path = "/driving/ConfirmCallDriverActivity")
class ConfirmCallDriverActivity : BaseActivity<ActivityConfirmCallDriverBinding>(),
    LocationManger.OnLocationChangedListener,
    MessageListener, TrackManger.OnQueryCallback {

    /**
     * Start and end points read from the intent. They feed the predicted price request,
     * createOrder, the fee detail page and the first route request made from init.
     */
    private var startLocation: LocationInfo? = null
    private var endLocation: LocationInfo? = null
    /**
     * Null until given in the intent or set from a loaded detail's id. Whether it is present in
     * init decides between asking for a price quote and loading the order detail.
     */
    private var orderId: String? = null
    private var carType: String? = "1"

    /**
     * 小车marker
     */
    private var carMarker: Marker? = null
    /**
     * Car that moves along the queried track, created by TrackManger.smooth in updateMapInfo.
     * showCar adds the static carMarker only while neither this nor carMarker exists.
     */
    private var catMarker: SmoothMoveMarker? = null

    /**
     * 我的位置
     */
    private var myMarker: Marker? = null

    private var startTime: String? = null

    /**
     * Defaults to "2" and is replaced by the intent extra in init. priceDetails sends a fixed "2"
     * rather than reading this field.
     */
    private var startType: String? = "2"

    /**
     * Navigation instance fetched in init. It plans the drive route and reports the result back
     * through navMapListener.
     */
    private lateinit var mAMapNavi: AMapNavi

    /**
     * Origin and destination lists handed to calculateDriveRoute by drawPlanRoute.
     */
    private val startList = mutableListOf<NaviLatLng>()
    private val endList = mutableListOf<NaviLatLng>()

    /**
     * Pages of the view pager. runningFragment2 also receives the socket order info in onMessage.
     */
    private lateinit var runningFragment1: RunningFragment1
    private lateinit var runningFragment2: RunningFragment2

    /**
     * 轨迹点集合
     */
    private val pointList = mutableListOf<LatLng>()
    /**
     * ARouter injection runs before super.onCreate, so whatever it fills is already set while the
     * base class's onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    /**
     * Created on first use and scoped to this activity, so every observer and request in the class
     * shares one ConfirmCallViewModel.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(ConfirmCallViewModel::class.java)
    }

    private lateinit var aMap: AMap
    /**
     * One lazily made instance, so the object added in init is the same one removed in onDestroy.
     */
    private val navMapListener by lazy {
        AMapNaviListener()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_confirm_call_driver
    }

    /**
     * Plan-route coordinates. A value of 0.0 means not set, and drawPlanRoute returns while
     * startLat or endLat is still 0.0.
     */
    private var endLat = 0.0
    private var endLng = 0.0
    private var startLat = 0.0
    private var startLng = 0.0
    /**
     * Last location fix, written by OnLocationChanged.
     */
    private var currentLat = 0.0
    private var currentLng = 0.0
    /**
     * Own position. It is first taken from LocationManger's cached fix in initMap and then
     * refreshed on each fix.
     */
    private var latLng: LatLng? = null

    /**
     * Overlay currently drawn for the route. calculateRouteSuccess and allRoute assign it, and the
     * detail observer uses its null state to decide whether a route is still needed.
     */
    private var routeOverLay: RouteOverLay? = null


    /**
     * Order matters here. init creates windowAdapter and mAMapNavi, which initMap and
     * drawPlanRoute use. The socket and track listeners are added last, so their callbacks find
     * the map and the observers ready.
     */
    override fun initEventAndData() {
        viewDataBinding.activity = this
        init()
        initMap()
        drawPlanRoute()
        observerData()
        MessageManger.getInstance().addListener(this)
        TrackManger.get().addListener(this)
    }

    /**
     * Undoes what initEventAndData and init registered: the navigation listener, the map view,
     * location updates and the socket and track listeners. Removing them stops these shared
     * instances from calling into a finished screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAMapNavi.removeAMapNaviListener(navMapListener)
        viewDataBinding.mapView.onDestroy()
        LocationManger.getInstance().stopLocation()
        LocationManger.getInstance().removeListener(this)
        MessageManger.getInstance().removeListener(this)
        TrackManger.get().removeListener(this)
    }

    /**
     * Reads the intent, builds the two-page pager, starts the first request and wires the cancel
     * and comment buttons.
     */
    private fun init() {
        title = ""
        titleTv?.setTextColor(resources.getColor(R.color.red_tip))
        toolbar?.setBackgroundColor(resources.getColor(R.color.transparency))
        initGoBack(R.mipmap.icon_back)
        // The navigation instance is taken from the application context, and navMapListener starts
        // receiving route results from here on.
        mAMapNavi = AMapNavi.getInstance(applicationContext)
        mAMapNavi.addAMapNaviListener(navMapListener)


        startType = intent.getStringExtra("startType")
        startTime = intent.getStringExtra("startTime")
        startLocation = intent.getSerializableExtra("startLocation") as? LocationInfo
        endLocation = intent.getSerializableExtra("endLocation") as? LocationInfo
        carType = intent.getStringExtra("carType")
        orderId = intent.getStringExtra("orderId")
        // windowAdapter must exist before initMap sets it as the map's info window adapter.
        windowAdapter = WindowAdapter(mContext)
        windowAdapter.setDialogPlusPrice { }
        runningFragment1 = RunningFragment1()
        runningFragment2 = RunningFragment2()
        val titles = arrayOf("  ", "  ")
        val list = ArrayList<Fragment>()
        list.add(runningFragment1)
        list.add(runningFragment2)
        //设置标题
        tabLayoutView.setTabTitles(titles)
        tabLayoutView.setupWithViewPager(viewPager)
        //设置指示器画笔
        tabLayoutView.setTabSelectedLineDrawable(R.drawable.draw_tab_line)
        tabLayoutView.setTabUnSelectedLineDrawable(R.drawable.draw_gray_3)
        tabLayoutView.show()
        // offscreenPageLimit equals the page count (2), so both fragments stay created. The pager
        // then opens on the second page without animation.
        viewPager.adapter = MyFragmentStatePagerAdapter(supportFragmentManager, list)
        viewPager.offscreenPageLimit = list.size
        viewPager.setCurrentItem(1,false)

        // Intent coordinates let drawPlanRoute, which initEventAndData calls next, plan a route
        // before any order detail arrives. Without both points, that call returns early.
        if (startLocation != null) {
            setStartLatLng(startLocation!!.lat, startLocation!!.lng)
        }
        if (endLocation != null) {
            setEndtLatLng(endLocation!!.lat, endLocation!!.lng)
        }

        // 没有订单号时先获取预估价
        if (orderId == null) {
            getPredictPrice()
        } else {
            getOrderDetail(orderId!!)
        }

        // prePay shows a loading dialog, and this observer closes it and hands the pay data to the
        // current PayHelper. If showPayDialog has never run, payHelper is null and pay is not
        // called.
        viewModel.orderPayLiveData.observe(this, Observer {
            dismissLoadingDialog()
            payHelper?.pay(it)
        })

        // tv_right and tv_cancel both open the same cancel-reason picker.
        tv_right?.let {
            it.setOnFastClickListener {
                //取消订单
                cancelOrder()
            }
        }

        //取消订单
        tv_cancel.setOnFastClickListener {
            cancelOrder()
        }

        //评论
        tv_comment.setOnFastClickListener {
            showCommentDialog()
        }
    }


    /**
     * Each call makes a new PayHelper that replaces any earlier one, so the pay observer and
     * onActivityResult talk to the latest dialog. A successful payment with a non-null pay type
     * reloads the detail, and the detail observer then redraws the page.
     */
    fun showPayDialog() {
        payHelper = PayHelper(this)
        payHelper?.show()
        payHelper?.setOnPayListener(object : PayHelper.OnPayListener {
            override fun onPaySuccess(payType: String?) {
                if (payType != null) {
                    orderId?.let { getOrderDetail(it) }
                }
            }

            override fun onPayFailure(payType: String?) {

            }

            // The coupon list receives the current detail's price and type, so nothing opens
            // before a detail is loaded. The chosen coupon comes back in onActivityResult.
            override fun onCouPonClick() {

                viewModel.orderDetailLiveData.value?.let {

                    val price = it.price.toString()
                    val type = it.type
                    CouponActivity.startActivityForResult(this@ConfirmCallDriverActivity, price, type)
                }

            }

            // Needs both a loaded detail and a pay type. The chosen coupon's id is sent along, or
            // an empty id when no coupon was chosen.
            override fun payTypeCallback(payType: String?) {

                val orderDetailResult = viewModel.orderDetailLiveData.value ?: return
                if (payType == null) return
                prePay(orderDetailResult.id, payType, couponResult?.id ?: "")
            }
        })
    }

    private var payHelper: PayHelper? = null
    /**
     * Any open comment dialog is dismissed before a new one takes its place, so repeated calls
     * leave at most one dialog showing.
     */
    fun showCommentDialog() {
        commentDialog?.dismiss()
        commentDialog = CommentDialog(this).apply {
            setOnButtonClickListener(object : CommentDialog.OnButtonClickListener {
                override fun submit(rating: Float, desc: String) {
                    comment(desc, rating.toString())
                }

            })
        }
        commentDialog?.show()
    }

    /**
     * Sends status "6" with the rating as text; for example, a rating of 4.5f becomes "4.5". The
     * id comes from result's orderId, so a detail must already be loaded. The update observer then
     * reloads the detail.
     */
    private fun comment(evaluation: String, serviceScore: String) {
        val orderStatusRequest = UpdateOrderStatusRequest()

        orderStatusRequest.orderId = result?.orderId
        orderStatusRequest.status = "6"
        orderStatusRequest.serviceScore = serviceScore
        orderStatusRequest.evaluation = evaluation
        viewModel.updateOrderStatus(orderStatusRequest)
    }

    //请求付款
    private fun prePay(orderId: String, payType: String, couponUserId: String) {
        // The loading dialog stays up until orderPayLiveData emits and its observer dismisses it.
        showLoadingDialog("")
        val orderPayRequest = OrderPayRequest().apply {
            this.orderId = orderId
            this.payType = payType
            this.couponUserId = couponUserId
        }
        viewModel.orderPay(orderPayRequest)
    }


    /**
     * Stores the given point as the plan-route start and appends it to pointList. drawPlanRoute
     * reads startLat and startLng.
     */
    private fun setStartLatLng(lat: Double, lng: Double) {
        GPSUtil.getInstance().bd09_To_Gcj02(lat, lng)
        startLat = lat
        startLng = lng
        pointList.add(LatLng(lat, lng))
    }

    /**
     * Stores the given point as the plan-route end and appends it to pointList. drawPlanRoute
     * checks endLat before it plans a route.
     */
    private fun setEndtLatLng(lat: Double, lng: Double) {
        GPSUtil.getInstance().bd09_To_Gcj02(lat, lng)
        endLng = lng
        endLat = lat
        pointList.add(LatLng(lat, lng))
    }

    /**
     * 初始化地图
     */
    private fun initMap() {
        // mapView.onCreate is paired with mapView.onDestroy in onDestroy.
        mapView.onCreate(savedInstanceState)
        initMap(mapView)
        aMap = mapView.map

        aMap.setInfoWindowAdapter(windowAdapter)
        // The fix interval is packInterval scaled by 1000 as a Long; for example, 5 gives 5000. If
        // a cached fix exists, the own marker and the camera (zoom 16) start there before the
        // first callback arrives.
        LocationManger.getInstance()
            .startLocation(TrackManger.get().packInterval * 1000L)
        LocationManger.getInstance().addListener(this)
        LocationManger.getInstance().location?.let {
            latLng = LatLng(it.latitude, it.longitude)
            createMyMarker(latLng!!)
            aMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    LatLng(
                        it.latitude,
                        it.longitude
                    ), 16f
                )
            )
        }

    }

    private fun observerData() {
        // Any non-null status update reloads the detail, so the page follows the new status.
        viewModel.updateOrderStatusLiveData.observe(this, Observer {
            if (it != null) {
                orderId?.let { getOrderDetail(it) }
            }
        })
        // Shows the quote as a label, the price and a unit. For example, a price of "35" renders
        // 预估价35元 > with 35 coloured and sized 20.
        viewModel.predictPriceLiveData.observe(this, Observer {
            val price = it.price
            SpanUtil.create()
                .addSection("预估价")
                .addForeColorSection(price, Color.parseColor("#F0612C"))
                .setAbsSize(price, 20)
                .addSection("元 >")
                .showIn(tv_money)
        })
        // A newly created order is loaded by its id, and the detail observer then takes over the
        // page.
        viewModel.createOrderLiveData.observe(this, Observer {
            it?.let {
                getOrderDetail(it.id.toString())
            }
        })

        // Each detail replaces result and orderId before the redraw, because updateOrderStatus,
        // the track queries and calculateRouteSuccess all read result.
        viewModel.orderDetailLiveData.observe(this, Observer {

            viewDataBinding.data = it
            result = it
            orderId = it.id
            // While no route overlay exists, the detail's end and start points are stored and a
            // route is requested. Once calculateRouteSuccess has set routeOverLay, later details
            // keep the route already drawn.
            if (routeOverLay == null) {
                setEndtLatLng(it.endLatitude.toDouble(), it.endLongitude.toDouble())
                setStartLatLng(it.startLatitude.toDouble(), it.startLongitude.toDouble())
                drawPlanRoute()
            }
            updateOrderStatus(it)
            showMarker()
        })

        // Errors from the view model's requests are shown as a short toast.
        viewModel.exceptionMutableLiveData.observe(this, Observer {
            ToastUtils.showShort(it?.toastMessage)
        })

    }

    /**
     * 费用明细
     */
    fun showPriceDetailsDialog() {
        priceDetails()
    }

    /**
     * Builds the quote parameters from the intent points, with startType fixed to "2" and an empty
     * startTime. They are passed as the str query value, next to the user id and token, to the fee
     * detail page opened in a WebView.
     */
    fun priceDetails() {

        val jsonObject = JSONObject()
        jsonObject.putOpt("areaId", startLocation?.adCode)
        jsonObject.putOpt("startTime", "")
        jsonObject.putOpt("startType", "2")
        jsonObject.putOpt("startLongitude", startLocation?.lng)
        jsonObject.putOpt("startLatitude", startLocation?.lat)
        jsonObject.putOpt("endLongitude", endLocation?.lng)
        jsonObject.putOpt("endLatitude", endLocation?.lat)

        val uri = App.getAppConfigInfo().driveFeeDetailUrl
        val url = "${uri}?userId=${App.getUserInfo().id}&showTitle=0&token=${App.getUserInfo().token}&str=${jsonObject}"
        WebViewActivity.startActivity(this, "费用明细", url)

    }


    /**
     * 更新地图点等信息
     */
    private fun updateMapInfo(points: List<LatLng>) {

        // The static car marker and the smooth car of the previous track are dropped so that only
        // the smooth-moving car of this track stays on the map.
        carMarker?.remove()
        carMarker = null
        catMarker?.removeMarker()

        //创建并开启平滑移动轨迹
        catMarker = TrackManger.get().smooth(viewDataBinding.mapView.map, points, R.mipmap.icon_car);

    }

    /**
     * Returns when there is no detail. Both car markers' info windows open for statuses "2" to "5"
     * and close for every other status; the window text comes from windowAdapter.
     */
    private fun showMarker() {
        val convert2OrderStatus = OrderStatus.convert2OrderStatus(viewModel.orderDetailLiveData.value)
                ?: return
        when (convert2OrderStatus.status) {
            "2", "3", "4", "5" -> {
                catMarker?.marker?.showInfoWindow()
                carMarker?.showInfoWindow()
            }
            else -> {
                catMarker?.marker?.hideInfoWindow()
                carMarker?.hideInfoWindow()
            }
        }

    }

    /**
     * 显示时间和距离
     */
    private fun showDistanceWindowInfo(distance: String) {
        // The adapter gets the new text first, then showMarker shows or hides the car's info
        // window according to the status.
        windowAdapter.setTimeAndDistance(distance)
        showMarker()
    }


    /**
     * 取消订单
     */
    private fun cancelOrder() {
        // The picker starts at index 0. The chosen option's text becomes the reason sent with
        // status "7", and the status-update observer then reloads the detail.
        val datas = arrayListOf<SelectOptionInfo>()
        datas.add(0, SelectOptionInfo().apply {
            text = "主动取消"
        })
        datas.add(1, SelectOptionInfo().apply {
            text = "联系不上司机"
        })
        PickerViewHelper.getInstance()
            .selectCommonView(this, 0, datas, object : PickerViewHelper.OnSelectListener {
                override fun onSelectOption(item: SelectOptionInfo?, index: Int) {
                    val orderStatusRequest = UpdateOrderStatusRequest()
                    orderStatusRequest.orderId = result?.orderId
                    orderStatusRequest.status = "7"
                    orderStatusRequest.cancelReason = item!!.text
                    viewModel.updateOrderStatus(orderStatusRequest)
                }
            })

    }

    /**
     * Adds a centred static car only while no car marker of either kind exists, so an existing
     * smooth-moving car is never duplicated.
     */
    private fun showCar(latLng: LatLng) {
        if (carMarker == null && catMarker == null) {
            val markerOptions = MarkerOptions()
            markerOptions.anchor(0.5f, 0.5f)
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_car))
            markerOptions.position(latLng)
            carMarker = aMap.addMarker(markerOptions)
        }
    }


    /**
     * Origin and destination are "lng,lat" strings; for example, lng 116.4 and lat 39.9 give
     * "116.4,39.9". The city code comes from the start's adCode, and a missing point leaves its
     * field unset.
     */
    private fun getPredictPrice() {
        val predictPriceRequest = PredictPriceRequest()


        startLocation?.let {
            predictPriceRequest.cityCode = it.adCode
            predictPriceRequest.origin = it.lng.toString() + "," + it.lat.toString()
        }

        endLocation?.let {
            predictPriceRequest.destination = it.lng.toString() + "," + it.lat.toString()
        }
        predictPriceRequest.type = "1"
        viewModel.getPredictPrice(predictPriceRequest)

    }

    private fun getOrderDetail(orderId: String) {
        viewModel.getOrderDetail(orderId)
    }

    /**
     * 发送订单信息
     */
    private fun sendOrderMessage() {
        // Sends only in status "5". The socket reply with code 22 is passed to runningFragment2 in
        // onMessage. The time sent is orderTimeLabel when present, otherwise createTime.
        val convert2OrderStatus = OrderStatus.convert2OrderStatus(result) ?: return
        if (convert2OrderStatus.status == "5") {
            val data = result
            if (null != data) {
                val connectId = data.areaCode
                val sid = data.sid
                val orderId = data.orderId
                val time = if (data.orderTimeLabel != null) {
                    data.orderTimeLabel
                } else {
                    data.createTime
                }
                val requestBody = OrderDetailSend(22, connectId, "1", sid, orderId, time)
                MessageManger.getInstance().sendMessage(Gson().toJson(requestBody))
            }
        }

    }

    private fun getOrderDistanceAndTime() {
        // Returns for the arrived status. During status "5" it asks for the distance to the
        // order's end point with interval "2"; in every other status it targets the start point
        // with interval "1". The point is sent as "lng,lat" with the current track ids, and the
        // code 23 reply updates the info window in onMessage.
        val status = OrderStatus.convert2OrderStatus(result)
        if(status == OrderStatus.ORDER_STATUS_ARRIVED) return
        val data = result
        if (null != data) {
            val interval = if (status?.status == "5") {
                "2"
            } else {
                "1"
            }
            val latLng =
                if (status?.status == "5") {
                    LatLng(data.endLatitude.toDouble(), data.endLongitude.toDouble())
                } else {
                    LatLng(data.startLatitude.toDouble(), data.startLongitude.toDouble())
                }
            val coords = latLng.longitude.toString() + "," + latLng.latitude.toString()
            val requestBody = OrderDistanceSend(
                23,
                coords,
                currentSid.toString(),
                interval,
                currentEntityName
            )
            MessageManger.getInstance().sendMessage(Gson().toJson(requestBody))
        }
    }

    /**
     * Fills the request from the intent points, so a missing point leaves its fields unset, and
     * fixes type to "1". The createOrder observer then loads the new order.
     */
    fun createOrder() {
        val createOrderRequest = CreateOrderRequest()

        startLocation?.let {
            createOrderRequest.areaCode = it.adCode
            createOrderRequest.startLatitude = it.lat.toString()
            createOrderRequest.startLongitude = it.lng.toString()
            createOrderRequest.senderAddress = it.address
        }
        endLocation?.let {
            createOrderRequest.endLatitude = it.lat.toString()
            createOrderRequest.endLongitude = it.lng.toString()
            createOrderRequest.receiverAddress = it.address
        }
        createOrderRequest.type = "1"

        viewModel.createOrder(createOrderRequest)
    }

    /**
     * 根据起点和终点经纬计算出路径
     */
    private fun drawPlanRoute() {

        if (startLat == 0.0 || endLat == 0.0) return

        // The confirm panel is shown and the cancel panel hidden here. updateOrderStatus later
        // resets both according to the status.
        ln_confirm_call.visibility = View.VISIBLE
        ln_cancel.visibility = View.GONE
        val startLatLng = NaviLatLng(startLat, startLng)
        startList.add(startLatLng)
        val endLatLon = NaviLatLng(endLat, endLng)
        endList.add(endLatLon)
        // 计算路线
        mAMapNavi.calculateDriveRoute(startList, endList, null, strategy)
    }

    /**
     * Computed on each read. If strategyConvert throws, the stack trace is printed and strategy 0
     * is used.
     */
    private val strategy: Int
        get() {
            var tactics = 0
            try {
                tactics = mAMapNavi.strategyConvert(true, false, false, false, false)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return tactics
        }

    private lateinit var windowAdapter: WindowAdapter

    /**
     * Called by the navigation listener on success. Its two arguments are not read; the route
     * always comes from mAMapNavi.naviPath.
     */
    fun calculateRouteSuccess(allTime: Int, length: Int) {

        val naviPath = mAMapNavi.naviPath
        val steps = naviPath.coordList

        val list = mutableListOf<LatLng>()
        for (i in 0 until steps.size) {
            val naviLatLng = steps[i]
            val latitude = naviLatLng.latitude
            val longitude = naviLatLng.longitude
            list.add(LatLng(latitude,longitude))
        }
        // The camera fits the points of naviPath.coordList, the route.
        MapHelper.zoomToSpanWithCenter(aMap,list)
        if (result != null) {
            val convert2OrderStatus = OrderStatus.convert2OrderStatus(result)

            // The previous overlay is removed first. Statuses "3" and "4" get an overlay with no
            // traffic colouring or lights, and "5" gets the full traffic-coloured route. Any other
            // status leaves no overlay drawn while routeOverLay still holds the removed one, so
            // the detail observer requests no new route.
            routeOverLay?.removeFromMap()
            when (convert2OrderStatus?.status) {
                "3", "4" -> {
                    // 分段的轨迹图
                    routeOverLay =
                        RouteOverLay(aMap, naviPath, this)
                    routeOverLay?.setTrafficLine(false)
                    routeOverLay?.setTrafficLightsVisible(false)
                    val endPointBitmap = BitmapDescriptorFactory
                        .fromResource(R.mipmap.custexttrue_nomor)
                    val routeOverlayOptions = RouteOverlayOptions()
                    routeOverlayOptions.setNormalRoute(endPointBitmap.bitmap)
                    routeOverLay?.setRouteOverlayOptions(routeOverlayOptions)
                    routeOverLay?.setEndPointBitmap(
                        SystemUtil.getResouceBitmap(
                            mContext,
                            R.mipmap.icon_end
                        )
                    )
                    routeOverLay?.addToMap()
                }
                "5" -> allRoute()
            }
        } else {
            // With no detail yet, as for a route planned from the intent points, the full mode is
            // drawn.
            allRoute()
        }
    }

    // 全程模式
    private fun allRoute() {
        // Builds a new overlay on the current naviPath, with one texture for each of five traffic
        // levels plus start and end icons. It does not remove an earlier overlay itself.
        val naviPath = mAMapNavi.naviPath
        routeOverLay = RouteOverLay(aMap, naviPath, this)
        routeOverLay?.setTrafficLightsVisible(false)
        // 路况条的填充
        val smoothTexture = BitmapDescriptorFactory
            .fromResource(R.mipmap.custtexture_green)
        val unknownTexture = BitmapDescriptorFactory
            .fromResource(R.mipmap.custtexture_no)
        val slowTexture = BitmapDescriptorFactory
            .fromResource(R.mipmap.custtexture_slow)
        val jamTexture = BitmapDescriptorFactory
            .fromResource(R.mipmap.custtexture_bad)
        val veryJamTexture = BitmapDescriptorFactory
            .fromResource(R.mipmap.custtexture_grayred)
        val routeOverlayOptions = RouteOverlayOptions()
        routeOverlayOptions.setSmoothTraffic(smoothTexture.bitmap)
        routeOverlayOptions.setUnknownTraffic(unknownTexture.bitmap)
        routeOverlayOptions.setSlowTraffic(slowTexture.bitmap)
        routeOverlayOptions.setJamTraffic(jamTexture.bitmap)
        routeOverlayOptions.setVeryJamTraffic(veryJamTexture.bitmap)
        routeOverLay?.setRouteOverlayOptions(routeOverlayOptions)
        routeOverLay?.setEndPointBitmap(
            SystemUtil.getResouceBitmap(
                mContext,
                R.mipmap.icon_end
            )
        )
        routeOverLay?.setStartPointBitmap(SystemUtil.getResouceBitmap(mContext, R.mipmap.icon_start_begin))
        routeOverLay?.addToMap()
    }

    /**
     * Animation started on iv_circle for status "2"; every other status cancels it.
     */
    private var scaleAnimation: ScaleAnimation? = null//波纹效果

    /**
     * 根据订单状态更新页面
     */
    private fun updateOrderStatus(orderInfo: OrderDetailResult) {
        // Every call first hides the shared panels and buttons, then the status branch shows its
        // own. A new branch must make visible whatever it needs. frameLayout_pay, tv_pay,
        // tv_comment and ll_driver_call are not in the reset list and stay as the last branch left
        // them. An unknown or null status leaves only the reset in place.
        val convert2OrderStatus = OrderStatus.convert2OrderStatus(
            orderInfo
        )
        // When ln_parent is absent from the layout, findOrNull returns null and the white
        // background is skipped.
        val parentLayout: LinearLayout? = findOrNull(R.id.ln_parent)
        parentLayout?.let {
            it.setBackgroundColor(it.resources.getColor(R.color.white))
        }

        tv_right?.visibility = View.GONE
        findViewById<TextView>(R.id.tv_status_3_cancel).visibility = View.GONE

        findViewById<TextView>(R.id.myTextView).visibility = View.GONE

        findViewById<FrameLayout>(R.id.frameLayout_close).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ln_cancel).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ln_confirm_call).visibility = View.GONE
        findViewById<LinearLayout>(R.id.ln_driver_cancel).visibility = View.GONE
        findViewById<ImageView>(R.id.iv_circle).visibility = View.GONE
        findViewById<TextView>(R.id.tv_wait_title).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rl_driver_running).visibility = View.GONE

        myMarker?.hideInfoWindow()
        when (convert2OrderStatus?.status) {
            "2" -> {
                tv_right?.visibility = View.VISIBLE
                tv_right?.text = "取消订单"
                title = "正在派单"

                findViewById<LinearLayout>(R.id.ln_cancel).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_wait_title).visibility = View.VISIBLE

                // The ripple image is sized to a square the width of the screen before its scale
                // animation starts.
                val layoutParams = findViewById<ImageView>(R.id.iv_circle).layoutParams
                layoutParams.width = SystemUtil.getScreenWidth(mContext)
                layoutParams.height = SystemUtil.getScreenWidth(mContext)
                findViewById<ImageView>(R.id.iv_circle).layoutParams = layoutParams
                findViewById<ImageView>(R.id.iv_circle).visibility = View.VISIBLE
                scaleAnimation = AnimationUtils.loadAnimation(mContext, R.anim.scale_anim) as ScaleAnimation
                findViewById<ImageView>(R.id.iv_circle).startAnimation(scaleAnimation)
                // windowAdapter counts from the order's createTime. Statuses "3", "4", "5" and "9"
                // call stopTimer.
                windowAdapter.setCreatedTime(orderInfo.createTime, false)

                chronometer.base = SystemClock.elapsedRealtime() //记录了组件开始计时的时间
                chronometer.start()

            }
            "3" -> {

                // While a driver is assigned, the track ids are the driver's sid and id, and
                // updateTrackId needs the sid to parse as a Long. queryTerminal then asks for the
                // track, whose answer arrives in onQueryTrackCallback.
                val driverSid = orderInfo.driverSid
                val driverId = orderInfo.driverId

                updateTrackId(driverSid, driverId)
                queryTerminal()
                findViewById<TextView>(R.id.tv_driver_cancel_reason).text = ""

                windowAdapter.stopTimer()
                tv_right?.text = "取消订单"
                tv_right?.visibility = View.VISIBLE
                title = "等待代驾"

                findViewById<TextView>(R.id.myTextView).visibility = View.VISIBLE
                findViewById<TextView>(R.id.myTextView).isSelected = true

                findViewById<LinearLayout>(R.id.ln_driver_cancel).visibility = View.VISIBLE
                val iv_driver_cancel_touxiang = findViewById<SimpleDraweeView>(R.id.iv_driver_cancel_touxiang)
                iv_driver_cancel_touxiang.setImageURI(orderInfo.driveSelfImg)
                findViewById<TextView>(R.id.tv_driver_cancel_name).text = orderInfo.driverName
                findViewById<TextView>(R.id.tv_driver_cancel_level).text = orderInfo.driverLevel
                findViewById<TextView>(R.id.tv_driver_score).text = "${orderInfo.driveScore}分"

                // Each detail in this status restarts the chronometer from zero, so a reload
                // resets the time shown.
                scaleAnimation?.cancel()
                chronometer.stop()
                chronometer.base = SystemClock.elapsedRealtime() //记录了组件开始计时的时间
                chronometer.start()
            }
            "4" -> {

                val driverSid = orderInfo.driverSid
                val driverId = orderInfo.driverId

                updateTrackId(driverSid, driverId)
                queryTerminal()
                findViewById<TextView>(R.id.tv_driver_cancel_reason).text = ""

                windowAdapter.stopTimer()
                setTitle("司机已到达起点")
                tv_right?.text = "取消订单"
                tv_right?.visibility = View.VISIBLE

                findViewById<TextView>(R.id.myTextView).visibility = View.VISIBLE
                findViewById<TextView>(R.id.myTextView).isSelected = true


                findViewById<LinearLayout>(R.id.ln_driver_cancel).visibility = View.VISIBLE
                val iv_driver_cancel_touxiang = findViewById<SimpleDraweeView>(R.id.iv_driver_cancel_touxiang)
                iv_driver_cancel_touxiang.setImageURI(orderInfo.driveSelfImg)
                findViewById<TextView>(R.id.tv_driver_cancel_name).text = orderInfo.driverName
                findViewById<TextView>(R.id.tv_driver_cancel_level).text = orderInfo.driverLevel
                findViewById<TextView>(R.id.tv_driver_score).text = orderInfo.driveScore.toString() + "分"
                scaleAnimation?.cancel()

                chronometer.stop()
                chronometer.base = SystemClock.elapsedRealtime() //记录了组件开始计时的时间
                chronometer.start()
            }


            "5" ->
            {
                // During the trip the track ids switch to the order's sid and orderId, the same
                // pair that reachDestination uses for the history.
                val sid = orderInfo.sid
                val orderid = orderInfo.orderId
                updateTrackId(sid, orderid)
                queryTerminal()
                windowAdapter.stopTimer()
                findViewById<TextView>(R.id.tv_driver_cancel_reason).text = ""
                setTitle("行驶中")
                findViewById<RelativeLayout>(R.id.rl_driver_running).visibility = View.VISIBLE

                scaleAnimation?.cancel()

                chronometer.stop()
                chronometer.base = SystemClock.elapsedRealtime() //记录了组件开始计时的时间
                chronometer.start()
            }


            "6" -> {
                // Navigation and its location manager are released, both car markers are removed
                // and location updates stop before reachDestination queries the finished track.
                mAMapNavi.stopNavi()
                mAMapNavi.releaseLocManager()

                carMarker?.remove()
                catMarker?.removeMarker()
                LocationManger.getInstance().stopLocation()
                reachDestination()
                findViewById<TextView>(R.id.tv_driver_cancel_reason).text = ""
                setTitle("到达目的地")
                findViewById<FrameLayout>(R.id.frameLayout_pay).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_status).text = "行程结束"
                findViewById<TextView>(R.id.tv_creat_date).text = TimeUtil.getMonthAndDate(orderInfo.createTime)
                findViewById<TextView>(R.id.tv_creat_time).text = TimeUtil.getHourAndMinute(orderInfo.createTime)
                val iv_pay_touxiang = findViewById<SimpleDraweeView>(R.id.iv_pay_touxiang)
                iv_pay_touxiang.setImageURI(orderInfo.driveSelfImg)
                findViewById<TextView>(R.id.tv_pay_name).text = orderInfo.driverName
                findViewById<TextView>(R.id.tv_pay_jobNum).text = orderInfo.driverLevel
                findViewById<TextView>(R.id.tv_pay_score).text = "${orderInfo.driveScore}分"
                findViewById<TextView>(R.id.tv_pay_distance).text = orderInfo.orderDistance
                findViewById<TextView>(R.id.tv_pay_orderfee).text = orderInfo.price
                findViewById<TextView>(R.id.tv_fee_detail).text = "费用明细 >"
                findViewById<TextView>(R.id.tv_pay_minute).text = orderInfo.waitTime

                scaleAnimation?.cancel()

                findViewById<TextView>(R.id.tv_pay).visibility = View.VISIBLE
                chronometer.stop()
                // The fee link uses the detail's id rather than its orderId.
                findViewById<TextView>(R.id.tv_fee_detail).setOnClickListener {
                    WebViewActivity.startActivity(this, "费用明细", App.getAppConfigInfo().orderDetailFeeDetailUrl + "?orderId=" + orderInfo.id)
                }
            }
            "7" -> {
                findViewById<TextView>(R.id.tv_driver_cancel_reason).text = ""
                reachDestination()
                setTitle("到达目的地")
                carMarker?.remove()
                catMarker?.removeMarker()
                findViewById<FrameLayout>(R.id.frameLayout_pay).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_status).text = "已付款"
                findViewById<TextView>(R.id.tv_creat_date).text = TimeUtil.getMonthAndDate(orderInfo.createTime)
                findViewById<TextView>(R.id.tv_creat_time).text = TimeUtil.getHourAndMinute(orderInfo.createTime)
                val iv_pay_touxiang = findViewById<SimpleDraweeView>(R.id.iv_pay_touxiang)
                iv_pay_touxiang.setImageURI(orderInfo.driveSelfImg)
                findViewById<TextView>(R.id.tv_pay_name).text = orderInfo.driverName
                findViewById<TextView>(R.id.tv_pay_jobNum).text = orderInfo.driverLevel
                findViewById<TextView>(R.id.tv_pay_score).text = "${orderInfo.driveScore}分"
                findViewById<TextView>(R.id.tv_pay_distance).text = orderInfo.orderDistance
                findViewById<TextView>(R.id.tv_pay_orderfee).text = orderInfo.price
                findViewById<TextView>(R.id.tv_fee_detail).text = "费用明细 >"

                chronometer.stop()
                LocationManger.getInstance().stopLocation()
                findViewById<ImageView>(R.id.iv_circle).visibility = View.GONE
                scaleAnimation?.cancel()
                findViewById<TextView>(R.id.tv_pay).visibility = View.GONE
                findViewById<TextView>(R.id.tv_comment).visibility = View.VISIBLE
                // The comment dialog opens by itself each time status "7" is shown, in place of the
                // one shown before.
                showCommentDialog()
                findViewById<TextView>(R.id.tv_fee_detail).setOnClickListener {
                    WebViewActivity.startActivity(this, "费用明细", App.getAppConfigInfo().orderDetailFeeDetailUrl + "?orderId=" + orderInfo.id)
                }
            }
            "8" -> {
                findViewById<TextView>(R.id.tv_driver_cancel_reason).text = ""
                reachDestination()
                setTitle("已评价")
                carMarker?.remove()
                catMarker?.removeMarker()
                findViewById<FrameLayout>(R.id.frameLayout_pay).visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_status).text = "已评价"
                findViewById<TextView>(R.id.tv_creat_date).text = TimeUtil.getMonthAndDate(orderInfo.createTime)
                findViewById<TextView>(R.id.tv_creat_time).text = TimeUtil.getHourAndMinute(orderInfo.createTime)
                val iv_pay_touxiang = findViewById<SimpleDraweeView>(R.id.iv_pay_touxiang)
                iv_pay_touxiang.setImageURI(orderInfo.driveSelfImg)
                findViewById<TextView>(R.id.tv_pay_name).text = orderInfo.driverName
                findViewById<TextView>(R.id.tv_pay_jobNum).text = orderInfo.driverLevel
                findViewById<TextView>(R.id.tv_pay_score).text = "${orderInfo.driveScore}分"
                findViewById<TextView>(R.id.tv_pay_orderfee).text = orderInfo.price
                findViewById<TextView>(R.id.tv_pay_distance).text = orderInfo.orderDistance
                findViewById<TextView>(R.id.tv_fee_detail).text = "费用明细 >"
                chronometer.stop()
                LocationManger.getInstance().stopLocation()
                findViewById<TextView>(R.id.tv_comment).visibility = View.GONE
                findViewById<ImageView>(R.id.iv_circle).visibility = View.GONE
                scaleAnimation?.cancel()

                findViewById<TextView>(R.id.tv_pay).visibility = View.GONE
                // An open comment dialog is closed once the order shows as rated.
                commentDialog?.dismiss()
                findViewById<TextView>(R.id.tv_fee_detail).setOnClickListener {
                    WebViewActivity.startActivity(this, "费用明细", App.getAppConfigInfo().orderDetailFeeDetailUrl + "?orderId=" + orderInfo.id)
                }
            }
            "9" -> {
                findViewById<FrameLayout>(R.id.frameLayout_close).visibility = View.VISIBLE
                windowAdapter.stopTimer()
                findViewById<TextView>(R.id.tv_close).text = "用户取消"
                findViewById<TextView>(R.id.tv_date).text = TimeUtil.getMonthAndDate(orderInfo.createTime)
                findViewById<TextView>(R.id.tv_time).text = TimeUtil.getHourAndMinute(orderInfo.createTime)
                findViewById<TextView>(R.id.tv_cancel_reason).text = "取消理由：" + orderInfo.cancelReason

                // With no driver, the avatar is removed and ln_driver keeps its space as
                // INVISIBLE. Otherwise the driver's avatar, name and level are filled in.
                if (orderInfo.driverId == null) {
                    findViewById<SimpleDraweeView>(R.id.iv_driver_touxiang).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ln_driver).visibility = View.INVISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.ln_driver).visibility = View.VISIBLE
                    val iv_driver_touxiang = findViewById<SimpleDraweeView>(R.id.iv_driver_touxiang)
                    iv_driver_touxiang.setImageURI(orderInfo.driveSelfImg)
                    findViewById<TextView>(R.id.tv_driver_name).text = orderInfo.driverName
                    findViewById<TextView>(R.id.tv_driver_jobNum).text = orderInfo.driverLevel
                }

                scaleAnimation?.cancel()

                title = "订单取消"
                chronometer.stop()
                LocationManger.getInstance().stopLocation()
            }
            "11" -> {
                // The closed panel is filled with fixed texts, and the driver rows are hidden but
                // keep their space.
                title = "行程取消"
                findViewById<FrameLayout>(R.id.frameLayout_close).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ln_driver).visibility = View.INVISIBLE
                findViewById<LinearLayout>(R.id.ll_driver_call).visibility = View.INVISIBLE


                findViewById<TextView>(R.id.tv_close).text = "订单超时"
                findViewById<TextView>(R.id.tv_date).text = TimeUtil.getMonthAndDate(orderInfo.createTime)
                findViewById<TextView>(R.id.tv_time).text = TimeUtil.getHourAndMinute(orderInfo.createTime)
                findViewById<TextView>(R.id.tv_cancel_reason).text = "取消理由：订单超时已取消订单"

                findViewById<SimpleDraweeView>(R.id.iv_driver_touxiang).visibility = View.GONE

                scaleAnimation?.cancel()

                LocationManger.getInstance().stopLocation()
            }
            "10" -> {
                // The driver block appears only when there is a driverId, but the score and the
                // driver's cancel reason are written in either case.
                title = "订单取消"
                if (orderInfo.driverId == null) {
                    findViewById<SimpleDraweeView>(R.id.iv_driver_touxiang).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ln_driver).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ln_driver_cancel).visibility = View.GONE
                } else {
                    findViewById<LinearLayout>(R.id.ln_driver_cancel).visibility = View.VISIBLE
                    val iv_driver_cancel_touxiang = findViewById<SimpleDraweeView>(R.id.iv_driver_cancel_touxiang)
                    iv_driver_cancel_touxiang.setImageURI(orderInfo.driveSelfImg)
                    findViewById<TextView>(R.id.tv_driver_cancel_name).text = orderInfo.driverName
                    findViewById<TextView>(R.id.tv_driver_cancel_level).text = orderInfo.driverLevel
                }

                findViewById<TextView>(R.id.tv_driver_score).text = "${orderInfo.driveScore}分"
                findViewById<TextView>(R.id.tv_driver_cancel_reason).text = "司机取消原因：" + orderInfo.cancelReason
                findViewById<TextView>(R.id.tv_status_3_cancel).visibility = View.GONE
                chronometer.stop()

                LocationManger.getInstance().stopLocation()
                scaleAnimation?.cancel()
            }
        }
    }



    /**
     * Start and end markers and the line of the last drawn history. They are removed before each
     * redraw.
     */
    private val endMarkers = LinkedList<Marker>()
    private var historyLine: Polyline? = null

    /**
     * 画历史轨迹
     */
    private fun drawHistoricalRoute(points: MutableList<Point>?) {

        // Old markers and the old line are removed even when the new list is null or empty, so an
        // empty result clears the history from the map.
        for (endMarker in endMarkers) {
            endMarker.remove()
        }
        endMarkers.clear()
        historyLine?.remove()

        if (points == null) return
        if (points.isEmpty()) return

        val builder = LatLngBounds.Builder()

        val polylineOptions = PolylineOptions()
            .color(Color.LTGRAY)
            .width(10f * 2)

        if (points.isNotEmpty()) {
            val point = points[0]
            val latLng = LatLng(point.lat, point.lng)
            val markerOption = MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_start_begin))
            val endMarker = aMap.addMarker(markerOption)
            endMarkers.add(endMarker)
        }

        // A single point gets only the start marker; the end marker needs at least two points.
        if (points.size > 1) {
            val point = points[points.size - 1]
            val latLng = LatLng(point.lat, point.lng)
            val markerOption = MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_end))
            val endMarker = aMap.addMarker(markerOption)
            endMarkers.add(endMarker)
        }

        for (point in points) {
            val latLng = LatLng(point.lat, point.lng)
            polylineOptions.add(latLng)
            builder.include(latLng)
        }

        historyLine = aMap.addPolyline(polylineOptions)
        // The camera fits all points with 30 px padding around the light-gray line, which is 20
        // wide.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 30))

    }

    private fun reachDestination() {
        catMarker?.marker?.remove()
        // The history is the order's own track, as while driving. A screen opened after the trip
        // has no track ids yet.
        result?.let { updateTrackId(it.sid, it.orderId) }
        // A missing createTime or arrivedTime counts as 0.
        val startTime = TimeUtil.timeStrToMillis(result?.createTime)
        val endTime = TimeUtil.timeStrToMillis(result?.arrivedTime)
        // Times are turned into seconds by integer division; for example, 90500 ms becomes 90. The
        // track arrives in onQueryTrackCallback.
        TrackManger.get()
            .queryTerminalTrack(currentSid, currentEntityName, startTime / 1000, endTime / 1000)
    }

    /**
     * The marker is created once and only moved on later calls, so fixes never stack up duplicate
     * markers.
     */
    private fun createMyMarker(latLng: LatLng) {
        if (myMarker == null) {
            val markerOptions = MarkerOptions()
            markerOptions.anchor(0.5f, 0.5f)
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_my_location))
            markerOptions.position(latLng)
            myMarker = aMap.addMarker(markerOptions)
        } else {
            myMarker?.position = latLng
        }
    }

    /**
     * 定位回调
     */
    override fun OnLocationChanged(bdLocation: BDLocation?) {
        // Each fix moves the own marker. sendOrderMessage then sends only in status "5", and
        // queryTerminal runs only once a detail exists, so location fixes also pace the track and
        // order queries.
        if (bdLocation == null) return
        GPSUtil.getInstance().bd09_To_Gcj02(bdLocation.latitude, bdLocation.longitude)

        currentLat = bdLocation.latitude
        currentLng = bdLocation.longitude
        latLng = LatLng(currentLat, currentLng)
        createMyMarker(latLng!!)
        sendOrderMessage()
        queryTerminal()
    }


    /**
     * After the base handling, passes the path's total time and length to calculateRouteSuccess,
     * which draws the route on the map.
     */
    inner class AMapNaviListener : SimpleAMapNaviListener() {
        override fun onCalculateRouteSuccess(aMapCalcRouteResult: AMapCalcRouteResult?) {
            super.onCalculateRouteSuccess(aMapCalcRouteResult)
            calculateRouteSuccess(
                mAMapNavi.naviPath.allTime,
                mAMapNavi.naviPath.allLength
            )

        }
    }


    private var commentDialog: CommentDialog? = null

    /**
     * 选择优惠券返回的对象
     */
    private var couponResult: CouponsResult? = null

    /**
     * 用户选择的优惠券回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The coupon list's request code carries the chosen coupon. Its discount is passed to the
        // pay dialog as text. Backing out of the list keeps the coupon chosen before.
        if (requestCode == CouponActivity.REQUEST_CODE && resultCode == RESULT_OK) {
            couponResult = data?.getSerializableExtra("coupon") as? CouponsResult
            couponResult?.discount?.let { payHelper?.bindCouponResult(it.toString()) }
        }
    }

    /**
     * Latest order detail, set by the detail observer. Most status checks, track queries and
     * messages read it rather than the LiveData.
     */
    private var result: OrderDetailResult? = null

    /**
     * Every branch runs on the UI thread because it touches views or sets LiveData.value. Code 11
     * reloads the detail, 22 forwards OrderDetailReceive to runningFragment2, and 23 publishes the
     * distance data and rewrites the info window. Other codes are ignored.
     */
    override fun onMessage(cmd: Int, text: String) {
        when (cmd) {
            11 ->
                runOnUiThread {
                    if (orderId != null) {
                        getOrderDetail(orderId!!)
                    }

                }
            22 ->
                runOnUiThread {
                    val data = Gson().fromJson(text, OrderDetailReceive::class.java)
                    runningFragment2.setOrderInfo(data)
                }

            23 ->
                runOnUiThread {
                    val data: OrderDistanceReceive = Gson().fromJson(text, OrderDistanceReceive::class.java)
                    viewModel.distanceAndTimeLiveData.value = data.data
                    data.data?.let {
                        val convert2OrderStatus = OrderStatus.convert2OrderStatus(result)

                        // The distance is divided by 1000 and formatted with the kilometre label.
                        // Status "5" words it as the distance to the destination; every other
                        // status words it as the distance to the user.
                        val distance = if (convert2OrderStatus?.status == "5") {
                            "离目的地" + StringUtil.getDistance(it.distance / 1000) + "公里，预计" + it.time + "分钟到达"
                        } else {
                            "离您" + StringUtil.getDistance(it.distance / 1000) + "公里，预计" + it.time + "分钟到达"
                        }
                        showDistanceWindowInfo(distance)
                    }

                }
        }
    }


    /**
     * Skipped until a detail is loaded. The reply arrives in onQueryTrackCallback.
     */
    private fun queryTerminal() {
        result?.let {
            TrackManger.get().queryTerminal(currentSid, currentEntityName)
        }
    }

    /**
     * Stays 0 until a detail with status "3", "4" or "5", or the history query, sets the track ids.
     */
    private var currentSid: Long = 0

    /**
     * Entity name sent with every track query and with the distance request, paired with
     * currentSid.
     */
    private var currentEntityName = ""

    /**
     * sid must parse as a Long, or toLong throws NumberFormatException; for example, "123" becomes
     * 123L.
     */
    private fun updateTrackId(sid: String, entityName: String) {
        currentSid = sid.toLong()
        currentEntityName = entityName
    }

    /**
     * Used when the track has no points. The reply arrives in onQueryLatestPointCallback.
     */
    private fun queryLatestPoint() {
        result?.let {
            TrackManger.get().queryLatestPoint(currentSid, currentEntityName)
        }
    }


    /**
     * A latest point places the static car only if no car marker exists, then refreshes distance
     * and time.
     */
    override fun onQueryLatestPointCallback(point: Point?) {
        point?.let {
            showCar(LatLng(it.lat, it.lng))
            getOrderDistanceAndTime()
        }
    }

    /**
     * A null list does nothing. Otherwise the history line is redrawn for every status. For the
     * arrived status it is drawn again and nothing else happens. An empty list falls back to the
     * latest point, and any other list starts the smooth-moving car and asks for distance and
     * time.
     */
    override fun onQueryTrackCallback(points: MutableList<Point>?) {
        if (points != null) {
            val latLngs = mutableListOf<LatLng>()
            for (point in points) {
                latLngs.add(LatLng(point.lat, point.lng))
            }


            val status = OrderStatus.convert2OrderStatus(result)

            drawHistoricalRoute(points)

            if (status == OrderStatus.ORDER_STATUS_ARRIVED) {
                drawHistoricalRoute(points)
                return
            }

            if (points.size == 0) {
                queryLatestPoint()
                return
            }

            updateMapInfo(latLngs)
            getOrderDistanceAndTime()
        }
    }

    /**
     * On each press, isShouldHideKeyboard decides whether the keyboard hides. The event is always
     * passed on to super, so normal touch handling continues.
     */
    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        if (me.action == MotionEvent.ACTION_DOWN) {  //把操作放在用户点击的时候
            val v = currentFocus
            //判断用户点击的是否是输入框以外的区域
            if (isShouldHideKeyboard(v, me)) {
                //隐藏键盘
                hideKeyboard(v!!.windowToken)
            }
        }
        return super.dispatchTouchEvent(me)
    }

    /**
     * Only the visible page is resumed; the other page stays at STARTED.
     */
    private class MyFragmentStatePagerAdapter(
        fm: FragmentManager,
        private val list: List<Fragment>
    ) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Returns the fragment instances passed in, so each position always gives the same object.
         */
        override fun getItem(position: Int): Fragment {
            return list[position]
        }

        override fun getCount(): Int {
            return list.size
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged treat every page as changed, so the pager
         * rebuilds all pages.
         */
        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }

    override fun isTranslate(): Boolean = true


}
