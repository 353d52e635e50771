/*
 * Tracks assembler sessions by feed id, along with the request ids that created them, and turns
 * that state into outgoing messages. mergeFrom adopts still-open sessions from another registry,
 * filling both maps together and swapping the old observer for a new one. buildCreateRequests
 * emits one create request per request id. buildRequests resets each open session's version state
 * and rebuilds its request.
 */
package app.core;

import com.fenvetro.pipestone.api.protocol.data.CreateAssemblerRequest;
import com.fenvetro.pipestone.api.protocol.data.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssemblerRegistry {
    public final Map<FeedId, Assembler> sessionsByKey = new HashMap();
    /**
     * buildCreateRequests reads only this map, so an entry here with no matching session still
     * yields a create request.
     */
    public final Map<Integer, FeedId> requestIdToKey = new HashMap();

    public void mergeFrom(AssemblerRegistry assemblerRegistry, AssemblerObserver assemblerObserver, AssemblerObserver assemblerObserver2) {
        for (Integer num : assemblerRegistry.requestIdToKey.keySet()) {
            FeedId feedId = assemblerRegistry.requestIdToKey.get(num);
            if (feedId != null) {
                Assembler assembler = assemblerRegistry.sessionsByKey.get(feedId);
                // Skips closed sessions and feed ids already held here, so an existing local
                // session is never replaced by a merged one.
                if (assembler != null && !assembler.closed && !this.sessionsByKey.containsKey(feedId)) {
                    // Removes the old observer and inserts the new one at index 0 of the session's
                    // observer list.
                    assembler.observers.remove(assemblerObserver);
                    if (!assembler.closed) {
                        assembler.observers.add(0, assemblerObserver2);
                    }
                    this.requestIdToKey.put(num, feedId);
                    this.sessionsByKey.put(feedId, assembler);
                }
            }
        }
    }

    public List<TransferObject> buildCreateRequests() {
        if (this.requestIdToKey.isEmpty()) {
            return Collections.emptyList();
        }
        ArrayList arrayList = new ArrayList(this.requestIdToKey.size());
        for (Map.Entry<Integer, FeedId> entry : this.requestIdToKey.entrySet()) {
            // Each entry becomes one request made of its request id and the type id of its feed,
            // so three entries give three requests.
            arrayList.add(new CreateAssemblerRequest(entry.getKey().intValue(), entry.getValue().type.getId()));
        }
        return arrayList;
    }

    public List<TransferObject> buildRequests(boolean z) {
        if (this.sessionsByKey.isEmpty()) {
            return Collections.emptyList();
        }
        ArrayList arrayList = new ArrayList(this.sessionsByKey.size());
        for (Assembler assembler : this.sessionsByKey.values()) {
            Request request;
            // Locks the assembler while its counters are reset and the request is rebuilt, so code
            // that synchronizes on the same assembler never sees a half-reset state.
            synchronized (assembler) {
                request = null;
                if (!assembler.closed) {
                    // Sessions that never had any request are skipped and add nothing to the
                    // result.
                    if (!(assembler.initialRequest == null && assembler.latestRequest == null)) {
                        // Clears the confirmed, sent and response versions and any pending data
                        // before the request is rebuilt.
                        assembler.confirmedRequestVersion = 0;
                        assembler.pendingData = null;
                        assembler.responseVersion = 0;
                                                assembler.sentRequestVersion = 0;
                        // Prefers the latest request and falls back to the initial one when no
                        // later request exists.
                        TransferObject transferObject = assembler.latestRequest;
                        if (transferObject == null) {
                            transferObject = assembler.initialRequest;
                        }
                        Request created = assembler.buildRequest(z, transferObject, null);
                        request = created;
                    }
                }
            }
            // A null request is left out of the list; this covers closed sessions, sessions with
            // no request, and a null result from buildRequest.
            if (request != null) {
                arrayList.add(request);
            }
        }
        return arrayList;
    }
}
