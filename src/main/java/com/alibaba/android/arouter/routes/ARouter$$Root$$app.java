package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * The app's route groups, written in the form arouter-compiler generates (annotation processing does not run in
 * this build). App registers them before ARouter.init.
 */
public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("common", ARouter$$Group$$common.class);
    routes.put("common_view", ARouter$$Group$$common_view.class);
    routes.put("driving", ARouter$$Group$$driving.class);
    routes.put("driving_driver", ARouter$$Group$$driving_driver.class);
    routes.put("flash", ARouter$$Group$$flash.class);
    routes.put("main", ARouter$$Group$$main.class);
    routes.put("order", ARouter$$Group$$order.class);
    routes.put("road", ARouter$$Group$$road.class);
    routes.put("flash_driver", ARouter$$Group$$flash_driver.class);
  }
}
