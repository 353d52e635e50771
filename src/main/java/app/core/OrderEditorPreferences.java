/*
 * A static lookup from editor action to its preferences provider, filled once when the class
 * loads, with one provider each for create, edit, attach and modify position. Every caller shares
 * the same provider instances, and the private constructor leaves getProvider as the only way in.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionEnum;
import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionPreferencesProvider;
import com.fenvetro.dxmarket.client.ui.order.editor.types.providers.preferences.AttachOrderActionPreferencesProvider;
import com.fenvetro.dxmarket.client.ui.order.editor.types.providers.preferences.CreateOrderActionPreferencesProvider;
import com.fenvetro.dxmarket.client.ui.order.editor.types.providers.preferences.EditOrderActionPreferencesProvider;
import com.fenvetro.dxmarket.client.ui.order.editor.types.providers.preferences.ModifyPositionOrderActionPreferencesProvider;

import java.util.EnumMap;

/**
 * The order editor's screen preferences for each editor action.
 */
public final class OrderEditorPreferences {
    /**
     * An EnumMap keys directly on the enum constants and keeps entries in the enum's declaration
     * order.
     */
    private static final EnumMap<OrderEditorActionEnum, OrderEditorActionPreferencesProvider> PROVIDERS =
            new EnumMap<>(OrderEditorActionEnum.class);

    static {
        PROVIDERS.put(OrderEditorActionEnum.CREATE, new CreateOrderActionPreferencesProvider());
        PROVIDERS.put(OrderEditorActionEnum.EDIT_ORDER, new EditOrderActionPreferencesProvider());
        PROVIDERS.put(OrderEditorActionEnum.ATTACH, new AttachOrderActionPreferencesProvider());
        PROVIDERS.put(OrderEditorActionEnum.MODIFY_POSITION, new ModifyPositionOrderActionPreferencesProvider());
    }

    private OrderEditorPreferences() {
    }

    /**
     * Closing a position has its own screen, not this editor: those actions have no preferences.
     */
    public static OrderEditorActionPreferencesProvider getProvider(OrderEditorActionEnum action) {
        OrderEditorActionPreferencesProvider provider = PROVIDERS.get(action);
        // Any action not put in the static block lands here, and so does a null action, since
        // EnumMap returns null for it.
        if (provider == null) {
            // Throwing here means callers never receive null, and the message names the action,
            // reading "null" for a null action.
            throw new IllegalArgumentException("No order editor for " + action);
        }
        return provider;
    }
}
