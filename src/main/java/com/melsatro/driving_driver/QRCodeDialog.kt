package com.melsatro.driving_driver

import android.app.Activity
import android.app.Dialog
import android.widget.ImageView
import com.melsatro.conmon.http.exception.ApiException
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.util.SystemUtil
import com.melsatro.conmon.util.ToastUtil
import com.melsatro.driving_driver.repository.DriverNavigationRepository
import com.uuzuche.lib_zxing.activity.CodeUtils

/** The payment QR code of an order at its destination, for the customer to scan. */
class QRCodeDialog(activity: Activity) : Dialog(activity) {
    private val image = ImageView(activity)

    init {
        setTitle("扫码付款")
        setContentView(image)
    }

    /** Loads the order's payment code from the backend and shows it. */
    fun setData(activity: Activity, orderId: String) {
        DriverNavigationRepository().getPayCode(object : DataLoadCallback<Map<String, String>?> {
            override fun onDataLoaded(data: Map<String, String>?) {
                val size = SystemUtil.dp2px(activity, 200f)
                image.setImageBitmap(CodeUtils.createImage(data?.get("url"), size, size, null))
            }

            override fun onLoadFailed(ex: ApiException) = ToastUtil.shortShow(ex.displayMessage)
        }, orderId)
    }
}
