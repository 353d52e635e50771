package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ActionRegistry {

    public final Map<Integer, RegisteredAction> widgetsById;

    public final Map<Integer, RegisteredAction> secondaryWidgets;

    public ActionRegistry() {
        this.widgetsById = new HashMap<>();
        this.secondaryWidgets = new HashMap<>();
    }

    /**
     * Entries from secondReg replace any with the same id. The resolver is set on every widget in
     * both maps, including widgets already here.
     */
    public void mergeFrom(final ActionRegistry secondReg, final RegisteredAction.Resolver resolver) {
        this.widgetsById.putAll(secondReg.widgetsById);
        for (final RegisteredAction widget : this.widgetsById.values()) {
            widget.resolver = resolver;
        }
        this.secondaryWidgets.putAll(secondReg.secondaryWidgets);
        for (final RegisteredAction widget : this.secondaryWidgets.values()) {
            widget.resolver = resolver;
        }
    }

    /**
     * Returns a copy of the secondary widgets only.
     */
    public Collection<RegisteredAction> getWidgets() {
        return new ArrayList<>(this.secondaryWidgets.values());
    }

}
