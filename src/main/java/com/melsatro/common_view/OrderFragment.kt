/*
 * Shows a paged list of orders filtered by the fragment's arguments, and sends each row action to
 * another screen or to a pay or cancel flow. `init` reads the arguments, attaches the adapter with
 * `clickListener`, registers the LiveData observers and then asks for the first page; every
 * view-model result comes back through those observers. Payment runs in steps: `PayHelper` reports
 * a pay type, `prePay` calls the view model, `orderPayLiveData` hands the result back to
 * `payHelper`, and success or failure reloads the list. A coupon picked in `CouponActivity` comes
 * back through `onActivityResult` and sits in `couponResult` until `prePay` reads it.
 */
package com.melsatro.common_view

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.melsatro.common_view.activity.CouponActivity
import com.melsatro.common_view.adapter.OrderListAdapter
import com.melsatro.common_view.databinding.FragmentOrderBinding
import com.melsatro.common_view.dialog.PayHelper
import com.melsatro.common_view.viewmodel.OrderListViewModel
import com.melsatro.conmon.Constants
import com.melsatro.conmon.arouter.LoginNavigationCallbackImpl
import com.melsatro.conmon.base.BaseFragment
import com.melsatro.conmon.model.request.OrderListRequest
import com.melsatro.conmon.model.request.OrderPayRequest
import com.melsatro.conmon.model.result.CouponsResult
import com.melsatro.conmon.model.result.OrderDetailResult
import com.melsatro.conmon.model.result.UpdateOrderStatusRequest
import com.melsatro.conmon.util.AppUtil
import com.melsatro.conmon.util.ListUtils
import com.melsatro.conmon.util.SPUtil
import com.superrecycleview.superlibrary.recycleview.SuperRecyclerView

class OrderFragment : BaseFragment<FragmentOrderBinding>() {
    /**
     * Created lazily on first access and scoped to this fragment, so its LiveData lives as long as
     * the fragment.
     */
    private val viewModel: OrderListViewModel by lazy {
        ViewModelProvider(this).get(OrderListViewModel::class.java)
    }

    /**
     * Extra key under which `onOrderPlaceClick` passes the order's type to the next screen.
     */
    val ORDER_TYPE: String = "order_type"
    private lateinit var adapter: OrderListAdapter
    private var orderStatus: String? = null
    /**
     * Holds the pay dialog of the current pay flow. Each pay click replaces it, and the
     * `orderPayLiveData` observer forwards the server's pay data to whichever instance is current.
     */
    var payHelper: PayHelper? = null
    /**
     * Coupon chosen for the current pay flow. It is set in `onActivityResult`, cleared on each new
     * pay click so that one order's coupon is not sent with another, and read by
     * `payTypeCallback`.
     */
    var couponResult: CouponsResult? = null

    override fun getLayoutId(): Int = R.layout.fragment_order

    /**
     * The order matters: `adapter` is a lateinit field assigned in `initRecyclerView`, and the
     * `orderLists` observer calls `setDatas` on it, so the adapter must exist before observers are
     * registered and data is requested.
     */
    override fun init() {
        orderStatus = arguments?.getString("orderStatus")
        initRecyclerView()
        observerData()
        getData()
    }

    /**
     * `isRefresh` is passed straight to the view model. Refresh and the first load pass true, and
     * load-more passes false.
     */
    fun getData(isRefresh: Boolean = true) {
        val orderListRequest = OrderListRequest().apply {
            this.userType = arguments?.getString("USER_TYPE")
            type = arguments?.getString("TYPE")
            // comma-separated list of order statuses
            val orderStatusStr = arguments?.getString("orderStatus")
            // Sets `payStatus` only for type "1". For example, "5" alone gives "1", and "5,6"
            // gives "2". "5,7", "6" alone and any other type leave it unset.
            if (!AppUtil.isEmpty(orderStatusStr)) {
                val split = orderStatusStr?.split(",")
                if (split != null) {
                    orderStatusList = split
                    if (split.contains("5") && split.size == 1 && this.type == "1") {
                        payStatus = "1"
                    } else if (split.contains("5") && split.contains("6") && split.size > 1 && this.type == "1") {
                        payStatus = "2"
                    }
                }
            }
        }
        // Returns nothing here; the list arrives later through the `orderLists` observer.
        viewModel.orderList(orderListRequest, isRefresh)
    }

