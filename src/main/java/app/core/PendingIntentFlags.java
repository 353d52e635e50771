/*
 * Computes a PendingIntent flag value once, at class load: 33554432 on SDK 31 and higher, and on
 * SDK 30 builds whose codename is a single letter from S to Z; otherwise 0.
 */
package app.core;

import android.os.Build;

public final class PendingIntentFlags {
    public static final int mutableFlag;

    static {
        int i;
        if (Build.VERSION.SDK_INT >= 31) {
            i = 33554432;
        } else if (Build.VERSION.SDK_INT >= 30 && Build.VERSION.CODENAME.length() == 1 && Build.VERSION.CODENAME.charAt(0) >= 'S' && Build.VERSION.CODENAME.charAt(0) <= 'Z') {
            i = 33554432;
        } else {
            i = 0;
        }
        mutableFlag = i;
    }
}
