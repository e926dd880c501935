package com.melsatro.conmon.model.result

import com.google.gson.annotations.SerializedName

/** The channel's pay parameters: Alipay's order string, or WeChat's PayReq fields. */
class OrderPayResult {
    var alipayUrl: String = ""
    var appid: String = ""
    var noncestr: String = ""
    var partnerid: String = ""
    var prepayid: String = ""
    var sign: String = ""
    var timestamp: String = ""
    @SerializedName("package")
    var packageX: String = ""
}
