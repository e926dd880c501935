package com.melsatro.conmon.model

/** Alipay's answer to a payment, "resultStatus={9000};memo={...};result={...}", taken apart. */
class PayResult(rawResult: String) {
    val resultStatus: String? = Regex("resultStatus=\\{(.*?)\\}").find(rawResult)?.groupValues?.get(1)
}
