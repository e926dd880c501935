package com.melsatro.order

import com.alibaba.android.arouter.facade.annotation.Route
import com.melsatro.common_view.activity.OrderInfoActivity

/** A byway order that a driver has taken, or a finished or cancelled one. */
@Route(path = "/order/BywayOrderDetailsActivity")
class BywayOrderDetailsActivity : OrderInfoActivity()
