/*
 * A continuation step that receives a messaging token, saves it and announces a change. apply
 * writes the token, app version and current time as one encoded entry into the store's shared
 * preferences, under a key built from the subtype and sender id. It then broadcasts a new-token
 * intent if the token changed, and returns a result already completed with the token.
 */
package app.core;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessaging;

public final class TokenSyncContinuation implements ContinuationStep {
    public final FirebaseMessaging messaging;
    public final String senderId;
    public final com.google.firebase.messaging.a.a_2 storedToken;

    @Override
    public AsyncResult apply(Object o) {
        FirebaseMessaging firebaseMessaging = this.messaging;
        String senderId = this.senderId;
        com.google.firebase.messaging.a.a_2 storedToken = this.storedToken;
        String token = (String) o;
        com.google.firebase.messaging.a store = FirebaseMessaging.c(firebaseMessaging.d);
        String subtype = firebaseMessaging.d();
        String appVersion = firebaseMessaging.j.getAppVersion();
        // The store stays locked while the entry is written, and commit writes synchronously. A
        // null encoding skips the write.
        synchronized (store) {
            String encoded = com.google.firebase.messaging.a.a_2.a(token, appVersion, System.currentTimeMillis());
            if (encoded != null) {
                SharedPreferences.Editor edit = store.a.edit();
                edit.putString(store.a(subtype, senderId), encoded);
                edit.commit();
            }
        }
        // A missing stored token counts as a change, and only the app named [DEFAULT] sends the
        // broadcast.
        if (storedToken == null || !token.equals(storedToken.a)) {
            AppInstance app = firebaseMessaging.a_4;
            app.ensureActive();
            if ("[DEFAULT]".equals(app.name)) {
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    firebaseMessaging.a_4.ensureActive();
                }
                Intent intent = new Intent("com.google.firebase.messaging.NEW_TOKEN");
                intent.putExtra("token", token);
                new IntentDispatcher(firebaseMessaging.d).dispatch(intent);
            }
        }
        return AsyncResults.forResult(token);
    }

    public TokenSyncContinuation(FirebaseMessaging firebaseMessaging, String senderId, com.google.firebase.messaging.a.a_2 storedToken, int i) {
        this.messaging = firebaseMessaging;
        this.senderId = senderId;
        this.storedToken = storedToken;
    }
}
