/*
 * Registers group "road"'s three activities (match list, order creation, received order) in
 * ARouter's route map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melsatro.road.RoadMatchListActivity;
import com.melsatro.road.RoadOrderCreateActivity;
import com.melsatro.road.RoadOrderReceivedActivity;

import java.util.Map;

public class ARouter$$Group$$road implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // A new road screen needs one more put here, with a "/road/" key and group "road"; a new group
    // needs its own loader and an entry in ARouter$$Root$$app.
    atlas.put("/road/RoadMatchListActivity", RouteMeta.build(RouteType.ACTIVITY, RoadMatchListActivity.class, "/road/roadmatchlistactivity", "road", null, -1, -2147483648));
    atlas.put("/road/RoadOrderCreateActivity", RouteMeta.build(RouteType.ACTIVITY, RoadOrderCreateActivity.class, "/road/roadordercreateactivity", "road", null, -1, -2147483648));
    atlas.put("/road/RoadOrderReceivedActivity", RouteMeta.build(RouteType.ACTIVITY, RoadOrderReceivedActivity.class, "/road/roadorderreceivedactivity", "road", null, -1, -2147483648));
  }
}
