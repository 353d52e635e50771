/*
 * Wraps a messaging bind request whose members are package-private, reaching them only through
 * PrivateMembers.
 */
package app.core;

import android.content.Intent;

/**
 * Names for firebase-messaging's package-private classes that TaskRunnable's messaging task uses.
 */
public final class MessagingService {

    /**
     * A holder of the nested type only; it is never instantiated.
     */
    private MessagingService() {
    }

    /**
     * The served WithinAppServiceConnection.BindRequest: an intent handed to the app's messaging
     * service while a wake lock is held; finish() completes it, so the lock is released. Its
     * members are reached reflectively, as the library keeps them package-private.
     */
    public static final class IntentWakeLock {
        public final Object request;
        public final Intent intent;

        public IntentWakeLock(Object bindRequest) {
            this.request = bindRequest;
            // The intent is read once, here; finish() works on the stored request.
            this.intent = (Intent) PrivateMembers.get(bindRequest, "intent");
        }

        public void finish() {
            PrivateMembers.call(request, "finish");
        }
    }
}
