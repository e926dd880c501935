package com.melsatro.driving.message

/** Cmd 22: asks for the running fee of the order (sid and orderId name its track; time is when it began). */
class OrderDetailSend(val cmd: Int, val connectId: String?, val type: String, val sid: String?, val orderId: String?, val time: String?)
