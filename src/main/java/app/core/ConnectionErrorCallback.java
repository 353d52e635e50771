/*
 * An abstract lifecycle callback that is also a dialog cancel listener. It holds a handler, a
 * volatile started flag that other threads can read, an atomic slot for one pending failed
 * connection, and an availability checker.
 */
package app.core;

import android.content.DialogInterface;
import android.os.Handler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Lifecycle callback that also listens for dialog cancellation.
 */
public abstract class ConnectionErrorCallback extends LifecycleCallback
  implements DialogInterface.OnCancelListener {

  public Handler handler;
  public volatile boolean started;

  public AtomicReference<FailedConnection>
    pendingResult;

  public AvailabilityChecker clientHelper;

  public final void cancelPending() {
    throw null;
  }

  public final void handleFailure(ConnectionResult result, int errorCode) {
    throw null;
  }
}
