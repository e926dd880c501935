package com.melsatro.conmon.model.request

/** Pays an order: payType "1" WeChat, "2" Alipay, "3" balance; couponUserId is "" without a coupon. */
class OrderPayRequest {
    var orderId: String = ""
    var payType: String = ""
    var couponUserId: String = ""
}