    /**
     * The loading dialog opened here is closed in the `orderPayLiveData` observer. `couponUserId`
     * is an empty string when no coupon was picked.
     */
    fun prePay(orderId: String, payType: String, couponUserId: String) {
        showLoadingDialog("")
        viewModel.orderPay(OrderPayRequest().apply {
            this.orderId = orderId
            this.payType = payType
            this.couponUserId = couponUserId
        })
    }

    /**
     * Sends status "7" for the order. When the update posts a non-null result, the observer
     * reloads the list from the first page.
     */
    fun cancelOrder(orderId: String) {
        viewModel.updateOrderStatus(UpdateOrderStatusRequest().apply {
            this.orderId = orderId
            this.status = "7"
        })
    }

    /**
     * Given to `OrderListAdapter` in `initRecyclerView`. Each callback receives the row's
     * `OrderDetailResult` and either navigates, starts payment or cancels.
     */
    private var clickListener: OrderListAdapter.OnOrderClickListener = object : OrderListAdapter.OnOrderClickListener {
        override fun onOrderCallDriverClick(orderResultBean: OrderDetailResult) {
            AppUtil.callPhone(context, orderResultBean.driverPhone)
        }

        override fun onOrderCancelClick(orderResultBean: OrderDetailResult) {
            cancelOrder(orderResultBean.orderId)
        }

        override fun onBywayItemDriverListener(orderResultBean: OrderDetailResult) {
            val status = orderResultBean.status
            val payStatus = orderResultBean.payStatus
            // `Integer.parseInt` throws `NumberFormatException` if `payStatus` is not a number. A
            // null result from `convert2orderStatus` means no navigation takes place.
            val orderStatus = FlashOrderStatus.convert2orderStatus(status, Integer.parseInt(payStatus))
            if (orderStatus != null) {
                // The waiting-list status opens the wait screen, and every other status opens the
                // details screen. Both receive the row id, the order id, both addresses and the
                // time label.
                ARouter.getInstance()
                    .build(
                        when (orderStatus) {
                            FlashOrderStatus.ORDER_STATUS_WAITING_LIST -> {
                                "/order/BywayOrderWaitActivity"
                            }
                            else -> {
                                "/order/BywayOrderDetailsActivity"
                            }
                        }
                    )
                    .withString("orderId", orderResultBean.id)
                    .withString("order_Id", orderResultBean.orderId)
                    .withString("startAddress", orderResultBean.senderAddress)
                    .withString("endAddress", orderResultBean.receiverAddress)
                    .withString("orderTimeLabel", orderResultBean.orderTimeLabel)
                    .navigation(context, LoginNavigationCallbackImpl())
            }
        }

        override fun onRoadItemDriverListener(orderResultBean: OrderDetailResult) {
            val status = orderResultBean.status
            val payStatus = orderResultBean.payStatus
            // Same status mapping as the byway handler. The routes differ, and the extras add the
            // length, width and height as strings.
            val orderStatus = FlashOrderStatus.convert2orderStatus(status, Integer.parseInt(payStatus))
            if (orderStatus != null) {
                ARouter.getInstance()
                    .build(
                        when (orderStatus) {
                            FlashOrderStatus.ORDER_STATUS_WAITING_LIST -> {
                                "/road/RoadMatchListActivity"
                            }
                            else -> {
                                "/road/RoadOrderReceivedActivity"
                            }
                        }
                    )
                    .withString("orderId", orderResultBean.id)
                    .withString("order_Id", orderResultBean.orderId)
                    .withString("startAddress", orderResultBean.senderAddress)
                    .withString("endAddress", orderResultBean.receiverAddress)
                    .withString("orderTimeLabel", orderResultBean.orderTimeLabel)
                    .withString("length", orderResultBean.length.toString())
                    .withString("width", orderResultBean.width.toString())
                    .withString("height", orderResultBean.height.toString())
                    .navigation(context, LoginNavigationCallbackImpl())
            }
        }

        override fun onFlashItemDriverListener(orderResultBean: OrderDetailResult) {
            ARouter.getInstance()
                .build("/flash/OrderReceivedActivity")
                .withString("orderId", orderResultBean.id)
                .navigation(context, LoginNavigationCallbackImpl())
        }

        override fun onDriverItemClickListener(data: OrderDetailResult) {
            // The app type saved in shared preferences picks the screen. A driver build opens
            // navigation for the order, and any other value opens the call-driver confirmation.
            if (SPUtil.getString(context, "apptype") == Constants.APP_DRIVER) {
                ARouter.getInstance()
                    .build("/driving_driver/DriverNavigationActivity")
                    .withString("orderId", data.id.toString())
                    .navigation(context, LoginNavigationCallbackImpl())
            } else {
                ARouter.getInstance()
                    .build("/driving/ConfirmCallDriverActivity")
                    .withString("orderId", data.id.toString())
                    .navigation(context, LoginNavigationCallbackImpl())
            }
        }

        override fun onOrderPayClick(orderResultBean: OrderDetailResult) {
            // Does nothing when the fragment is detached from its activity. Otherwise it builds a
            // fresh dialog, shows it and then attaches the listener.
            activity?.let {
                couponResult = null
                payHelper = PayHelper(it)
                payHelper?.show()
                payHelper?.setOnPayListener(object : PayHelper.OnPayListener {
                    override fun payTypeCallback(payType: String?) {
                        payType?.let {
                            // Passes the row's `id`, not `orderId`, and the coupon id or "" when
                            // no coupon was chosen.
                            prePay(orderResultBean.id, it, couponResult?.id ?: "")
                        }
                    }

                    override fun onPaySuccess(payType: String?) {
                        getData(true)
                    }

                    override fun onPayFailure(payType: String?) {
                        getData(true)
                    }

                    override fun onCouPonClick() {
                        // Starts the coupon list from this fragment so that the result returns to
                        // `onActivityResult`, passing the order price as a string together with
                        // its type.
                        CouponActivity.startActivityForFragmentResult(
                            this@OrderFragment,
                            orderResultBean.price.toString(),
                            orderResultBean.type
                        )
                    }
                })
            }
        }

        override fun onOrderPlaceClick(orderResultBean: OrderDetailResult) {
            // Type "3" reopens the road create screen and "2" the flash details screen, both with
            // the order converted to a create request. Any other type routes to "/".
            val url = when (orderResultBean.type) {
                "3" -> "/road/RoadOrderCreateActivity"
                "2" -> "/flash/FlashOrderDetailsActivity"
                else -> "/"
            }
            ARouter.getInstance().build(url)
                .withSerializable("order_info_result", OrderDetailResult.convert2CreateOrderRequest(orderResultBean))
                .withString(ORDER_TYPE, orderResultBean.type)
                .navigation(activity, LoginNavigationCallbackImpl())
        }

        override fun onOrderEvaluatedClick(orderResultBean: OrderDetailResult) {
        }

    }

