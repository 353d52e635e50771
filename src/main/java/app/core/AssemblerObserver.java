/*
 * Defines the callbacks a feed makes to whatever watches it. It also supplies an adapter with
 * empty bodies, so a watcher overrides only the events it needs. Every callback hands over the
 * feed itself.
 */
package app.core;

import com.fenvetro.pipestone.api.util.ErrorTO;

/**
 * Listens to a feed (assembler): its request or running state changed, new data was published, or
 * the feed ended with an error ({@link ErrorTO#EMPTY} when it was closed normally).
 */
public interface AssemblerObserver<X, Y> {

    /**
     * Because the feed is passed in, one observer can watch several feeds and tell them apart.
     */
    void onStateChanged(AssemblerBase<X, Y> feed);

    void onLoadSuccess(AssemblerBase<X, Y> feed);

    void onError(AssemblerBase<X, Y> feed, ErrorTO error);

    /**
     * Does nothing on every callback; subclasses override the ones they need.
     */
    abstract class ObserverAdapter<X, Y> implements AssemblerObserver<X, Y> {
        @Override
        public void onStateChanged(AssemblerBase<X, Y> feed) {
        }

        @Override
        public void onLoadSuccess(AssemblerBase<X, Y> feed) {
        }

        @Override
        public void onError(AssemblerBase<X, Y> feed, ErrorTO error) {
        }
    }
}
