package com.melsatro.conmon.model.request

/** The running orders of one type (1 designated driving, 2 flash, 3 road, 4 byway) for `userType` 1 user, 2 driver. */
class OnGoingOrderRequest {
    var orderType: Int = 0
    var userType: Int = 0
}
