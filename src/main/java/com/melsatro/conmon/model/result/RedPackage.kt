package com.melsatro.conmon.model.result

/** The user's red packets: the amount that can be withdrawn, shakes left, withdrawals made. */
class RedPackage(val canWithdraw: Double, val canShakeCount: Int, val withdrawCount: Int)
