package com.melsatro.support

import backend.Backend
import com.melsatro.conmon.Constants
import com.melsatro.conmon.base.App
import com.melsatro.conmon.http.exception.ApiException
import com.melsatro.conmon.listener.DataLoadCallback
import com.melsatro.conmon.model.result.LoginResult
import com.melsatro.conmon.repository.LoginRepository
import com.melsatro.conmon.util.SPUtil
import org.junit.Assert.fail

/** Signs in with the code the backend sent, through the app's repository, and stores what the code screen stores. */
fun signIn(backend: Backend, phone: String) {
    var key: String? = null
    LoginRepository().getCode(answer { key = it?.key }, phone)
    waitUntil("the code") { key != null }
    var login: LoginResult? = null
    LoginRepository().login(answer { login = it }, phone, backend.lastCode(phone)!!, key, "TYPE_6")
    waitUntil("the login") { login != null }
    Constants.TOKEN = login!!.token
    SPUtil.put(App.getInstance(), "token", login!!.token)
    App.setUserInfo(login!!.userInfo!!)
}

private fun <T> answer(block: (T) -> Unit) = object : DataLoadCallback<T> {
    override fun onDataLoaded(data: T) = block(data)

    override fun onLoadFailed(ex: ApiException) = fail(ex.displayMessage)
}
