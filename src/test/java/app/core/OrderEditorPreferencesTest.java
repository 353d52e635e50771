/*
 * Checks how OrderEditorPreferences.getProvider maps an editor action to a preferences provider.
 * Edit and attach actions each get their own provider class, and a close-position action is turned
 * away with IllegalArgumentException.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.order.editor.OrderEditorActionEnum;
import com.fenvetro.dxmarket.client.ui.order.editor.types.providers.preferences.AttachOrderActionPreferencesProvider;
import com.fenvetro.dxmarket.client.ui.order.editor.types.providers.preferences.EditOrderActionPreferencesProvider;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class OrderEditorPreferencesTest {

    @Test
    public void eachEditorActionHasItsOwnScreen() {
        assertTrue(OrderEditorPreferences.getProvider(OrderEditorActionEnum.EDIT_ORDER) instanceof EditOrderActionPreferencesProvider);
        assertTrue(OrderEditorPreferences.getProvider(OrderEditorActionEnum.ATTACH) instanceof AttachOrderActionPreferencesProvider);
    }

    /**
     * The test passes only if getProvider throws for CLOSE_POSITION; a returned provider or any
     * other exception fails it.
     */
    @Test(expected = IllegalArgumentException.class)
    public void closingAPositionIsNotThisEditor() {
        OrderEditorPreferences.getProvider(OrderEditorActionEnum.CLOSE_POSITION);
    }
}
