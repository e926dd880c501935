/*
 * Adds group "driving"'s one route, ConfirmCallDriverActivity, to ARouter's route map;
 * ARouter$$Root$$app lists this class under "driving", so the map is filled when that group is
 * first used.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melsatro.driving.ConfirmCallDriverActivity;

import java.util.Map;

public class ARouter$$Group$$driving implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/driving/ConfirmCallDriverActivity", RouteMeta.build(RouteType.ACTIVITY, ConfirmCallDriverActivity.class, "/driving/confirmcalldriveractivity", "driving", null, -1, -2147483648));
  }
}
