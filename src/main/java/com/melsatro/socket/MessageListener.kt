package com.melsatro.socket

/** Hears the socket, on the socket's thread: every message with its cmd, and each (re)opening. */
interface MessageListener {
    fun onMessage(cmd: Int, text: String)

    fun onOpen() {}
}
