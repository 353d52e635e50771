/*
 * Runs a deferred Play services availability check on a looper. A message with what 1 asks the
 * availability helper for the current result code. For a few codes it then asks the same helper
 * for a resolution intent and posts an error notification that wraps it. Any other message code is
 * only logged.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressLint({"HandlerLeak"})
public final class ApiAvailabilityHandler extends LooperHandler2 {
    public final PlayServicesAvailability availability;
    public final Context context;

    public ApiAvailabilityHandler(PlayServicesAvailability playServicesAvailability, Context context) {
        // Binds to the constructing thread's looper, or to the main looper when that thread has
        // none, so the handler can be built from any thread.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.availability = playServicesAvailability;
        // Keeps the application context, so a queued message never holds on to a shorter-lived
        // context such as an activity.
        this.context = context.getApplicationContext();
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        int i = message.what;
        if (i != 1) {
            Log.w("GoogleApiAvailability", new StringBuilder(50).append("Don't know how to handle this message: ").append(i).toString());
            return;
        }
        int c = this.availability.checkAvailability(this.context);
        Objects.requireNonNull(this.availability);
        AtomicBoolean atomicBoolean = PlayServicesStatus.availabilityFlag;
        boolean z = true;
        // Only codes 1, 2, 3 and 9 lead to a notification; every other code ends the method with
        // nothing posted.
        if (c != 1 && c != 2 && c != 3 && c != 9) {
            z = false;
        }
        if (z) {
            PlayServicesAvailability playServicesAvailability = this.availability;
            Context context = this.context;
            Intent intent = playServicesAvailability.getErrorResolutionIntent(context, c, "n");
            // A null resolution intent still posts the notification, just with no pending intent
            // attached.
            playServicesAvailability.showErrorNotification(context, c, null, intent == null ? null : PendingIntent.getActivity(context, 0, intent, 201326592));
        }
    }
}
