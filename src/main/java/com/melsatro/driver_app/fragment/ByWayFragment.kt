package com.melsatro.driver_app.fragment

/** The byway driver's tab (快车司机). */
class ByWayFragment : TripFragment("4")
