package com.melsatro.conmon.util

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.viewpager.widget.ViewPager

/**
 * A row of tabs for a ViewPager: each title over a line, the selected page's line drawn with the selected drawable.
 * The tabs are built by [show]; tapping one turns the pager to its page.
 */
class TabLayoutView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var titles = emptyArray<String>()
    private var viewPager: ViewPager? = null
    private var selectedLine = 0
    private var unselectedLine = 0

    fun setTabTitles(titles: Array<String>) {
        this.titles = titles
    }

    fun setupWithViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = select(position)
        })
    }

    fun setTabSelectedLineDrawable(@DrawableRes line: Int) {
        selectedLine = line
    }

    fun setTabUnSelectedLineDrawable(@DrawableRes line: Int) {
        unselectedLine = line
    }

    fun show() {
        removeAllViews()
        titles.forEachIndexed { i, title ->
            addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                setOnClickListener { viewPager?.currentItem = i }
            }, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
        select(viewPager?.currentItem ?: 0)
    }

    private fun select(position: Int) {
        for (i in 0 until childCount) {
            (getChildAt(i) as TextView).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, if (i == position) selectedLine else unselectedLine)
        }
    }
}
