package com.melsatro.conmon.model.request

/** A flash rider's registration: the address of the uploaded face photo. */
class FlashRegisterRequest {
    var fontImg: String? = null
}
