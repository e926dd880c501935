/*
 * Fills ARouter's route map with the four activities of group "common_view", the name
 * ARouter$$Root$$app registers this class under.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melsatro.common_view.activity.QRCodeActivity;
import com.melsatro.common_view.activity.RedWalletActivity;
import com.melsatro.common_view.activity.WebViewActivity;
import com.melsatro.common_view.activity.WithDrawActivity;

import java.util.Map;

public class ARouter$$Group$$common_view implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each entry is keyed by the mixed-case path a caller passes, while the meta records a
    // lower-case copy. The arguments after the group are no parameter types, priority -1 and an
    // extra of Integer.MIN_VALUE.
    atlas.put("/common_view/QRCodeActivity", RouteMeta.build(RouteType.ACTIVITY, QRCodeActivity.class, "/common_view/qrcodeactivity", "common_view", null, -1, -2147483648));
    atlas.put("/common_view/RedWalletActivity", RouteMeta.build(RouteType.ACTIVITY, RedWalletActivity.class, "/common_view/redwalletactivity", "common_view", null, -1, -2147483648));
    atlas.put("/common_view/WebViewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/common_view/webviewactivity", "common_view", null, -1, -2147483648));
    atlas.put("/common_view/WithDrawActivity", RouteMeta.build(RouteType.ACTIVITY, WithDrawActivity.class, "/common_view/withdrawactivity", "common_view", null, -1, -2147483648));
  }
}
