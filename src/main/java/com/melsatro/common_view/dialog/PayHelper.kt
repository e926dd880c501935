/*
 * Shows a bottom dialog where the user picks a payment channel (WeChat "1", Alipay "2", balance
 * "3") and, once an order is handed in, starts payment on that channel and reports the outcome
 * through OnPayListener. Tapping a channel row only sets payType. The submit button only passes
 * payType back through payTypeCallback. pay is the step that actually starts a payment. Alipay
 * runs PayTask on a worker thread and posts its result to MyHandler. Broadcasts with the actions
 * "orderpay.success" and "orderpay.failure" dismiss the dialog and notify the listener, but only
 * while the dialog is attached to a window.
 */
package com.melsatro.common_view.dialog

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import com.alipay.sdk.app.PayTask
import com.melsatro.common_view.R
import com.melsatro.common_view.activity.ChargeActivity
import com.melsatro.common_view.databinding.DialogPayBinding
import com.melsatro.conmon.Constants
import com.melsatro.conmon.base.App
import com.melsatro.conmon.dialog.BottomDialog
import com.melsatro.conmon.model.PayResult
import com.melsatro.conmon.model.result.OrderPayResult
import com.melsatro.conmon.util.AppUtil
import com.melsatro.conmon.util.ToastUtil
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import java.lang.ref.WeakReference

/**
 * The context is kept as an Activity because PayTask, ChargeActivity.startActivity and the
 * receiver unregistration are all given it.
 */
class PayHelper(private val context: Activity) : BottomDialog<DialogPayBinding>(context) {

    /**
     * Channel code: "1" is WeChat, "2" is Alipay and "3" is balance; resetStatus sets it to "". It
     * stays null until a row is tapped or pay(order, type) supplies one.
     */
    private var payType: String? = null
    private var listener: OnPayListener? = null
    /**
     * Set by pay and read by wxPay and aliPay; both do nothing while it is null.
     */
    private var orderPayResult: OrderPayResult? = null
    /**
     * Created in onCreate, so aliPay must not run before the dialog has been created.
     */
    private lateinit var handler: MyHandler

    override fun getLayoutId(): Int {
        return R.layout.dialog_pay
    }

    /**
     * initEvent must run before initBalance, because initBalance may performClick the balance row
     * and only then has that row got a listener that selects it.
     */
    override fun onCreate() {
        viewDataBinding.dialog = this
        handler = MyHandler(this)
        initEvent()
        initBalance()
    }

    /**
     * PayTask.pay blocks, so it runs on a new thread. The raw result goes to handler as a message
     * with what = 1, and MyHandler parses it on the thread that built the handler.
     */
    private fun aliPay() {
        orderPayResult?.let {
            val runnable = Runnable {
                val alipay = PayTask(context)
                val result = alipay.pay(it.alipayUrl, true)
                val msg = Message()
                msg.what = 1
                msg.obj = result
                handler.sendMessage(msg)
            }

            // 在子线程中调用支付
            val payThread = Thread(runnable)
            payThread.start()
        }
    }

    fun getActivity(): Activity {
        return context;
    }

    /**
     * Writes the order's appid into Constants.WECHAT_APPID, registers that appid and sends a
     * PayReq copied field by field from the order. No result comes back here; the outcome reaches
     * this class only through the broadcast receivers.
     */
    private fun wxPay() {
        if (orderPayResult != null) {
            Constants.WECHAT_APPID = orderPayResult!!.appid
            val msgApi = WXAPIFactory.createWXAPI(getContext(), orderPayResult!!.appid, true)
            msgApi.registerApp(orderPayResult!!.appid)
            val request = PayReq().apply {
                appId = orderPayResult!!.appid
                nonceStr = orderPayResult!!.noncestr
                partnerId = orderPayResult!!.partnerid
                prepayId = orderPayResult!!.prepayid
                sign = orderPayResult!!.sign
                timeStamp = orderPayResult!!.timestamp
                packageValue = orderPayResult!!.packageX
            }
            msgApi.sendReq(request)
        }
    }

    /**
     * Overload that lets the caller set the channel instead of using the checked row.
     */
    fun pay(orderPayResult: OrderPayResult?, payType: String?) {
        this.payType = payType
        pay(orderPayResult)
    }

