package com.melsatro.conmon.model.result

/** The trip just created. */
class CreateRouteOrderResult(val id: String?)
