package com.melsatro.conmon

object Constants {
    /** The login token; sent with every request and kept in the "token" preference. */
    var TOKEN: String? = null

    /** The stored "apptype" of the driver side, and the order type of designated driving. */
    const val APP_DRIVER = "1"

    var WECHAT_APPID: String? = null
}
