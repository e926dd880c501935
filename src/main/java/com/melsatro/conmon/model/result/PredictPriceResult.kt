package com.melsatro.conmon.model.result

/** A price estimate: the total and its items (a coupon item is an amount taken off). */
class PredictPriceResult(val price: String) {
    class ListBean(val name: String, val price: String)
}
