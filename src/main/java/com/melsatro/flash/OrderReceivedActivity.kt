package com.melsatro.flash

import com.alibaba.android.arouter.facade.annotation.Route
import com.melsatro.common_view.activity.OrderInfoActivity

/** A flash order, shown from its detail. */
@Route(path = "/flash/OrderReceivedActivity")
class OrderReceivedActivity : OrderInfoActivity()
