/*
 * Three red-packet calls on HttpClient.post: the user's red-packet info, a shake whose reply is
 * parsed as a Double, and a withdrawal to balance whose reply is read only as Any. Each result
 * reaches the caller through its callback.
 */
package com.melsatro.common_view.repository

import com.melsatro.conmon.http.HttpClient
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.model.request.WithdrawToBalanceRequest
import com.melsatro.conmon.model.result.RedPackage

class RedWalletRepository {
    fun userRedPackage(callback: DataLoadCallback<RedPackage?>) =
        HttpClient.post("redpacket/info", null, RedPackage::class.java, callback)

    fun shake(callback: DataLoadCallback<Double?>) =
        HttpClient.post("redpacket/shake", null, Double::class.java, callback)

    fun withdrawToBalance(callback: DataLoadCallback<Any?>, request: WithdrawToBalanceRequest) =
        HttpClient.post("redpacket/withdraw", request, Any::class.java, callback)
}
