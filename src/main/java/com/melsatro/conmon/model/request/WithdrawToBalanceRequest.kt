package com.melsatro.conmon.model.request

/** Moves red-packet money to the balance. */
class WithdrawToBalanceRequest {
    var price: String = ""
}
