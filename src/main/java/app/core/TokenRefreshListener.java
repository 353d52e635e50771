/*
 * ResultRegistrar that ignores the listener passed to register(). When callback.b() returns true,
 * it calls g() on the FirebaseMessaging instance enclosing that callback; otherwise nothing
 * happens.
 */
package app.core;

import com.google.firebase.messaging.FirebaseMessaging;

public final class TokenRefreshListener implements ResultRegistrar {
    public final FirebaseMessaging.a callback;

    public TokenRefreshListener(FirebaseMessaging.a callback) {
        this.callback = callback;
    }

    @Override
    public final void register(EventListener listener) {
        FirebaseMessaging.a autoInit = this.callback;
        if (autoInit.b()) {
            FirebaseMessaging firebaseMessaging = autoInit.this$0;
            com.google.firebase.messaging.a store = FirebaseMessaging.m;
            firebaseMessaging.g();
        }
    }
}
