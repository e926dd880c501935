/*
 * Hosts the driver's trip fragments in a bare FragmentActivity against a local backend and drives
 * them through FlashDriverMainViewModel. open() commits the fragment synchronously and returns the
 * ViewModel that ViewModelProvider scopes to the host activity. texts() flattens every TextView in
 * a list into its strings. DriverRoadFragment shows ongoing orders, a created trip with its match,
 * and cancelling the trip clears both lists and hides the cancel button. ByWayFragment refuses a
 * trip with zero seats, and refuses a second trip while one is open.
 */
package com.melsatro.driver_app.fragment

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import backend.Backend
import com.melsatro.conmon.model.LocationInfo
import com.melsatro.driver_app.R
import com.melsatro.driver_app.viewmodel.FlashDriverMainViewModel
import com.melsatro.support.all
import com.melsatro.support.signIn
import com.melsatro.support.startBackend
import com.melsatro.support.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TripFragmentTest {
    private lateinit var backend: Backend
    private lateinit var host: FragmentActivity

    @Before
    fun setUp() {
        backend = startBackend()
        backend.signIn("13800000002")
    }

    @After
    fun tearDown() = backend.stop()

    private fun open(fragment: Fragment): FlashDriverMainViewModel {
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment and creates its views before open() returns, so the
        // lists can be looked up right away.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // The ViewModel is scoped to host, so it is the instance held by that activity's store.
        return ViewModelProvider(host).get(FlashDriverMainViewModel::class.java)
    }

    /**
     * Reads through host, so it only works after open() has set host.
     */
    private fun texts(list: Int) = host.findViewById<View>(list).all<TextView>().map { it.text.toString() }

    @Test
    fun roadTabShowsTheTripItsMatchesAndOngoingOrdersAndCancelsTheTrip() {
        val vm = open(DriverRoadFragment())
        // The ongoing orders load on their own when the fragment starts. The trip calls wait for
        // them first.
        waitUntil("the ongoing order") { "北京西站" in texts(R.id.rv_ongoing) }
        vm.routeOrderCreate(LocationInfo(39.9087, 116.3975, "天安门", "010", "北京市"), LocationInfo(39.993, 116.396, "奥林匹克公园"),
            "小轿车", "2026-12-18 09:00:00")
        // The trip starts at the place passed in, while the match shown is the backend's nearby
        // order, whose place name differs.
        waitUntil("the trip and its match") { "天安门" in texts(R.id.rv_trips) && "天安门广场" in texts(R.id.rv_matches) }
        host.findViewById<View>(R.id.btn_cancel_trip).performClick()
        waitUntil("the cancel") { texts(R.id.rv_trips).isEmpty() && texts(R.id.rv_matches).isEmpty() }
        // With no trip left, the cancel button is GONE.
        assertEquals(View.GONE, host.findViewById<View>(R.id.btn_cancel_trip).visibility)
    }

    @Test
    fun bywayTripNeedsSeatsAndOnlyOneIsOpenAtATime() {
        val vm = open(ByWayFragment())
        waitUntil("the ongoing order") { "西单" in texts(R.id.rv_ongoing) }
        val start = LocationInfo(39.9085, 116.4005, "天安门东地铁站")
        val end = LocationInfo(39.9925, 116.397, "国家体育场")
        // A seat count of "0" is refused with the "choose seats" toast and creates no trip.
        vm.tripOrderCreate(start, end, "2026-12-18 09:00:00", "0")
        waitUntil("no seats refused") { ShadowToast.getTextOfLatestToast() == "请选择座位数" }
        vm.tripOrderCreate(start, end, "2026-12-18 09:00:00", "2")
        waitUntil("the trip and its match") { "天安门东地铁站" in texts(R.id.rv_trips) && "天安门东" in texts(R.id.rv_matches) }
        // A second trip at a different hour is refused while the first is open.
        vm.tripOrderCreate(start, end, "2026-12-18 10:00:00", "1")
        waitUntil("a second trip refused") { ShadowToast.getTextOfLatestToast() == "您已有进行中的行程" }
        // Exactly one trip row with the start place shows that the refused call added nothing.
        assertEquals(1, texts(R.id.rv_trips).count { it == "天安门东地铁站" })
    }
}
