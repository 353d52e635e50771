/*
 * Exposes the editor's order only as one parameters object and offers no way to change it.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorParametersTO;

/**
 * The order an editor works on: symbol, account and expiration parameters.
 */
public interface OrderModel {
    OrderEditorParametersTO getParameters();
}
