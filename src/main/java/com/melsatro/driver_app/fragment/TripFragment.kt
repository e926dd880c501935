/*
 * Builds a trip-offering tab from one layout with three lists: the driver's trips, the waiting
 * orders matching the first trip, and the orders under way. The activity's shared view model feeds
 * each list through live data. Each trip-list update shows or hides the cancel button and either
 * fetches matches for the first trip or clears them. A successful cancel reloads the trips, and
 * onResume loads trips and ongoing orders only when a token is set. The road flag decides which
 * view-model members serve the tab.
 */
package com.melsatro.driver_app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.melsatro.conmon.Constants
import com.melsatro.conmon.model.request.OnGoingOrderRequest
import com.melsatro.conmon.util.setOnFastClickListener
import com.melsatro.driver_app.R
import com.melsatro.driver_app.adapter.OnGongingAdapter
import com.melsatro.driver_app.viewmodel.FlashDriverMainViewModel

/**
 * A trip-offering role's tab (type "3" road, "4" byway): the driver's open trip with its cancel button, the waiting
 * orders that match it, and the role's orders under way. Trips are created through the view model.
 */
abstract class TripFragment(private val type: String) : Fragment() {
    /**
     * Type "3" selects the road members of the view model; any other type, such as "4", selects
     * the byway ones.
     */
    private val road = type == "3"
    /**
     * Scoped to the activity, so both trip tabs share one view model and its live data; it is lazy
     * because requireActivity fails before the fragment is attached.
     */
    private val viewModel by lazy { ViewModelProvider(requireActivity()).get(FlashDriverMainViewModel::class.java) }
    /**
     * The fragment holds the adapters, so they outlive a recreated view; the observers registered
     * in onCreateView refill them.
     */
    private val trips = OnGongingAdapter()
    private val matches = OnGongingAdapter()
    private val ongoing = OnGongingAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.driver_fragment_trip, container, false)
        view.findViewById<RecyclerView>(R.id.rv_trips).adapter = trips
        view.findViewById<RecyclerView>(R.id.rv_matches).adapter = matches
        view.findViewById<RecyclerView>(R.id.rv_ongoing).adapter = ongoing
        val cancel = view.findViewById<View>(R.id.btn_cancel_trip)
        // Cancels this tab's trip; the outcome comes back through the cancel live data observed
        // below, not through this click.
        cancel.setOnFastClickListener { if (road) viewModel.cancelRoadTrip(type) else viewModel.cancelBywayTrip(type) }
        (if (road) viewModel.rodaTripListData else viewModel.bywayTripListData).observe(viewLifecycleOwner) {
            trips.setDatas(it)
            // A null or empty list hides the cancel button because there is no open trip to
            // cancel.
            cancel.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Only the first trip is matched; with two trips, only the first one's id is sent for
            // matching orders.
            val trip = it?.firstOrNull()
            when {
                // With no trip, the matches are cleared so orders of a cancelled trip don't
                // linger.
                trip == null -> matches.setDatas(null)
                road -> viewModel.getDeLiveryOrders(trip.id)
                else -> viewModel.getDeLiveryBywayOrders(trip.id)
            }
        }
        (if (road) viewModel.deliveryOrderLiveData else viewModel.deliveryBywayOrderLiveData)
            .observe(viewLifecycleOwner) { matches.setDatas(it) }
        (if (road) viewModel.deliveryOnGoingOrderLiveData else viewModel.bywayOnGoingOrderLiveData)
            .observe(viewLifecycleOwner) { ongoing.setDatas(it) }
        (if (road) viewModel.isRoadCancelTrip else viewModel.isBywayCancelTrip).observe(viewLifecycleOwner) {
            // Only a true value reloads the trips; the reloaded list then drives the cancel button
            // and the matches through the observer above.
            if (it) loadTrips()
        }
        // Observers are bound to viewLifecycleOwner, so they stop with the view and are registered
        // again if the view is rebuilt.
        return view
    }

    override fun onResume() {
        super.onResume()
        // Nothing loads while Constants.TOKEN is null or empty.
        if (Constants.TOKEN.isNullOrEmpty()) return
        loadTrips()
        // orderType is the tab's type as a number, so "3" becomes 3; userType is fixed at 2.
        viewModel.getOnGongingOrder(OnGoingOrderRequest().apply {
            orderType = type.toInt()
            userType = 2
        })
    }

    /**
     * Uses the same road or byway split as cancelling; the list arrives through the trip live data
     * observed in onCreateView.
     */
    private fun loadTrips() = if (road) viewModel.getRoadTripList(type) else viewModel.getBywayTripList(type)
}
