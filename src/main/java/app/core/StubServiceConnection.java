/*
 * Implements the API-client and service-connection interfaces with fixed answers: no scopes, no
 * available features, no account required, no attribution tag, minimum version 0, and never bound.
 */
package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public final class StubServiceConnection implements GmsApi.ApiClient, ServiceConnection {
	@WorkerThread
	@Override
	public final boolean isConnected() {
		Thread.currentThread();
		throw null;
	}

	@Override
	@NonNull
	public final Set<Scope> getScopes() {
		// The empty set is immutable, so callers cannot add scopes through it.
		return Collections.emptySet();
	}

	@WorkerThread
	@Override
	public final void setTag(@NonNull String tag) {
		Thread.currentThread();
		throw null;
	}

	@WorkerThread
	@Override
	public final boolean requiresGooglePlayServices() {
		Thread.currentThread();
		throw null;
	}

	@Override
	@NonNull
	public final String getEndpointPackageName() {
		Objects.requireNonNull(null, "null reference");
		throw null;
	}

	@WorkerThread
	@Override
	public final void registerConnectionCallbacks(@NonNull SignInService.ConnectionCallbacks callbacks) {
		Thread.currentThread();
		throw null;
	}

	@Override
	public final void onServiceConnected(@NonNull ComponentName componentName, @NonNull IBinder iBinder) {
		throw null;
	}

	@Override
	public final void onServiceDisconnected(@NonNull ComponentName componentName) {
		throw null;
	}

	/**
	 * Accepts any account and scopes, including null, and does nothing.
	 */
	@Override
	public final void connectWithAccount(@Nullable com.google.android.gms.common.internal.b accessor, @Nullable Set<Scope> set) {
	}

	@Override
	public final boolean isRequiringAccount() {
		return false;
	}

	@Override
	public final int getMinApkVersion() {
		return 0;
	}

	@Override
	@NonNull
	public final Feature[] getAvailableFeatures() {
		// A new zero-length array on each call, so no caller shares state through it.
		return new Feature[0];
	}

	@Override
	@Nullable
	public final String getAttributionTag() {
		return null;
	}

	@Override
	public final boolean isServiceBound() {
		return false;
	}

	/**
	 * Registration is ignored, so a listener passed here is never called.
	 */
	@Override
	public final void registerConnectionFailedListener(@NonNull SignInService.ConnectionFailedListener listener) {
	}
}
