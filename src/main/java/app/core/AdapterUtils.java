/*
 * Static helpers that walk a chain of nested RecyclerView adapters and map a position from an
 * outer adapter to inner ones. Each step resets a SwipeTarget and calls onSwiped on a
 * RecyclerItemTouchCallbacks adapter, then reads back the child adapter and its position; -1 means
 * the position maps nowhere. findAdapterPath records the chain in an ObserverList, outermost
 * first. dispatchBetweenAdapters later walks that list from inner to outer, and each parent
 * adapter may transform an event value.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class AdapterUtils {

    /**
     * Returns the adapter cast to clazz when it matches, otherwise follows the wrapped field of
     * WrappingAdapter instances recursively; a null adapter or a non-matching non-wrapper yields
     * null.
     */
    public static <T> T findAdapterOfType(@Nullable RecyclerView.Adapter adapter, @NonNull Class<T> clazz) {
        if (clazz.isInstance(adapter)) {
            return clazz.cast(adapter);
        } else if (adapter instanceof WrappingAdapter) {
            return findAdapterOfType(((WrappingAdapter) adapter).wrapped, clazz);
        } else {
            return null;
        }
    }

    public static <T> T findAdapterOfTypeAt(
            @Nullable RecyclerView.Adapter adapter, @NonNull Class<T> clazz, int position
    ) {
        ArrayList<AdapterEntry> adapters = new ArrayList<>();
        SwipeTarget adapterMovementDirection = new SwipeTarget();
        adapters.clear();
        adapters.add(new AdapterEntry(adapter, null));
        while (position != -1 && adapter instanceof RecyclerItemTouchCallbacks) {
            RecyclerItemTouchCallbacks callbacks = (RecyclerItemTouchCallbacks) adapter;
            // Both fields are reset before each onSwiped, so a callback that sets nothing ends the
            // walk with -1 instead of reusing the previous step's answer.
            adapterMovementDirection.adapter = null;
            adapterMovementDirection.position = -1;
            callbacks.onSwiped(adapterMovementDirection, position);
            position = adapterMovementDirection.position;
            if (adapterMovementDirection.adapter != null && position != -1) {
                adapters.add(new AdapterEntry(adapterMovementDirection.adapter, null));
            }
            adapter = adapterMovementDirection.adapter;
            if (adapter == null) {
                break;
            }
        }
        // A starting position of -1, or any step that maps to -1, returns null even when an
        // earlier adapter matched clazz.
        if (position == -1) {
            adapters.clear();
        }
        if (position == -1) {
            return null;
        } else {
            // The list is scanned outermost first, so the outer match wins: if A maps position 5
            // to child B at 2 and both are of type clazz, A is returned.
            for (AdapterEntry entry : adapters) {
                if (clazz.isInstance(entry.adapter)) {
                    return clazz.cast(entry.adapter);
                }
            }
            return null;
        }
    }

    /**
     * Returns the argument itself in both branches. For a callbacks adapter, setAdapters receives
     * a fresh list and clearAll runs next; whatever adapters that list then holds are unwrapped
     * recursively from last to first.
     */
    public static RecyclerView.Adapter unwrapAdapter(@Nullable RecyclerView.Adapter adapter) {
        if (!(adapter instanceof RecyclerItemTouchCallbacks)) {
            return adapter;
        } else {
            RecyclerItemTouchCallbacks callback = (RecyclerItemTouchCallbacks) adapter;
            ArrayList<RecyclerView.Adapter> adapters = new ArrayList<>();
            callback.setAdapters(adapters);
            callback.clearAll();
            for (int i = adapters.size() - 1; i >= 0; i--) {
                unwrapAdapter(adapters.get(i));
            }
            adapters.clear();
            return adapter;
        }
    }

    public static int findAdapterPath(
            @Nullable RecyclerView.Adapter adapter,
            @Nullable RecyclerView.Adapter target,
            @Nullable Object targetParam,
            int initialFlags,
            @Nullable ObserverList observerList
    ) {
        // Returns the position the walk reaches in target, or -1. When observerList is given, its
        // listeners end up holding the chain outermost first, or are emptied on -1.
        SwipeTarget adapterMovementDirection = new SwipeTarget();
        if (observerList != null) {
            observerList.listeners.clear();
        }
        // initialFlags is the starting position; if adapter already equals target it comes back
        // unchanged, with the list holding just adapter.
        int index = initialFlags;
        if (adapter == null) {
            index = -1;
        } else {
            if (observerList != null) {
                AdapterEntry entry = new AdapterEntry(adapter, null);
                observerList.listeners.add(entry);
            }
            while (index != -1 && adapter != target) {
                // With a null target, the walk stops at the first adapter without callbacks and
                // keeps its position; with a non-null target, reaching such an adapter gives -1.
                if (!(adapter instanceof RecyclerItemTouchCallbacks)) {
                    if (target != null) {
                        index = -1;
                    }
                    break;
                }
                RecyclerItemTouchCallbacks callbacks = (RecyclerItemTouchCallbacks) adapter;
                adapterMovementDirection.adapter = null;
                adapterMovementDirection.position = -1;
                // Example: A maps 7 to child B at 3 and B is target, so with a null targetParam
                // the result is 3 and the listeners are [A, B].
                callbacks.onSwiped(adapterMovementDirection, index);
                int newIndex = adapterMovementDirection.position;
                if (adapterMovementDirection.adapter != null && newIndex != -1 && observerList != null) {
                    AdapterEntry entry;
                    entry = new AdapterEntry(adapterMovementDirection.adapter, null);
                    observerList.listeners.add(entry);
                }
                index = newIndex;
                adapter = adapterMovementDirection.adapter;
                if (adapter == null) {
                    break;
                }
            }
            if (target != null && adapter != target) {
                index = -1;
            }
            // Any non-null targetParam makes the result -1, which also empties the list below.
            index = targetParam == null ? index : -1;
            if (index == -1 && observerList != null) {
                observerList.listeners.clear();
            }
        }
        return index;
    }

    public static int dispatchBetweenAdapters(
            @NonNull ObserverList observerList, @Nullable RecyclerView.Adapter src,
            @Nullable RecyclerView.Adapter dst, int event
    ) {
        List<AdapterEntry> entries = observerList.listeners;
        int count = entries.size();

        // A null src stands for the innermost entry and a null dst for the outermost; matching is
        // by identity, and a later duplicate overrides an earlier one.
        int fromIndex = src == null ? count - 1 : -1;

        int toIndex = dst == null ? 0 : -1;
        if (src != null || dst != null) {
            for (int i = 0; i < count; i++) {
                AdapterEntry entry = entries.get(i);
                if (src != null && entry.adapter == src) {
                    fromIndex = i;
                }
                if (dst != null && entry.adapter == dst) {
                    toIndex = i;
                }
            }
        }
        // Returns -1 if either end is missing or dst lies inside src; equal indices return event
        // unchanged.
        if (fromIndex != -1 && toIndex != -1 && toIndex <= fromIndex) {
            List<AdapterEntry> entries2 = observerList.listeners;
            while (fromIndex > toIndex) {
                // Each step passes the child entry to the adapter one slot outward, which must
                // implement RecyclerItemTouchCallbacks. Example: with entries [A, B, C] and both
                // ends null, B is called with C's entry, then A is called with B's entry and B's
                // result.
                AdapterEntry entry2 = entries2.get(fromIndex--);
                int childCallback = ((RecyclerItemTouchCallbacks) entries2.get(
                        fromIndex).adapter).getMovementFlags(entry2, event);
                // A -1 from any parent stops the walk and is returned at once.
                if (childCallback == -1) {
                    return childCallback;
                }
                event = childCallback;
            }
            return event;
        }
        return -1;
    }

}
