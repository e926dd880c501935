/*
 * Runs the SMS login in two steps. getCode asks for a code for the phone and gets back a key, and
 * login sends the phone, the code and that key. Each answer arrives through its callback.
 */
package com.melsatro.conmon.repository

import com.melsatro.conmon.http.HttpClient
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.model.result.CodeResult
import com.melsatro.conmon.model.result.LoginResult

class LoginRepository {
    fun getCode(callback: DataLoadCallback<CodeResult?>, phone: String) =
        HttpClient.post("sms/code", mapOf("phone" to phone), CodeResult::class.java, callback)

    /**
     * key and authType may be null, and they are still put into the map.
     */
    fun login(callback: DataLoadCallback<LoginResult?>, phone: String, code: String, key: String?, authType: String?) =
        HttpClient.post("user/login", mapOf("phone" to phone, "code" to code, "key" to key, "authType" to authType),
            LoginResult::class.java, callback)
}
