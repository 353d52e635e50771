/*
 * Holds one feed's request versions, data and observers. setKey parks a request as pending, and
 * buildRequest, called when a packet goes out, makes it the latest request, raises the sent
 * version and builds the subscription request. close or fail ends the feed once and tells every
 * observer. Observers hear every state change, and they hear each load unless a newer request is
 * still waiting.
 */
package app.core;

import com.fenvetro.pipestone.api.protocol.data.Request;
import com.fenvetro.pipestone.api.protocol.data.SubscriptionRequest;
import com.fenvetro.pipestone.api.util.ErrorTO;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One feed of a session: the client sets its request (the key), the session sends it as a
 * versioned {@link SubscriptionRequest}, and the server's responses, full or patches, assemble its
 * data (the value). Data is published only once the server has confirmed the latest request sent.
 */
public class Assembler<X extends TransferObject, Y extends TransferObject> implements Feed<X, Y> {
    public final int assemblerId;
    public final String name;
    /**
     * The session's own observer stays first, so it sees a close before the others.
     */
    public final List<AssemblerObserver<X, Y>> observers = new CopyOnWriteArrayList<>();
    public LogSink log = LogSink.NONE;
    public boolean closed;
    public boolean suspended;
    public X initialRequest;
    public X latestRequest;
    /**
     * A request set but not yet sent.
     */
    public X pendingRequest;
    /**
     * Raised once for each request built, so version n is always the nth request sent.
     */
    public int sentRequestVersion;
    public int confirmedRequestVersion;
    public int responseVersion;
    /**
     * Patched data waiting for the latest request to be confirmed.
     */
    public TransferObject pendingData;
    public TransferObject data;

    public Assembler(int assemblerId, String name) {
        this.assemblerId = assemblerId;
        this.name = name;
    }

    /**
     * Inserted at index 0 rather than appended, so a later call puts its observer ahead of an
     * earlier one.
     */
    public void setObserver(AssemblerObserver observer) {
        observers.add(0, observer);
    }

    /**
     * Makes the subscription request for the given request, as a difference from the previous one
     * when only differences are sent, and counts it as sent.
     */
    @SuppressWarnings("unchecked")
    public Request buildRequest(boolean sendOnlyDifference, TransferObject request, TransferObject previous) {
        // Only the first build sets this, so it keeps the feed's first request.
        if (initialRequest == null) {
            initialRequest = (X) request;
        }
        latestRequest = (X) request;
        // Clearing the pending slot makes currentKey report this request and stops notifyLoaded
        // from holding loads back.
        pendingRequest = null;
        sentRequestVersion++;
        // With differences off or no previous request, the full request is sent; otherwise the
        // result of request.copy(previous) is sent.
        TransferObject payload = sendOnlyDifference && previous != null ? request.copy(previous) : request;
        payload.validate();
        SubscriptionRequest subscriptionRequest = new SubscriptionRequest(assemblerId, sentRequestVersion, payload);
        subscriptionRequest.validate();
        return subscriptionRequest;
    }

    @Override
    public void addListener(AssemblerObserver<X, Y> observer) {
        observers.add(observer);
    }

    @Override
    public void removeListener(AssemblerObserver<X, Y> observer) {
        observers.remove(observer);
    }

    /**
     * Closes the feed; observers get {@link ErrorTO#EMPTY} as its end.
     */
    @Override
    public void close() {
        // The flag flips under the lock, but observers are called outside it, so their callbacks
        // run without this feed's lock held; a second close returns early.
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        for (AssemblerObserver<X, Y> observer : observers) {
            observer.onError(this, ErrorTO.EMPTY);
        }
    }

    /**
     * Ends the feed with a server error.
     */
    public void fail(ErrorTO error) {
        // Uses the same closed flag as close, so whichever comes first is the only end that
        // observers hear.
        synchronized (this) {
            if (closed) {
                return;
            }
            closed = true;
        }
        for (AssemblerObserver<X, Y> observer : observers) {
            observer.onError(this, error);
        }
    }

    /**
     * A pending request comes first, so a caller sees the key it set even before that key is sent.
     */
    @Override
    public synchronized X currentKey() {
        return pendingRequest != null ? pendingRequest : latestRequest;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized Y currentValue() {
        return (Y) data;
    }

    /**
     * Sets the request; it goes out with the next packet.
     */
    @Override
    public void setKey(X key) {
        // Validation runs before the lock is taken, so the feed is never locked while a key is
        // validated.
        key.validate();
        synchronized (this) {
            if (closed) {
                throw new IllegalStateException("Feed " + name + " is closed");
            }
            // A second setKey before sending overwrites the pending request.
            pendingRequest = key;
        }
        notifyStateChanged();
    }

    @Override
    public void start() {
        synchronized (this) {
            // Flips the flag under the lock, then notifies outside it, as setKey does.
            suspended = false;
        }
        notifyStateChanged();
    }

    @Override
    public void stop() {
        synchronized (this) {
            suspended = true;
        }
        notifyStateChanged();
    }

    @Override
    public void subscribeWithKey(X key, AssemblerObserver<X, Y> observer) {
        // The observer is added before the key is set, so it hears the state change that setKey
        // announces.
        addListener(observer);
        setKey(key);
    }

    /**
     * Closes the feed if it still runs for the given request.
     */
    @Override
    public void unsubscribe(X key) {
        X current = currentKey();
        // Matches by identity or by equals; if the key has been replaced since, the feed stays
        // open.
        if (current == key || (current != null && current.equals(key))) {
            close();
        }
    }

    /**
     * Runs on the caller's thread, without taking the lock.
     */
    public void notifyStateChanged() {
        for (AssemblerObserver<X, Y> observer : observers) {
            observer.onStateChanged(this);
        }
    }

    public void notifyLoaded() {
        // The data answers the latest request sent; while a newer one waits to go out it is stale.
        if (pendingRequest != null) {
            return;
        }
        for (AssemblerObserver<X, Y> observer : observers) {
            observer.onLoadSuccess(this);
        }
    }

    @Override
    public String toString() {
        return "Assembler{id=" + assemblerId + ", name=" + name + "}";
    }
}
