package com.melsatro.driving.message

/** The answer to cmd 22. */
class OrderDetailReceive(val cmd: Int, val data: Data?) {
    /** Km driven, seconds waited (isWait 1 while waiting) and the fee so far, in yuan. */
    class Data(val distance: Double?, val waitTime: Int, val isWait: Int?, val price: Double?)
}
