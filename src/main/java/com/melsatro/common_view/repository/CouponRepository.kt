/*
 * Posts the price and type to coupon/list, with a null type still placed in the map. The reply is
 * parsed through a TypeToken as a list of CouponsResult and handed to the callback.
 */
package com.melsatro.common_view.repository

import com.google.gson.reflect.TypeToken
import com.melsatro.conmon.http.HttpClient
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.model.result.CouponsResult

class CouponRepository {
    fun couponList(callback: DataLoadCallback<List<CouponsResult>?>, price: String, type: String?) =
        HttpClient.post("coupon/list", mapOf("price" to price, "type" to type),
            object : TypeToken<List<CouponsResult>>() {}.type, callback)
}
