/*
 * Detects which cross-platform framework, if any, the app was built with, using only the
 * detector's Context. RuntimeInfo is an inner class, so it must be created through an
 * AppRuntimeDetector instance. Its constructor checks a string resource first and then an asset
 * file, and records a framework name plus an optional version. runtimeInfo starts null after
 * construction.
 */
package app.core;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.Nullable;

import com.google.firebase.crashlytics.internal.common.CommonUtils;

import java.io.IOException;
import java.io.InputStream;

public class AppRuntimeDetector {
    public final Context context;

    @Nullable
    public RuntimeInfo runtimeInfo;


    public AppRuntimeDetector(Context context) {
        this.context = context;
        this.runtimeInfo = null;
    }

    public class RuntimeInfo {
        @Nullable
        public final String framework;

        @Nullable
        public final String frameworkVersion;

        public RuntimeInfo() {
            // getResourcesIdentifier returns 0 when the named string resource does not exist,
            // which skips this branch.
            int id = CommonUtils.getResourcesIdentifier(AppRuntimeDetector.this.context, "com.google.firebase.crashlytics.unity_version", "string");
            if (id != 0) {
                this.framework = "Unity";
                // The resource's own text becomes the version reported with the first framework
                // name.
                this.frameworkVersion = AppRuntimeDetector.this.context.getResources().getString(id);
                return;
            }
            boolean isFlutter = false;
            AssetManager assetManager = AppRuntimeDetector.this.context.getAssets();
            boolean exists = false;
            if (assetManager != null) {
                try {
                    // Opening the asset is the existence test. The stream is closed at once, and
                    // an IOException means the file is absent.
                    InputStream resourceAsStream = AppRuntimeDetector.this.context.getAssets().open("flutter_assets/NOTICES.Z");
                    if (resourceAsStream != null) {
                        resourceAsStream.close();
                    }
                    exists = true;
                } catch (IOException ignored) {
                }
            }
            if (exists) {
                isFlutter = true;
            }
            if (isFlutter) {

                this.framework = "Flutter";
                this.frameworkVersion = null;
            } else {
                // Neither check matched, so both fields stay null.
                this.framework = null;
                this.frameworkVersion = null;
            }
        }
    }
}
