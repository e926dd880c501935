/*
 * Keeps the chosen amount in a field that the list's rows read to mark their selection. The view
 * model's three live data drive the flow: the amount list fills the adapter, a recharge answer
 * goes to the open pay sheet, and fresh user info redraws the balance. The pay sheet is made in
 * charge(), reached through the layout's activity variable. Choosing a channel asks the view model
 * to recharge, and a reported success asks it for the user info.
 */
package com.melsatro.common_view.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.melsatro.common_view.R
import com.melsatro.common_view.databinding.ActivityChargeBinding
import com.melsatro.common_view.databinding.ItemChargeBinding
import com.melsatro.common_view.dialog.PayHelper
import com.melsatro.common_view.viewmodel.ChargeViewModel
import com.melsatro.conmon.adapter.DataBindingAdapter
import com.melsatro.conmon.base.App
import com.melsatro.conmon.base.BaseActivity
import com.melsatro.conmon.util.ToastUtil

/**
 * Recharge of the balance: an amount from the backend's list, paid through the pay sheet with WeChat or Alipay. After
 * a payment the balance is read again from the backend.
 */
class ChargeActivity : BaseActivity<ActivityChargeBinding>() {
    private val viewModel by lazy { ViewModelProvider(this).get(ChargeViewModel::class.java) }
    private var amount: String? = null
    private var payHelper: PayHelper? = null
    private val adapter = object : DataBindingAdapter<String, ItemChargeBinding>() {
        override fun getLayoutId(viewType: Int) = R.layout.item_charge

        override fun bind(binding: ItemChargeBinding, data: String, position: Int) {
            binding.data = data
            // A row is marked selected only when its text equals amount, so each tap needs a full
            // rebind to clear the previously marked row.
            binding.root.isSelected = data == amount
        }
    }

    override fun getLayoutId() = R.layout.activity_charge

    override fun initEventAndData() {
        viewDataBinding.activity = this
        initGoBack(R.mipmap.icon_back)
        adapter.setOnItemClickListener(object : DataBindingAdapter.OnItemClickListener<String> {
            override fun onItemClickListener(view: View?, data: String?, position: Int) {
                amount = data
                adapter.notifyDataSetChanged()
            }
        })
        viewDataBinding.recycleView.adapter = adapter
        viewModel.amountsLiveData.observe(this) { adapter.setDatas(it) }
        // payHelper is null until charge() has run, so a recharge answer that arrives before then
        // is dropped.
        viewModel.rechargeLiveData.observe(this) { payHelper?.pay(it) }
        viewModel.userInfoLiveData.observe(this) { showBalance() }
        // Until the list and user arrive, the balance is drawn from the cached user.
        viewModel.chargeAmounts()
        showBalance()
    }

    private fun showBalance() {
        viewDataBinding.tvBalance.text = "账户余额：￥" + App.getUserInfo().balance
    }

    fun charge() {
        // With no amount chosen, only a toast shows and no pay sheet opens.
        val amount = amount ?: return ToastUtil.shortShow("请选择充值金额")
        payHelper = PayHelper(this).apply {
            show()
            setPayChannelVisibility(false, true, true)
            isShowCoupon(false)
            setOnPayListener(object : PayHelper.OnPayListener {
                override fun payTypeCallback(payType: String?) {
                    payType?.let { viewModel.recharge(amount, it) }
                }

                override fun onPaySuccess(payType: String?) = viewModel.userInfo()

                override fun onPayFailure(payType: String?) {
                }

                override fun onCouPonClick() {
                }
            })
        }
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Activity) {
            context.startActivity(Intent(context, ChargeActivity::class.java))
        }
    }
}
