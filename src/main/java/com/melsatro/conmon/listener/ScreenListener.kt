package com.melsatro.conmon.listener

/** Watches the screen turning on and off; the navigation screen keeps a slot for one and starts none. */
class ScreenListener
