/*
 * Dispatcher that holds its listeners by weak reference in insertion order, so a listener with no
 * other references drops out without being removed. Dispatch offers an event to the listeners in
 * turn and stops at the first one that handles it. Dispatch and removal both prune cleared
 * references. post dispatches either directly or through the main looper.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

public class WeakListenerList implements LightweightEventDispatcher {

    public final LinkedList<WeakReference<ViewHolderConfig>> listeners = new LinkedList<>();

    @Override
    public void removeListener(ViewHolderConfig viewHolderConfig) {
        Iterator<WeakReference<ViewHolderConfig>> it = this.listeners.iterator();
        while (it.hasNext()) {
            ViewHolderConfig next = it.next().get();
            // Every matching entry is removed, so a listener added twice goes in one call, and
            // cleared references are dropped on the same pass.
            if (next == null || next.equals(viewHolderConfig)) {
                it.remove();
            }
        }
    }

    @Override
    public boolean dispatchTo(ViewHolderConfig source, UIEvent event) {
        boolean handled = false;
        if (event == null) {
            return true;
        }
        Iterator<WeakReference<ViewHolderConfig>> it = this.listeners.iterator();
        // stops at the first listener other than the source that handles the event
        while (true) {
            // Listeners after the handler are not asked, and cleared references past that point
            // stay in the list until a later pass.
            if (!it.hasNext() || !not(handled)) {
                break;
            }
            ViewHolderConfig listener = it.next().get();
            if (listener == null) {
                it.remove();
            } else if (listener.equals(source) || !listener.handleEvent(event)) {
                handled = false;
            } else {
                handled = true;
            }
        }
        return handled;
    }

    public boolean not(boolean arg) {
        return !arg;
    }

    @Override
    public void dispatch(UIEvent event) {
        if (event == null) {
            return;
        }
        dispatchTo(null, event);
    }

    @Override
    public void clearListeners() {
        this.listeners.clear();
    }

    @Override
    public void addListener(ViewHolderConfig viewHolderConfig) {
        LinkedList<WeakReference<ViewHolderConfig>> listeners = this.listeners;
        // offer appends to the tail and keeps duplicates, so a listener added twice is asked
        // twice.
        listeners.offer(new WeakReference<>(viewHolderConfig));
    }

    @Override
    public boolean isRunOnUiThread(boolean flag) {
        return flag;
    }

    /**
     * Off the main thread, an event meant for the main thread is queued there; otherwise it is
     * dispatched at once.
     */
    @Override
    public void post(final UIEvent event) {
        // isRunOnUiThread as defined here returns its argument, so this condition is false and the
        // event is dispatched on the calling thread unless a subclass overrides that method.
        if (isRunOnUiThread(false) && Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> dispatch(event));
        } else {
            dispatch(event);
        }
    }
}
