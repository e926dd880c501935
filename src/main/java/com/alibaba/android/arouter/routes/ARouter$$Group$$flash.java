/*
 * Registers group "flash"'s two activities, the flash order's details and its received screen, in
 * ARouter's route map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melsatro.flash.FlashOrderDetailsActivity;
import com.melsatro.flash.OrderReceivedActivity;

import java.util.Map;

public class ARouter$$Group$$flash implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A put on the map replaces any earlier entry with the same key, so each path must be unique
    // across all group loaders.
    atlas.put("/flash/FlashOrderDetailsActivity", RouteMeta.build(RouteType.ACTIVITY, FlashOrderDetailsActivity.class, "/flash/flashorderdetailsactivity", "flash", null, -1, -2147483648));
    atlas.put("/flash/OrderReceivedActivity", RouteMeta.build(RouteType.ACTIVITY, OrderReceivedActivity.class, "/flash/orderreceivedactivity", "flash", null, -1, -2147483648));
  }
}
