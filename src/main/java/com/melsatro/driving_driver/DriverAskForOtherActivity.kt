/*
 * Keeps the latest location from LocationManger, first from the last known fix and then from its
 * listener, and shows that address as the start. Pressing the action button checks the phone
 * number and that a location is known, then posts the order. Success opens the navigation screen
 * for the new order and closes this screen; failure shows the message in a toast. The listener is
 * added in initEventAndData and removed in onDestroy.
 */
package com.melsatro.driving_driver

import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.location.BDLocation
import com.melsatro.conmon.base.BaseActivity
import com.melsatro.conmon.http.exception.ApiException
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.model.result.CreateOrderResult
import com.melsatro.conmon.util.SystemUtil
import com.melsatro.conmon.util.ToastUtil
import com.melsatro.conmon.util.baidumap.LocationManger
import com.melsatro.conmon.util.setOnFastClickListener
import com.melsatro.driving_driver.databinding.ActivityDriverAskForOtherBinding
import com.melsatro.driving_driver.repository.DriverNavigationRepository

/**
 * An order for a customer who asks the driver in person: the customer's phone, the start at the driver's place; the
 * driver takes the order and serves it on the navigation screen.
 */
@Route(path = "/driving_driver/DriverAskForOtherActivity")
class DriverAskForOtherActivity : BaseActivity<ActivityDriverAskForOtherBinding>(),
    LocationManger.OnLocationChangedListener {
    /**
     * Null until the first fix; order() posts nothing while it is null.
     */
    private var location: BDLocation? = null

    override fun getLayoutId() = R.layout.activity_driver_ask_for_other

    override fun initEventAndData() {
        title = "为客户下单"
        initGoBack(R.mipmap.icon_back)
        // Seeding from the last known fix shows the start at once when a fix already exists.
        LocationManger.getInstance().getLocation()?.let { OnLocationChanged(it) }
        LocationManger.getInstance().addListener(this)
        viewDataBinding.btnAction.setOnFastClickListener { order() }
    }

    override fun OnLocationChanged(location: BDLocation?) {
        // Null updates are ignored, so the last good location stays.
        location ?: return
        this.location = location
        // A null address leaves the label with an empty address after the prefix.
        viewDataBinding.etAddress.text = "起点：" + location.addrStr.orEmpty()
    }

    private fun order() {
        val phone = viewDataBinding.etPhone.text.toString()
        val at = location
        // The checks run in order and only the first failure is shown; an empty phone with no
        // location shows only the phone toast.
        when {
            phone.isEmpty() -> ToastUtil.shortShow("请输入客户手机号")
            !SystemUtil.isMobileNO(phone) -> ToastUtil.shortShow("请输入正确的手机号")
            at == null -> ToastUtil.shortShow("正在定位，请稍候")
            else -> DriverNavigationRepository().askForOther(object : DataLoadCallback<CreateOrderResult?> {
                override fun onDataLoaded(data: CreateOrderResult?) {
                    // finish() runs whether or not an id came back; navigation opens only when it
                    // did.
                    data?.id?.let { DriverNavigationActivity.startActivity(this@DriverAskForOtherActivity, it.toString()) }
                    finish()
                }

                // On failure the screen stays open so the driver can try again.
                override fun onLoadFailed(ex: ApiException) = ToastUtil.shortShow(ex.displayMessage)
            }, phone, at)
        }
    }

    override fun onDestroy() {
        // Removed before super.onDestroy so the manager stops calling into this activity.
        LocationManger.getInstance().removeListener(this)
        super.onDestroy()
    }
}
