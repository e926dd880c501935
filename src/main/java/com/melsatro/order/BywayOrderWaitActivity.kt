package com.melsatro.order

import com.alibaba.android.arouter.facade.annotation.Route
import com.melsatro.common_view.activity.OrderInfoActivity

/** A byway order waiting in the list of open orders. */
@Route(path = "/order/BywayOrderWaitActivity")
class BywayOrderWaitActivity : OrderInfoActivity()
