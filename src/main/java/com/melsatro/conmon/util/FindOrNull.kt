package com.melsatro.conmon.util

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes

/** The view with the id, or null when the screen has none. */
fun <T : View> Activity.findOrNull(@IdRes id: Int): T? = findViewById(id)
