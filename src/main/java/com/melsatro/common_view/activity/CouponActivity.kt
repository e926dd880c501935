/*
 * Loads the coupons for the price and type extras through the view model and lists them. One live
 * data shows the empty view when the list is null or empty and also hands the list to the adapter.
 * A tap ends the screen with the tapped coupon, so the caller reads it in its result handler. The
 * two starters differ only in whether a fragment or an activity receives that result.
 */
package com.melsatro.common_view.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.melsatro.common_view.R
import com.melsatro.common_view.databinding.ActivityCouponBinding
import com.melsatro.common_view.databinding.ItemCouponBinding
import com.melsatro.common_view.viewmodel.CouponViewModel
import com.melsatro.conmon.adapter.DataBindingAdapter
import com.melsatro.conmon.base.BaseActivity
import com.melsatro.conmon.model.result.CouponsResult

/**
 * The user's coupons usable for an order of the given "price" and "type". The coupon tapped goes back as the result's
 * "coupon" extra (request code 1007); backing out returns none.
 */
class CouponActivity : BaseActivity<ActivityCouponBinding>() {
    private val viewModel by lazy { ViewModelProvider(this).get(CouponViewModel::class.java) }

    override fun getLayoutId() = R.layout.activity_coupon

    override fun initEventAndData() {
        initGoBack(R.mipmap.icon_back)
        val adapter = object : DataBindingAdapter<CouponsResult, ItemCouponBinding>() {
            override fun getLayoutId(viewType: Int) = R.layout.item_coupon

            override fun bind(binding: ItemCouponBinding, data: CouponsResult, position: Int) {
                binding.data = data
            }
        }
        adapter.setOnItemClickListener(object : DataBindingAdapter.OnItemClickListener<CouponsResult> {
            override fun onItemClickListener(view: View?, data: CouponsResult?, position: Int) {
                // Passing the coupon as an extra requires CouponsResult to be a Serializable or
                // Parcelable, the types putExtra accepts for an object.
                setResult(RESULT_OK, Intent().putExtra("coupon", data))
                finish()
            }
        })
        viewDataBinding.recycleView.adapter = adapter
        viewModel.couponsLiveData.observe(this) {
            viewDataBinding.emptyView.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
            adapter.setDatas(it)
        }
        // A missing price is sent as an empty string, while a missing type stays null.
        viewModel.couponList(intent.getStringExtra("price") ?: "", intent.getStringExtra("type"))
    }

    companion object {
        /**
         * Callers compare this value with the request code in their result handler.
         */
        const val REQUEST_CODE = 1007

        @JvmStatic
        fun startActivityForFragmentResult(fragment: Fragment, price: String, type: String?) =
            fragment.startActivityForResult(intent(fragment.requireContext(), price, type), REQUEST_CODE)

        @JvmStatic
        fun startActivityForResult(activity: Activity, price: String, type: String?) =
            activity.startActivityForResult(intent(activity, price, type), REQUEST_CODE)

        private fun intent(context: Context, price: String, type: String?) =
            Intent(context, CouponActivity::class.java).putExtra("price", price).putExtra("type", type)
    }
}
