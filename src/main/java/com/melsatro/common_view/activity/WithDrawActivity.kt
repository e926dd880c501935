/*
 * Shows a withdrawal screen that displays the user's available balance, previews a service fee and
 * net payout as an amount is typed, and submits a withdrawal request. The withdrawal type arrives
 * as an intent extra set by startActivity through ARouter. That extra picks the destination label
 * and is copied into the request. withdraw checks the amount before passing a WithdrawRequest to
 * WithDrawViewModel, whose LiveData results either close the screen or show a toast.
 */
package com.melsatro.common_view.activity

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.widget.EditText
import android.widget.TextView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.melsatro.common_view.R
import com.melsatro.common_view.databinding.ActivityWithDrawBinding
import com.melsatro.common_view.viewmodel.WithDrawViewModel
import com.melsatro.conmon.arouter.LoginNavigationCallbackImpl
import com.melsatro.conmon.base.App
import com.melsatro.conmon.base.BaseActivity
import com.melsatro.conmon.model.request.WithdrawRequest
import com.melsatro.conmon.util.ToastUtil
import com.melsatro.conmon.util.setOnFastClickListener

@Route(path = "/common_view/WithDrawActivity")
class WithDrawActivity : BaseActivity<ActivityWithDrawBinding>() {
    companion object {
        const val WITH_DRAW_TYPE = "withdrawType"
        @JvmStatic
        fun startActivity(context: Context, withdrawType: String) {
            // The path must match the @Route value above, and the withdrawal type travels under
            // WITH_DRAW_TYPE for initEventAndData and withdraw to read back.
            ARouter.getInstance().build("/common_view/WithDrawActivity")
                .withString(WITH_DRAW_TYPE, withdrawType)
                .navigation(context, LoginNavigationCallbackImpl())
        }
    }


    /**
     * Created on first use and kept by ViewModelProvider for this activity, so the observers,
     * withdraw and onResume all share one instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)
            .get(WithDrawViewModel::class.java)
    }

    /**
     * Fee rate as a fraction; 0.01 appears in the fee text as 1.0 percent.
     */
    private var serviceCharge = 0.01

    override fun getLayoutId(): Int {
        return R.layout.activity_with_draw
    }

    override fun initEventAndData() {
        // Hands this activity to the layout's data binding, so layout expressions can reach its
        // public members such as withdraw.
        viewDataBinding.activity = this
        setTitle("提现")
        initGoBack(R.mipmap.icon_back)
        findViewById<TextView>(R.id.tv_account_money).text = App.getUserInfo().availableBalance.toString()
        // Only the value "2" picks the first label; any other value, including a missing extra,
        // picks the second.
        if (intent.getStringExtra(WITH_DRAW_TYPE) == "2") {
            findViewById<TextView>(R.id.tv_get_cash_type).text = "提现到支付宝"
        }else{
            findViewById<TextView>(R.id.tv_get_cash_type).text = "提现到微信"
        }
        findViewById<TextView>(R.id.tv_cash_all).setOnFastClickListener {
            findViewById<EditText>(R.id.et_cash_fee).setText(App.getUserInfo().availableBalance.toString())
        }
        findViewById<EditText>(R.id.et_cash_fee).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var money = findViewById<EditText>(R.id.et_cash_fee).text.toString()
                // No amount yet, or only its decimal point.
                if (money.toDoubleOrNull() == null) {
                    findViewById<TextView>(R.id.tv_get_cash_type).setTextColor(
                        resources.getColor(
                            R.color.text_color_cell))
                } else {
                    var amount = money.toDouble()
                    // The balance is read again on each keystroke; a larger amount turns the fee
                    // line into a red warning and sets the net amount to zero.
                    if (amount>(App.getUserInfo().availableBalance))
                    {
                        findViewById<TextView>(R.id.tv_get_cash_type).text = "提现金额大于余额，请重新输入"
                        findViewById<TextView>(R.id.tv_get_cash_type).setTextColor(
                            resources.getColor(
                                R.color.red))
                        findViewById<TextView>(R.id.tv_daozhang).text = "实际到账¥0.00"
                    }else{
                        var servfee:Double = 0.00
                        // Multiples of 100 pay the plain rate, so 200 gives 2.0, and amounts up to
                        // 100 pay it too, so 50 gives 0.5. Other amounts over 100 keep the whole
                        // part of the fee and add one: 150 gives 1.5, then 1, then 2.0, so 148.0
                        // arrives.
                        if (amount % 100 == 0.0)
                        {
                            servfee = serviceCharge * amount
                        }else{
                            if (amount>100)
                            {
                                // Drop the fractional part of the fee and round it up by one
                                val servStr = "" + (serviceCharge * amount)
                                val dotIndex = servStr.indexOf(".")
                                val wholePart = servStr.substring(0, dotIndex)
                                servfee = wholePart.toDouble() + 1
                            }else{
                                servfee = serviceCharge * amount
                            }

                        }
                        findViewById<TextView>(R.id.tv_get_cash_type).text = "额外扣除¥" + servfee + "服务费(费率" + (serviceCharge * 100) + "%)"
                        findViewById<TextView>(R.id.tv_get_cash_type).setTextColor(
                            resources.getColor(
                                R.color.text_color_cell))
                        findViewById<TextView>(R.id.tv_daozhang).text = "实际到账金额¥" + (amount-servfee)
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
        // A successful submission shows a toast and closes the screen, while an exception only
        // shows its display message and leaves the form open.
        viewModel.withdrawLiveData.observe(this, Observer {
            ToastUtil.shortShow("提现申请提交成功")
            finish()
        })
        viewModel.exceptionMutableLiveData.observe(this, Observer {
            ToastUtil.shortShow(it.displayMessage)
        })

        viewModel.commonToolsLiveData.observe(this, Observer {

        })
    }

    fun withdraw(){
        // Trimming drops leading and trailing spaces and control characters. The checks below then
        // reject a non-number, zero or less, and anything above the balance, each with a toast
        // before returning.
        val price = findViewById<EditText>(R.id.et_cash_fee).text.toString().trim { it <= ' ' }
        if (price.toDoubleOrNull() == null) {
            ToastUtil.shortShow("请输入提现金额")
            return
        }
        if (price.toDouble() <= 0) {
            ToastUtil.shortShow("提现金额不能为0")
            return
        }
        if (price.toDouble() > App.getUserInfo().availableBalance) {
            ToastUtil.shortShow("提现金额大于可提现金额")
            return
        }
        val request = WithdrawRequest()
        request.withdrawType = intent.getStringExtra(WITH_DRAW_TYPE)
        request.price = findViewById<EditText>(R.id.et_cash_fee).text.toString()
        viewModel.withdraw(request)
    }

    override fun onResume() {
        super.onResume()
        // Common data is requested again every time the screen resumes.
        viewModel.getCommon()
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            // On each ACTION_DOWN the helper decides from the focused view and the touch whether
            // to hide the keyboard. The event is still passed on, so the touched view receives it.
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v!!.windowToken)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun isTranslate(): Boolean {
        return true
    }

}
