package com.melsatro.flash

import com.alibaba.android.arouter.facade.annotation.Route
import com.melsatro.common_view.activity.OrderInfoActivity

/** A new flash order like an old one (re-order). */
@Route(path = "/flash/FlashOrderDetailsActivity")
class FlashOrderDetailsActivity : OrderInfoActivity()
