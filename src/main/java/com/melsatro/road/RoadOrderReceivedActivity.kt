package com.melsatro.road

import com.alibaba.android.arouter.facade.annotation.Route
import com.melsatro.common_view.activity.OrderInfoActivity

/** A road order that a driver has taken, or a finished or cancelled one. */
@Route(path = "/road/RoadOrderReceivedActivity")
class RoadOrderReceivedActivity : OrderInfoActivity()
