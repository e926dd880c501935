package com.melsatro.conmon.util

import android.app.Activity
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.melsatro.conmon.R

/** For a screen without a binding: shows the title in its layout_toobar, whose back icon closes the screen. */
fun Activity.initToolbar(title: String) {
    findViewById<TextView>(R.id.tv_title).text = title
    findViewById<Toolbar>(R.id.toolbar).apply {
        setNavigationIcon(R.mipmap.icon_back)
        setNavigationOnClickListener { finish() }
    }
}
