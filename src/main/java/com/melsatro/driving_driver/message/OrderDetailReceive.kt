package com.melsatro.driving_driver.message

/** The answer to cmd 22, bound to the driver's fee panel. */
class OrderDetailReceive(val cmd: Int, val data: Data?)
