/*
 * Posts three recharge calls through HttpClient, each handing its parsed reply to the given
 * callback: the offered amounts, a new recharge for an amount and payment type, and the current
 * user. The amounts use a TypeToken so the List<String> element type survives erasure.
 */
package com.melsatro.common_view.repository

import com.google.gson.reflect.TypeToken
import com.melsatro.conmon.http.HttpClient
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.model.result.OrderPayResult
import com.melsatro.conmon.model.result.UserInfo

class ChargeRepository {
    fun chargeAmounts(callback: DataLoadCallback<List<String>?>) =
        HttpClient.post("recharge/amounts", null, object : TypeToken<List<String>>() {}.type, callback)

    fun recharge(callback: DataLoadCallback<OrderPayResult?>, amount: String, payType: String) =
        HttpClient.post("recharge/create", mapOf("amount" to amount, "payType" to payType), OrderPayResult::class.java, callback)

    fun userInfo(callback: DataLoadCallback<UserInfo?>) = HttpClient.post("user/info", null, UserInfo::class.java, callback)
}
