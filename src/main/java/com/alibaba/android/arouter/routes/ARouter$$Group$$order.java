/*
 * Registers group "order"'s two byway-order activities, details and waiting, in ARouter's route
 * map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melsatro.order.BywayOrderDetailsActivity;
import com.melsatro.order.BywayOrderWaitActivity;

import java.util.Map;

public class ARouter$$Group$$order implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The route type ACTIVITY makes ARouter start the class with an Intent; the group string
    // equals the key ARouter$$Root$$app uses for this class.
    atlas.put("/order/BywayOrderDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, BywayOrderDetailsActivity.class, "/order/bywayorderdetailsactivity", "order", null, -1, -2147483648));
    atlas.put("/order/BywayOrderWaitActivity", RouteMeta.build(RouteType.ACTIVITY, BywayOrderWaitActivity.class, "/order/bywayorderwaitactivity", "order", null, -1, -2147483648));
  }
}
