package com.melsatro.driver_app.fragment

/** The road driver's tab (直递司机). */
class DriverRoadFragment : TripFragment("3")
