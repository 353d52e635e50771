/*
 * Broadcasts how much of the screen bottom the positions panel covers to any number of views,
 * through one shared instance.
 */
package app.core;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells the registered views how far the positions panel covers the bottom of the screen, so
 * they can keep their content above it. Listeners are held weakly and dropped once collected.
 */
public final class BottomInsetNotifier {

    public static final BottomInsetNotifier INSTANCE = new BottomInsetNotifier();

    public interface Listener {
        void applyBottomInset(boolean isPositionVisible, int positionsLayoutBottomMargin);
    }

    public final CopyOnWriteArrayList<WeakReference<Listener>> listeners = new CopyOnWriteArrayList<>();

    public void notifyBottomInset(boolean isPositionVisible, int positionsLayoutBottomMargin) {
        // The copy-on-write iterator walks a snapshot, so removing from the list inside the loop
        // is allowed; the iterator's own remove is not supported.
        for (Iterator<WeakReference<Listener>> it = listeners.iterator(); it.hasNext(); ) {
            WeakReference<Listener> reference = it.next();
            Listener listener = reference.get();
            if (listener == null) {
                // WeakReference compares by identity, so only this exact entry is removed.
                listeners.remove(reference);
            } else {
                listener.applyBottomInset(isPositionVisible, positionsLayoutBottomMargin);
            }
        }
    }
}
