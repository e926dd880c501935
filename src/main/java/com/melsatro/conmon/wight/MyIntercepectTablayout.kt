package com.melsatro.conmon.wight

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/**
 * A TabLayout that asks its listener before a tap switches tabs: when the listener answers true the tap is consumed
 * (the listener may change the page itself, and the tab then follows the page).
 */
class MyIntercepectTablayout(context: Context, attrs: AttributeSet? = null) : TabLayout(context, attrs) {
    interface OnGetInterceptStatusListener {
        fun getInterceptStatus(position: Int): Boolean
    }

    private var listener: OnGetInterceptStatusListener? = null
    private var viewPager: ViewPager? = null

    fun setOnGetInterceptStatusListener(listener: OnGetInterceptStatusListener) {
        this.listener = listener
    }

    override fun setupWithViewPager(viewPager: ViewPager?, autoRefresh: Boolean) {
        this.viewPager = viewPager
        super.setupWithViewPager(viewPager, autoRefresh)
    }

    /** A tab other than the current page's is a tap (the page's own changes select the tab of the page). */
    override fun selectTab(tab: Tab?, updateIndicator: Boolean) {
        val position = tab?.position ?: -1
        if (position >= 0 && position != viewPager?.currentItem && listener?.getInterceptStatus(position) == true) return
        super.selectTab(tab, updateIndicator)
    }
}
