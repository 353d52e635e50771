/*
 * Sets MUTABLE_FLAG once at class load: 33554432 from API 31 on, the same on API 30 only for a
 * one-letter codename from S to Z, and 0 otherwise.
 */
package app.core;

import android.os.Build;

public final class PendingIntentFlags2 {
    public static final int MUTABLE_FLAG;

    static {
        int i = 33554432;
        if (Build.VERSION.SDK_INT >= 31) {
            i = 33554432;
        } else if (Build.VERSION.SDK_INT >= 30) {
            String str = Build.VERSION.CODENAME;
            i = (str.length() != 1 || str.charAt(0) < 'S' || str.charAt(0) > 'Z') ? 0 : 33554432;
        } else {
            i = 0;
        }
        MUTABLE_FLAG = i;
    }
}
