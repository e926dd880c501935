// Stand-in for the JPush SDK (a push service, not rebuilt): no alias is kept and there are no notifications to clear.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setAlias(Context context, int sequence, String alias) {
    }

    public static void deleteAlias(Context context, int sequence) {
    }

    public static void clearLocalNotifications(Context context) {
    }
}