    private fun observerData() {
        // Shows the empty view when the list is empty, and ends both the refresh and load-more
        // indicators whichever one triggered the load.
        viewModel.orderLists.observe(this) {
            if (ListUtils.isEmpty(it)) {
                viewDataBinding.emptyView.visibility = View.VISIBLE
            } else {
                viewDataBinding.emptyView.visibility = View.GONE
            }
            adapter.setDatas(it)
            viewDataBinding.recycleView.completeLoadMore()
            viewDataBinding.recycleView.completeRefresh()
        }
        viewModel.orderPayLiveData.observe(this) {
            // Closes the dialog opened in `prePay` before the result goes to `payHelper`.
            dismissLoadingDialog()
            payHelper?.pay(it)
        }
        viewModel.updateOrderStatusLiveData.observe(this) {
            // Only a non-null update result reloads the list.
            it?.let {
                getData(true)
            }
        }
    }

    private fun initRecyclerView() {
        super.initRecycleView(viewDataBinding.recycleView)
        adapter = OrderListAdapter(clickListener)
        viewDataBinding.recycleView.adapter = adapter
        // Pull-to-refresh reloads from the first page, and scrolling to the end requests more with
        // `isRefresh` false.
        viewDataBinding.recycleView.setLoadingListener(object : SuperRecyclerView.LoadingListener {
            override fun onRefresh() {
                getData(true)
            }

            override fun onLoadMore() {
                getData(false)
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only the coupon list's request code is handled. The chosen coupon is kept in
            // couponResult for the next prePay call, and its discount is shown in the pay dialog.
            // Backing out keeps it.
            CouponActivity.REQUEST_CODE -> if (resultCode == Activity.RESULT_OK) {
                // The `as?` cast gives null when the extra is absent or of another type, which
                // clears `couponResult`. The dialog is updated only when a discount is present.
                couponResult = data?.getSerializableExtra("coupon") as? CouponsResult
                couponResult?.discount?.let { payHelper?.bindCouponResult(it.toString()) }
            }
        }
    }

    /**
     * Ends both indicators so that a refresh or load-more still in progress does not leave a
     * spinner running after the fragment stops.
     */
    override fun onStop() {
        super.onStop()
        viewDataBinding.recycleView.completeLoadMore()
        viewDataBinding.recycleView.completeRefresh()
    }
}