    /**
     * Dispatches on the current payType; any other value, including null or "", does nothing.
     * Example: after the Alipay row is tapped, payType is "2" and pay(order) runs aliPay. Balance
     * ("3") reports success and dismisses without using the order.
     */
    fun pay(orderPayResult: OrderPayResult?) {
        this.orderPayResult = orderPayResult
        when (payType) {
            "1" -> {
                wxPay()
            }
            "2" -> {
                aliPay()
            }
            "3" -> {
                listener?.onPaySuccess(payType)
                dismiss()
            }
        }
    }

    /**
     * Registered in onAttachedToWindow. It dismisses the dialog and reports success with whatever
     * payType is current at that moment.
     */
    private val paySuccessReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            dismiss()
            listener?.onPaySuccess(payType)
        }
    }
    private val payFailureReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            dismiss()
            listener?.onPayFailure(payType)
        }
    }

    /**
     * Each row checks its own box, clears the other two and sets payType, so the three CheckBoxes
     * behave as a single-choice group.
     */
    private fun initEvent() {
        findViewById<LinearLayout>(R.id.ll_wx).setOnClickListener {
            findViewById<CheckBox>(R.id.rg_yue).isChecked = false
            findViewById<CheckBox>(R.id.rg_wx).isChecked = true
            findViewById<CheckBox>(R.id.rg_zfb).isChecked = false
            payType = "1"
        }
        findViewById<LinearLayout>(R.id.ll_yue).setOnClickListener {
            findViewById<CheckBox>(R.id.rg_yue).isChecked = true
            findViewById<CheckBox>(R.id.rg_wx).isChecked = false
            findViewById<CheckBox>(R.id.rg_zfb).isChecked = false
            payType = "3"
        }
        findViewById<LinearLayout>(R.id.ll_zfb).setOnClickListener {
            findViewById<CheckBox>(R.id.rg_yue).isChecked = false
            findViewById<CheckBox>(R.id.rg_wx).isChecked = false
            findViewById<CheckBox>(R.id.rg_zfb).isChecked = true
            payType = "2"
        }
        findViewById<LinearLayout>(R.id.ll_coupons).setOnClickListener {
            listener?.onCouPonClick()
        }
        // Submit does not pay. It shows a toast and stops when AppUtil.isEmpty reports payType
        // empty; otherwise it hands payType to the listener, if one is set.
        findViewById<Button>(R.id.btn_submit).setOnClickListener {
            if (AppUtil.isEmpty(payType)) {
                ToastUtil.shortShow("请选择支付方式")
                return@setOnClickListener
            }
            if (payType != null && listener != null) {
                listener!!.payTypeCallback(payType)
            }
        }
        findViewById<TextView>(R.id.tv_recharge).setOnClickListener {
            ChargeActivity.startActivity(context)
        }
    }

    /**
     * When the balance is exactly 0.0, the balance check box is hidden, the label is greyed, the
     * recharge link is shown and the row is made unclickable. Any other value shows the amount,
     * and performClick selects balance as the channel. Every focus gain with a nonzero balance
     * selects balance again.
     */
    private fun initBalance() {
        val userInfo = App.getUserInfo()
        if (userInfo.balance == 0.0) {
            findViewById<TextView>(R.id.tv_recharge).visibility = View.VISIBLE
            findViewById<CheckBox>(R.id.rg_yue).visibility = View.GONE
            findViewById<TextView>(R.id.tv_yue).setTextColor(getContext().resources.getColor(R.color.color_bbbbbb))
            findViewById<TextView>(R.id.tv_yue).text = "余额支付（剩余￥0，余额不足）"
            findViewById<LinearLayout>(R.id.ll_yue).isClickable = false
        } else {
            findViewById<TextView>(R.id.tv_recharge).visibility = View.GONE
            findViewById<CheckBox>(R.id.rg_yue).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_yue).setTextColor(getContext().resources.getColor(R.color.color_2d2d2d))
            findViewById<TextView>(R.id.tv_yue).text = "余额支付（剩余￥" + App.getUserInfo().balance + ")"
            findViewById<LinearLayout>(R.id.ll_yue).isClickable = true
            findViewById<LinearLayout>(R.id.ll_yue).performClick()
        }
    }

    /**
     * Clears all three boxes and sets payType to "", which pay ignores and which submit treats as
     * no choice.
     */
    private fun resetStatus() {
        findViewById<CheckBox>(R.id.rg_yue).isChecked = false
        findViewById<CheckBox>(R.id.rg_wx).isChecked = false
        findViewById<CheckBox>(R.id.rg_zfb).isChecked = false
        payType = ""
    }

    /**
     * Hiding the balance row also clears the selection through resetStatus, since initBalance may
     * have preselected balance. Hiding the other rows leaves payType unchanged.
     */
    fun setPayChannelVisibility(isShowYue: Boolean, isShowWx: Boolean, isShowZfb: Boolean) {
        findViewById<LinearLayout>(R.id.ll_yue).visibility = if (isShowYue) View.VISIBLE else {
            resetStatus()
            View.GONE
        }
        findViewById<LinearLayout>(R.id.ll_wx).visibility = if (isShowWx) View.VISIBLE else View.GONE
        findViewById<LinearLayout>(R.id.ll_zfb).visibility = if (isShowZfb) View.VISIBLE else View.GONE

    }

    fun isShowCoupon(isShowCoupon: Boolean) {
        if (isShowCoupon) {
            findViewById<LinearLayout>(R.id.ll_coupons).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.ll_coupons).visibility = View.GONE
        }
    }

    /**
     * An empty price keeps the previous text; for example, "5" shows "￥-5".
     */
    fun bindCouponResult(couponPrice: String) {
        if (!AppUtil.isEmpty(couponPrice)) {
            findViewById<TextView>(R.id.tv_coupon).text = "￥-$couponPrice"
        }
    }

    fun setOnPayListener(listener: OnPayListener) {
        this.listener = listener
    }

    interface OnPayListener {
        fun onPaySuccess(payType: String?)
        fun onPayFailure(payType: String?)
        fun onCouPonClick()
        fun payTypeCallback(payType: String?)
    }

    /**
     * Paired with onDetachedFromWindow, so both receivers exist only while the dialog's window is
     * attached.
     */
    private fun receiverPayCallback() {
        val successFilter = IntentFilter("orderpay.success")
        getContext().registerReceiver(paySuccessReceiver, successFilter)
        val failureFilter = IntentFilter("orderpay.failure")
        getContext().registerReceiver(payFailureReceiver, failureFilter)
    }

    /**
     * Rereads the balance each time focus returns, for example from ChargeActivity opened by the
     * recharge link.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            initBalance()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        receiverPayCallback()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        context.unregisterReceiver(paySuccessReceiver)
        context.unregisterReceiver(payFailureReceiver)
    }

    /**
     * Handler() binds to the Looper of the thread that constructs it, which here is the one
     * running onCreate.
     */
    class MyHandler(val helper: PayHelper) : Handler() {
        private val weakReference: WeakReference<PayHelper>
            get() = WeakReference(helper)

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val helper = weakReference.get()
            if (helper == null) {
                removeCallbacksAndMessages(null)
                return
            }
            // Only what = 1, sent by aliPay, is handled. PayResult parses the result string, and
            // its resultStatus picks the branch. "9000" shows the success toast, dismisses and
            // notifies. "8000" only shows its toast. "6001" and every other status show their
            // toasts and call onPaySuccess.
            when (msg.what) {
                1 -> {
                    val payResult = PayResult(msg.obj.toString())
                    val resultStatus = payResult.resultStatus
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtil.shortShow("支付成功")
                        helper.dismiss()
                        weakReference.get()?.listener?.onPaySuccess(weakReference.get()?.payType)
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastUtil.shortShow("支付结果确认中")
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            ToastUtil.shortShow("支付取消")
                            weakReference.get()?.listener?.onPaySuccess(weakReference.get()?.payType)
                        } else {
                            ToastUtil.shortShow("支付失败")
                            weakReference.get()?.listener?.onPaySuccess(weakReference.get()?.payType)
                        }
                    }
                }
            }
        }

    }
}
