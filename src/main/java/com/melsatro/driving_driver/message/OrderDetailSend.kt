package com.melsatro.driving_driver.message

/** Cmd 22, the same message the customer's screen sends. */
typealias OrderDetailSend = com.melsatro.driving.message.OrderDetailSend
