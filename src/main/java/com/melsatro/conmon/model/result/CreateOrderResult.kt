package com.melsatro.conmon.model.result

/** The order created: its id. */
class CreateOrderResult(val id: String?)
