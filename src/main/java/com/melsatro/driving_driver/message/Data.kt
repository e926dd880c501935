package com.melsatro.driving_driver.message

/** The running order: seconds waited (isWait 1 while waiting), km driven and the fee so far, in yuan. */
class Data(val waitTime: Int, val isWait: Int?, val distance: Double?, val price: Double?)
