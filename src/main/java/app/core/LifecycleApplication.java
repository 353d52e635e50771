package app.core;

import android.app.Application;

/**
 * The Android application the app's own application classes build on.
 */
public abstract class LifecycleApplication extends Application {
}
