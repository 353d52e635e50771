/*
 * Receives analytics events, each as a name plus a Bundle of parameters, neither null.
 */
package app.core;

import android.os.Bundle;

import androidx.annotation.NonNull;

public interface AnalyticsListener {

    void onEvent(@NonNull String name, @NonNull Bundle params);
}
