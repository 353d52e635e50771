/*
 * Contract for getting an installation id and an installation token, each as an asynchronous Task.
 */
package app.core;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

public interface IdentityProvider {
    @NonNull
    Task<String> getId();

    @NonNull
    Task<com.google.firebase.installations.InstallationTokenResult> getToken(boolean forceRefresh);
}
