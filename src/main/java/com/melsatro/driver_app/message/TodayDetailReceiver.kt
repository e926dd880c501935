package com.melsatro.driver_app.message

/** The socket's answer to cmd 21: today's finished orders and income of the role `data.type`. */
class TodayDetailReceiver(val cmd: Int, val data: Data) {
    class Data(val type: String, val orderCount: Int, val income: Double)
}
