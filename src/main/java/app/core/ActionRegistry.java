/*
 * Keeps two maps of action slots keyed by integer id, merges another registry into them, and
 * points every slot in both maps at one shared resolver.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ActionRegistry {

    public final Map<Integer, ActionSlot> widgetsById;

    public final Map<Integer, ActionSlot> secondaryWidgets;

    public ActionRegistry() {
        this.widgetsById = new HashMap<>();
        this.secondaryWidgets = new HashMap<>();
    }

    /**
     * Entries from secondReg replace same-id entries here; the resolver is then set on every slot
     * in each map, including slots that were present before the merge.
     */
    public void mergeFrom(final ActionRegistry secondReg, final ActionSlot.SubscriptionCallbacks resolver) {
        this.widgetsById.putAll(secondReg.widgetsById);
        for (final ActionSlot widget : this.widgetsById.values()) {
            widget.resolver = resolver;
        }
        this.secondaryWidgets.putAll(secondReg.secondaryWidgets);
        for (final ActionSlot widget : this.secondaryWidgets.values()) {
            widget.resolver = resolver;
        }
    }

    /**
     * Returns a new list holding only the secondary slots, so callers can change the list without
     * changing the map.
     */
    public Collection<ActionSlot> getWidgets() {
        return new ArrayList<>(this.secondaryWidgets.values());
    }

}
