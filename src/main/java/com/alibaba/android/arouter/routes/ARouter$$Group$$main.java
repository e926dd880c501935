/*
 * Registers group "main" in ARouter's route map. Its one route, "/main/mainActivity", opens
 * AppMainActivity, and a caller's path must match that key exactly.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melsatro.xiaohongfeng.AppMainActivity;

import java.util.Map;

public class ARouter$$Group$$main implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/main/mainActivity", RouteMeta.build(RouteType.ACTIVITY, AppMainActivity.class, "/main/mainactivity", "main", null, -1, -2147483648));
  }
}
