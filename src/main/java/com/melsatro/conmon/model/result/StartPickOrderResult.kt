package com.melsatro.conmon.model.result

/** The track service the driver reports to while taking orders (the designated-driving side reads `serviceId`, the flash side `sid`). */
class StartPickOrderResult(val serviceId: String, val sid: String)
