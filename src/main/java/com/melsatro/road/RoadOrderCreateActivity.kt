package com.melsatro.road

import com.alibaba.android.arouter.facade.annotation.Route
import com.melsatro.common_view.activity.OrderInfoActivity

/** A new road order like an old one (re-order). */
@Route(path = "/road/RoadOrderCreateActivity")
class RoadOrderCreateActivity : OrderInfoActivity()
