/*
 * A plain state holder: three public maps keyed by action id, read and written directly by the
 * code that dispatches actions.
 */
package app.core;

import com.fenvetro.pipestone.api.protocol.data.action.ActionRequest;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/** The action requests waiting to be dispatched, the callbacks waiting for them by action id, and the requests no callback took. */
public class ActionClient {
    /**
     * A LinkedHashMap, so pending requests iterate in the order they were put in.
     */
    public final Map<Integer, ActionRequest> pendingRequests = new LinkedHashMap<>();
    public final Map<Integer, ActionCallback> callbacks = new HashMap<>();
    public final Map<Integer, ActionRequest> unmatchedRequests = new HashMap<>();
}
