package com.melsatro.driver_app.message

/**
 * Asks the socket (cmd 21) for today's figures of one role: `type` "1" designated driving, "2" flash; `completeType`
 * 1 while taking orders, else 0.
 */
class TodayDetailSend(val cmd: Int, val completeType: Int, val type: String, val userId: Int)
