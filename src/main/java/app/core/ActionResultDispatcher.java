/*
 * Delivers finished action results to their observers. Each run walks the shared ActionSlot's
 * results map and, for every result id that still has a registered callback, pairs the stored
 * request with the result and passes both payloads to that callback. Results whose id has no
 * callback yet stay in the map for a later run.
 */
package app.core;

import com.fenvetro.pipestone.api.protocol.data.action.ActionRequest;
import com.fenvetro.pipestone.api.protocol.data.action.ActionResult;

import java.util.Iterator;
import java.util.Map;

public class ActionResultDispatcher implements Runnable {
    public final ActionSlot actions;

    public ActionResultDispatcher(ActionSlot pendingActions) {
        this.actions = pendingActions;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (this.actions.results.isEmpty()) {
            return;
        }
        Iterator it = this.actions.results.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Integer num = (Integer) entry.getKey();
            // The callback is taken out before the request lookup, so when the request is absent
            // and the exception below is thrown, that callback is already gone while its result
            // stays in the map.
            RequestObserver resultCallback = (RequestObserver) this.actions.callbacks.remove(num);
            if (resultCallback != null) {
                ActionSlot pendingActions = this.actions;
                ActionResult actionResult = (ActionResult) entry.getValue();
                ActionRequest actionRequest = (ActionRequest) pendingActions.requests.remove(num);
                if (actionRequest == null) {
                    throw new IllegalStateException("Unexpected result, id: " + num + ", result: " + actionResult);
                }
                resultCallback.onPerformed(actionRequest.payload, actionResult.payload);
                // The result entry is dropped only after onPerformed returns; if the callback
                // throws, the entry is still there on the next run.
                it.remove();
            }
        }
    }
}
