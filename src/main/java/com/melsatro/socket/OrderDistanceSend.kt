package com.melsatro.socket

/**
 * Cmd 23: how far the terminal (sid, entityName) is from a point ("longitude,latitude"); interval "1" towards the
 * start, "2" towards the destination.
 */
class OrderDistanceSend(val cmd: Int, val coords: String, val sid: String, val interval: String, val entityName: String)
