package com.melsatro.conmon.model.result

/** A price estimate: the total and its parts. */
class PredictPriceResult(val price: String, val list: List<ListBean>) {
    class ListBean(val name: String, val price: Double)
}
