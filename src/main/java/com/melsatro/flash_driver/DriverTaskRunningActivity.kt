/*
 * Lists the rider's ongoing flash orders. onCreate wires an adapter to the view model's LiveData.
 * onResume requests the list again each time the screen comes forward, so the list refreshes after
 * returning from an order's screen. Tapping an item opens FlashDriverOrderOperateActivity with
 * that order's id.
 */
package com.melsatro.flash_driver

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.melsatro.conmon.adapter.DataBindingAdapter
import com.melsatro.conmon.model.request.OnGoingOrderRequest
import com.melsatro.conmon.model.result.OrderDetailResult
import com.melsatro.conmon.util.initToolbar
import com.melsatro.driver_app.R
import com.melsatro.driver_app.adapter.OnGongingAdapter
import com.melsatro.driver_app.viewmodel.FlashDriverMainViewModel
import com.melsatro.flash_driver.orderoperate.FlashDriverOrderOperateActivity

/** The rider's flash orders under way; one opens its order screen. */
@Route(path = "/flash_driver/DriverTaskRunningActivity")
class DriverTaskRunningActivity : AppCompatActivity() {
    /**
     * Lazy, so the ViewModelProvider is built only when first used after the activity exists. The
     * model is scoped to this activity.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(FlashDriverMainViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_driver_task_running)
        initToolbar("进行中的任务")
        val adapter = OnGongingAdapter()
        adapter.setOnItemClickListener(object : DataBindingAdapter.OnItemClickListener<OrderDetailResult> {
            override fun onItemClickListener(view: View?, data: OrderDetailResult?, position: Int) {
                // The !! assumes the adapter always passes the tapped item; a null would throw
                // here.
                FlashDriverOrderOperateActivity.startActivity(this@DriverTaskRunningActivity, data!!.id)
            }
        })
        findViewById<RecyclerView>(R.id.recycle_view).adapter = adapter
        // Observed with the activity as lifecycle owner, so updates stop once it is destroyed.
        // Each emitted list replaces the adapter's data.
        viewModel.flashOnGoingOrderLiveData.observe(this) { adapter.setDatas(it) }
    }

    override fun onResume() {
        super.onResume()
        // orderType 2 and userType 2 choose the list this screen shows. The request is sent again
        // on every resume.
        viewModel.getOnGongingOrder(OnGoingOrderRequest().apply {
            orderType = 2
            userType = 2
        })
    }
}
