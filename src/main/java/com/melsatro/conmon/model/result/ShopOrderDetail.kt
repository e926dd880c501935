package com.melsatro.conmon.model.result

/** A shop order of the mall pages, wrapping the order to pay. */
class ShopOrderDetail(val orderInfo: OrderDetailResult?)
