/*
 * Wraps another feed and forwards every call to it, but registers posting observers on it in place
 * of the caller's, so callbacks run on the main looper. The observers map ties each caller's
 * observer to its wrapper, which removeListener needs in order to detach the right one. Observers
 * always receive this wrapper, not the inner feed, as their feed argument.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import com.fenvetro.pipestone.api.util.ErrorTO;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A feed whose observers are told on the main thread: the session delivers feed data and action
 * results on its own event thread, and the order editor's controller and presenter bind views
 * from their callbacks.
 */
public class MainThreadFeed<X, Y> implements AssemblerBase<X, Y> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public final AssemblerBase<X, Y> feed;
    /**
     * Concurrent because posted tasks on the main thread read it while listeners are added and
     * removed.
     */
    private final Map<AssemblerObserver<X, Y>, AssemblerObserver<X, Y>> observers = new ConcurrentHashMap<>();

    public MainThreadFeed(AssemblerBase<X, Y> feed) {
        this.feed = feed;
    }

    /**
     * An action's outcome, told on the main thread.
     */
    public static <X, Y> RequestObserver<X, Y> onMain(final RequestObserver<X, Y> observer) {
        // Both outcomes are posted in the order they arrive, so the observer sees them on the main
        // thread in that order.
        return new RequestObserver<X, Y>() {
            @Override
            public void onPerformed(X request, Y response) {
                MAIN.post(() -> observer.onPerformed(request, response));
            }

            @Override
            public void onLost(X request) {
                MAIN.post(() -> observer.onLost(request));
            }
        };
    }

    @Override
    public void addListener(final AssemblerObserver<X, Y> observer) {
        AssemblerObserver<X, Y> posting = new AssemblerObserver<X, Y>() {
            @Override
            public void onStateChanged(AssemblerBase<X, Y> f) {
                MAIN.post(() -> observer.onStateChanged(MainThreadFeed.this));
            }

            @Override
            public void onLoadSuccess(AssemblerBase<X, Y> f) {
                // Data for a request that has since been replaced, or for an observer that has left,
                // is stale by the time it runs.
                final X key = feed.currentKey();
                // The key is compared by identity. The post is dropped unless the very key object
                // seen when the load finished is still current and the observer is still
                // registered.
                MAIN.post(() -> {
                    if (feed.currentKey() == key && observers.containsKey(observer)) {
                        observer.onLoadSuccess(MainThreadFeed.this);
                    }
                });
            }

            @Override
            public void onError(AssemblerBase<X, Y> f, ErrorTO error) {
                MAIN.post(() -> observer.onError(MainThreadFeed.this, error));
            }
        };
        // Put in the map before the inner feed can call back, so the first posted load result
        // finds the observer registered.
        observers.put(observer, posting);
        feed.addListener(posting);
    }

    @Override
    public void removeListener(AssemblerObserver<X, Y> observer) {
        AssemblerObserver<X, Y> posting = observers.remove(observer);
        if (posting != null) {
            feed.removeListener(posting);
        }
    }

    @Override
    public void close() {
        feed.close();
    }

    @Override
    public X currentKey() {
        return feed.currentKey();
    }

    @Override
    public Y currentValue() {
        return feed.currentValue();
    }

    @Override
    public void setKey(X key) {
        feed.setKey(key);
    }

    @Override
    public void start() {
        feed.start();
    }

    @Override
    public void stop() {
        feed.stop();
    }

    @Override
    public void subscribeWithKey(X key, AssemblerObserver<X, Y> observer) {
        // The listener is added before the key is set, so the load the new key starts is seen.
        addListener(observer);
        setKey(key);
    }

    @Override
    public void unsubscribe(X key) {
        feed.unsubscribe(key);
    }
}
