/*
 * Fills ARouter's route map with the single route of group "common", the code-entry screen
 * InputAuthCodeActivity, which ARouter$$Root$$app registers under that group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melsatro.common_view.activity.InputAuthCodeActivity;

import java.util.Map;

public class ARouter$$Group$$common implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key is the path a caller navigates to, and the lower-case third argument is the path
    // recorded in the meta.
    atlas.put("/common/InputAuthCodeActivity", RouteMeta.build(RouteType.ACTIVITY, InputAuthCodeActivity.class, "/common/inputauthcodeactivity", "common", null, -1, -2147483648));
  }
}
