/*
 * Drains a client's pending action requests. Each payload goes to the callback registered under
 * its action id, or the request is parked among the unmatched requests when no callback is
 * registered.
 */
package app.core;

import com.fenvetro.pipestone.api.protocol.data.action.ActionRequest;

import java.util.Iterator;

public class RequestDispatchTask implements Runnable
{
    public final ActionClient client;

    public RequestDispatchTask(final ActionClient client) {
        this.client = client;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (!client.pendingRequests.isEmpty()) {
            final Iterator<ActionRequest> iterator = client.pendingRequests.values().iterator();
            while (iterator.hasNext()) {
                final ActionRequest actionRequest = iterator.next();
                // Removing the callback means it fires at most once; a second request with the
                // same id in this pass goes to unmatchedRequests.
                final ActionCallback callback = client.callbacks.remove(Integer.valueOf(actionRequest.actionId));
                if (callback != null) {
                    callback.onResult(actionRequest.payload);
                }
                else {
                    client.unmatchedRequests.put(actionRequest.actionId, actionRequest);
                }
                // Removing through the iterator empties pendingRequests as the loop goes, without
                // a ConcurrentModificationException.
                iterator.remove();
            }
        }
    }
}
