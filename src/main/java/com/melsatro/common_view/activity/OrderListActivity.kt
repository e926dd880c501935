/*
 * Passes its USER_TYPE and TYPE extras unchanged as the arguments of a new OrderFragment placed in
 * the container.
 */
package com.melsatro.common_view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.melsatro.common_view.OrderFragment
import com.melsatro.common_view.R
import com.melsatro.common_view.databinding.ActivityOrderListBinding
import com.melsatro.conmon.base.BaseActivity

/** The orders of one user type ("2": the driver's) and one order type, in an [OrderFragment]. */
class OrderListActivity : BaseActivity<ActivityOrderListBinding>() {
    override fun getLayoutId() = R.layout.activity_order_list

    override fun initEventAndData() {
        initGoBack(R.mipmap.icon_back)
        // When there is saved state, the fragment manager restores the earlier fragment, so a
        // second replace is skipped.
        if (savedInstanceState == null) {
            val fragment = OrderFragment().apply {
                arguments = Bundle().apply {
                    putString("USER_TYPE", intent.getStringExtra("USER_TYPE"))
                    putString("TYPE", intent.getStringExtra("TYPE"))
                }
            }
            supportFragmentManager.beginTransaction().replace(viewDataBinding.flContainer.id, fragment).commit()
        }
    }

    companion object {
        @JvmStatic
        fun startActivity(context: Context, userType: String, type: String) {
            // Both values go in as extras, and a start that omits them hands the fragment null
            // arguments.
            context.startActivity(Intent(context, OrderListActivity::class.java).putExtra("USER_TYPE", userType).putExtra("TYPE", type))
        }
    }
}
