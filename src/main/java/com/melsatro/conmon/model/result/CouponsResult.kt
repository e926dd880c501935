package com.melsatro.conmon.model.result

import java.io.Serializable

/** A coupon of the user: [id] is what an order pays with, [discount] the amount it takes off. */
class CouponsResult(val id: String?, val name: String?, val discount: Double?) : Serializable
