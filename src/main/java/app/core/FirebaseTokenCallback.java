/*
 * Starts a messaging sync for a MessagingTask when messaging.g.b() holds and the task's store has
 * an entry to peek.
 */
package app.core;

import com.google.firebase.messaging.FirebaseMessaging;

public final class FirebaseTokenCallback implements TokenCallbacks.Callback, Listener {
    public final FirebaseMessaging messaging;

    public FirebaseTokenCallback(FirebaseMessaging firebaseMessaging, int i) {
        this.messaging = firebaseMessaging;
    }

    @Override
    public void onAutoInitCheck(Object obj) {
        FirebaseMessaging firebaseMessaging = this.messaging;
        MessagingTask messagingTask = (MessagingTask) obj;
        if (firebaseMessaging.g.b() && (messagingTask.store.peek() != null)) {
            boolean running;
            // syncRunning is read under the task's monitor. startSync is called with a zero
            // argument only when that read gives false.
            synchronized (messagingTask) {
                running = messagingTask.syncRunning;
            }
            if (!running) {
                messagingTask.startSync(0L);
            }
        }
    }
}
