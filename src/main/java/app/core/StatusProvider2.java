package app.core;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

/**
 * Exposes the Play services Status of an operation; callers may rely on it being non-null.
 */
public interface StatusProvider2 {
	/**
	 * Returns the {@link Status} associated with this operation.
	 */
	@NonNull
	public com.google.android.gms.common.api.Status getStatus();

}
