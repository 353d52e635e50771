/*
 * Answers device-feature questions through the package manager and caches each answer in a static
 * field, so the first call fixes the value for the rest of the process.
 */
package app.core;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DeviceFeatures {
    @Nullable
    public static Boolean watchCache;

    @Nullable
    public static Boolean chinaCache;
    @Nullable
    public static Boolean cachedFeatureOne;
    @Nullable
    public static Boolean cachedFeatureTwo;


    @TargetApi(20)
    public static boolean isWatch(@NonNull Context context) {
        PackageManager packageManager = context.getPackageManager();
        if (watchCache == null) {
            // The feature query runs once, and later calls return the cached answer even when
            // given a different context.
            watchCache = packageManager.hasSystemFeature("android.hardware.type.watch");
        }
        return watchCache.booleanValue();
    }

    @TargetApi(26)
    public static boolean isChinaBuild(@NonNull Context context) {

        // A watch below API 24 short-circuits to true. Otherwise a missing feature gives false, as
        // does Android O or newer below API 30; a phone with the feature gets false on API 28 and
        // true on API 30.
        if (!isWatch(context) || Build.VERSION.SDK_INT >= 24) {
            if (chinaCache == null) {
                chinaCache = context.getPackageManager().hasSystemFeature("cn.google");
            }
            if (!chinaCache || com.google.android.gms.common.util.PlatformVersion.isAtLeastO() && Build.VERSION.SDK_INT < 30) {
                return false;
            }
        }
        return true;
    }

}
