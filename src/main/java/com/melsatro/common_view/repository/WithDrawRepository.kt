/*
 * Sends one withdrawal request through HttpClient.post and hands the reply, parsed as Any, to the
 * callback.
 */
package com.melsatro.common_view.repository

import com.melsatro.conmon.http.HttpClient
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.model.request.WithdrawRequest

class WithDrawRepository {
    fun withdraw(callback: DataLoadCallback<Any?>, request: WithdrawRequest) =
        HttpClient.post("wallet/withdraw", request, Any::class.java, callback)
}
