/*
 * Adds group "driving_driver"'s two activity routes to ARouter's route map, keyed by path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melsatro.driving_driver.DriverAskForOtherActivity;
import com.melsatro.driving_driver.DriverNavigationActivity;

import java.util.Map;

public class ARouter$$Group$$driving_driver implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both keys begin with "/driving_driver/", the group ARouter$$Root$$app maps to this class,
    // and the fourth argument repeats that group name.
    atlas.put("/driving_driver/DriverAskForOtherActivity", RouteMeta.build(RouteType.ACTIVITY, DriverAskForOtherActivity.class, "/driving_driver/driveraskforotheractivity", "driving_driver", null, -1, -2147483648));
    atlas.put("/driving_driver/DriverNavigationActivity", RouteMeta.build(RouteType.ACTIVITY, DriverNavigationActivity.class, "/driving_driver/drivernavigationactivity", "driving_driver", null, -1, -2147483648));
  }
}
