/*
 * Shows the wallet from the cached user at once. On each onResume it fetches the user again,
 * stores it in App and rebinds it, so a balance changed by a withdrawal shows on return. The list
 * of ways holds the fixed withdrawType values "1" and "2", and a tap opens WithDrawActivity with
 * the tapped value.
 */
package com.melsatro.common_view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.melsatro.common_view.R
import com.melsatro.common_view.databinding.ActivityDriverWalletBinding
import com.melsatro.common_view.databinding.ItemDriverWalletBinding
import com.melsatro.conmon.adapter.DataBindingAdapter
import com.melsatro.conmon.base.App
import com.melsatro.conmon.base.BaseActivity
import com.melsatro.conmon.http.exception.ApiException
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.model.result.UserInfo
import com.melsatro.conmon.repository.CommonRepository
import com.melsatro.conmon.util.ToastUtil

/** The driver's wallet: balance and available balance (reloaded on every return), and withdrawal to WeChat or Alipay. */
class DriverWalletActivity : BaseActivity<ActivityDriverWalletBinding>() {
    companion object {
        @JvmStatic
        fun startActivity(ctx: Context) = ctx.startActivity(Intent(ctx, DriverWalletActivity::class.java))
    }

    /** The ways to withdraw, by withdrawType. */
    private class WayAdapter : DataBindingAdapter<String, ItemDriverWalletBinding>() {
        override fun getLayoutId(viewType: Int) = R.layout.item_driver_wallet

        override fun bind(binding: ItemDriverWalletBinding, data: String, position: Int) = binding.setData(data)
    }

    override fun getLayoutId() = R.layout.activity_driver_wallet

    override fun initEventAndData() {
        title = "我的钱包"
        initGoBack(R.mipmap.icon_back)
        viewDataBinding.data = App.getUserInfo()
        // Pull-to-refresh and load-more are off, since the list never grows past its two fixed
        // entries.
        viewDataBinding.recycleView.setRefreshEnabled(false)
        viewDataBinding.recycleView.setLoadMoreEnabled(false)
        viewDataBinding.recycleView.adapter = WayAdapter().apply {
            setDatas(listOf("1", "2"))
            setOnItemClickListener(object : DataBindingAdapter.OnItemClickListener<String> {
                override fun onItemClickListener(view: View?, data: String?, position: Int) {
                    WithDrawActivity.startActivity(this@DriverWalletActivity, data!!)
                }
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on first showing as well as on return, so the user is fetched each time
        // the screen comes up.
        CommonRepository().getUserInfo(object : DataLoadCallback<UserInfo?> {
            override fun onDataLoaded(data: UserInfo?) {
                // A null user leaves both the screen and the cached user as they were.
                data ?: return
                App.setUserInfo(data)
                viewDataBinding.data = data
            }

            // A failed load only shows a toast and keeps the last data on screen.
            override fun onLoadFailed(ex: ApiException) = ToastUtil.shortShow(ex.displayMessage)
        })
    }
}
