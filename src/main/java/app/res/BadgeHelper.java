/*
 * Static helper that broadcasts the count shown on the launcher badge.
 */
package app.res;

import android.content.Context;
import android.content.Intent;

/**
 * The count on the launcher icon, sent as the badge broadcast that launchers listen for.
 */
public class BadgeHelper {

    /**
     * The class has only static methods and is never instantiated.
     */
    private BadgeHelper() {
    }

    public static void setBadgeCount(Context context, int count) {
        // The extras name this package and the launcher class, so a launcher that receives the
        // broadcast knows which icon to badge.
        Intent badge = new Intent("android.intent.action.BADGE_COUNT_UPDATE")
                .putExtra("badge_count", count)
                .putExtra("badge_count_package_name", context.getPackageName())
                .putExtra("badge_count_class_name", "com.velletra.sales.SplashActivity");
        context.sendBroadcast(badge);
    }
}
