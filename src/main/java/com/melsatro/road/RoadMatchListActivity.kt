package com.melsatro.road

import com.alibaba.android.arouter.facade.annotation.Route
import com.melsatro.common_view.activity.OrderInfoActivity

/** A road order waiting in the list of open orders (its matching drivers). */
@Route(path = "/road/RoadMatchListActivity")
class RoadMatchListActivity : OrderInfoActivity()
