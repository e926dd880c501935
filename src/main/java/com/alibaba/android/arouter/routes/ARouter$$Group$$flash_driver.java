/*
 * Registers group "flash_driver"'s one route, DriverTaskRunningActivity, in ARouter's route map.
 * ARouter$$Root$$app maps the group to this class, and the key is the path a caller navigates to.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melsatro.flash_driver.DriverTaskRunningActivity;

import java.util.Map;

public class ARouter$$Group$$flash_driver implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/flash_driver/DriverTaskRunningActivity", RouteMeta.build(RouteType.ACTIVITY, DriverTaskRunningActivity.class, "/flash_driver/drivertaskrunningactivity", "flash_driver", null, -1, -2147483648));
  }
}
