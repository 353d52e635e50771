/*
 * Tracks one action type's requests by action id, from sending until they are answered or lost.
 * send validates and wraps a request and files it with its callback under the slot's lock, then
 * tells the resolver outside the lock so that a packet goes out; loseSentActions empties the sent
 * requests and reports each one to its callback as lost.
 */
package app.core;

import com.fenvetro.pipestone.api.protocol.data.action.ActionRequest;
import com.fenvetro.pipestone.api.protocol.data.action.ActionResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The session's performer for one action type: queued requests wait in {@link #pendingActions}
 * until a packet takes them into {@link #requests}; a result is matched to its request by action
 * id and handed to the callback by {@link ActionResultDispatcher}.
 */
public class ActionSlot<X extends TransferObject, Y extends TransferObject> implements ActionChannel<X, Y> {
    /**
     * Static, so action ids stay unique across sessions.
     */
    public static final AtomicInteger actionIds = new AtomicInteger(1);

    public final int id;
    public final int typeId;
    /**
     * Not final, so it can be replaced or cleared while the slot is in use.
     */
    public SubscriptionCallbacks resolver;
    public final List<ActionRequest> pendingActions = new ArrayList<>();
    public final Map<Integer, ActionRequest> requests = new ConcurrentHashMap<>();
    public final Map<Integer, ActionResult> results = new ConcurrentHashMap<>();
    public final Set<Integer> pendingIds = ConcurrentHashMap.newKeySet();
    public final Map<Integer, RequestObserver> callbacks = new ConcurrentHashMap<>();

    public ActionSlot(int id, int typeId, SubscriptionCallbacks resolver) {
        this.id = id;
        this.typeId = typeId;
        this.resolver = resolver;
    }

    @Override
    public int send(X request, RequestObserver<X, Y> callback) {
        request.validate();
        // Drawn from the shared counter before locking, so ids stay distinct across slots.
        int actionId = actionIds.getAndIncrement();
        ActionRequest actionRequest = new ActionRequest(typeId, id, actionId, request);
        actionRequest.validate();
        // The queue entry, the pending id and the callback are written as one step under the lock,
        // so a reader holding the lock sees all three or none.
        synchronized (this) {
            pendingActions.add(actionRequest);
            pendingIds.add(actionId);
            if (callback != null) {
                callbacks.put(actionId, callback);
            }
        }
        // Read once into a local, so the field cannot turn null between the check and the call.
        SubscriptionCallbacks resolver = this.resolver;
        if (resolver != null) {
            resolver.onActionQueued(this);
        }
        return actionId;
    }

    /**
     * Tells the callbacks of the actions sent and not answered that they are lost.
     */
    @SuppressWarnings("unchecked")
    public void loseSentActions() {
        // The concurrent maps allow removal while the keys are iterated; if an id's request is
        // already gone, its callback is still removed but not told.
        for (Integer actionId : requests.keySet()) {
            ActionRequest request = requests.remove(actionId);
            pendingIds.remove(actionId);
            RequestObserver callback = callbacks.remove(actionId);
            if (request != null && callback != null) {
                callback.onLost(request.payload);
            }
        }
    }

    @Override
    public String toString() {
        return "ActionSlot{id=" + id + ", type=" + typeId + "}";
    }

    /**
     * The session side of a slot: told when an action is queued, so a packet goes out.
     */
    public interface SubscriptionCallbacks {
        void onActionQueued(ActionSlot<?, ?> slot);
    }
}
