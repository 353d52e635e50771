/*
 * Handles reply messages for a messenger-based IPC client. The request id in arg1 finds the
 * pending request, which is removed under the client's lock; the reply bundle then either fails it
 * or completes it.
 */
package app.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.cloudmessaging.zzq;

public final class MessengerResponseHandler implements Handler.Callback {

    public final MessengerClient client;

    public MessengerResponseHandler(MessengerClient client) {
        this.client = client;
    }

    @Override
    public final boolean handleMessage(Message message) {
        MessengerClient client = this.client;
        int requestId = message.arg1;
        PendingRequest request;
        // Lookup, removal and queue processing happen under the client lock, while the request is
        // finished outside it.
        synchronized (client) {
            request = client.pendingRequests.get(requestId);
            if (request == null) {
                Log.w("MessengerIpcClient", "Received response for unknown request: " + requestId);
                return true;
            }
            client.pendingRequests.remove(requestId);
            client.processQueue();
        }
        Bundle data = message.getData();
        // A reply flagged unsupported fails the request instead of completing it.
        if (data.getBoolean("unsupported", false)) {
            request.fail(new zzq("Not supported by GmsCore", null));
        } else {
            request.complete(data);
        }
        return true;
    }
}
