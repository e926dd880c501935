package com.melsatro.socket

/** The answer to cmd 23; no data while the terminal has no point yet. */
class OrderDistanceReceive(val cmd: Int, val data: DistanceTime?)

/** Metres and minutes to the point. */
class DistanceTime(val distance: Double, val time: Int)
