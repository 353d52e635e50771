/*
 * Wraps a context's package manager to look up application and package info and to tell whether
 * the current binder caller is an instant app.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import androidx.annotation.NonNull;

public class PackageHelper {

    @NonNull
    public final Context context;

    /**
     * Constructs an instance of the PackageHelper.
     *
     * @param context the object used to interact with the content of packages.
     */
    public PackageHelper(@NonNull Context context) {
        this.context = context;
    }

    @NonNull
    public ApplicationInfo getAppInfo(@NonNull String packName, int flags) throws PackageManager.NameNotFoundException {
        // Both lookups throw NameNotFoundException when no installed package has the given name.
        return context.getPackageManager().getApplicationInfo(packName, flags);
    }

    @NonNull
    public PackageInfo getPackInfo(@NonNull String packName, int flags) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packName, flags);
    }

    public boolean isInstantApp2() {
        // A call from this process is checked against the own context.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return com.google.android.gms.common.wrappers.InstantApps.isInstantApp(context);
        }
        // Other callers are mapped by uid to a package name and checked only from Android O on.
        // Older versions, or a uid with no name, give false.
        if (com.google.android.gms.common.util.PlatformVersion.isAtLeastO()) {
            String nameForUid = context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }
}
