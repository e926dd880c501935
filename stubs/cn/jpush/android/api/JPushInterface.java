// Stand-in for the JPush SDK (a push service, not rebuilt): it records the alias calls it gets, and there are no
// notifications to clear.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** The alias set last, or null once deleted. */
    public static String alias;

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void clearLocalNotifications(Context context) {
    }
}
