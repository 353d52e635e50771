package app.core;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;

/**
 * Callback for a failed connection; it receives the result that describes the error.
 */
public interface ConnectionFailedListener {
  /**
   * Called when a connection error occurs.
   *
   *  @param result A ConnectionResult describing the error.
   */
  void onConnectionFailed(@NonNull ConnectionResult result);
}
