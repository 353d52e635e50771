/*
 * Enumerates the model keys for a quote details key-value model, covering price, size and type
 * cells plus header, left and right slots for the stop-loss, take-profit and bottom rows.
 */
package com.fenvetro.dxmarket.client.ui.order.details;

import app.core.ModelKey;

public enum QuoteDetailsKeyValueModelHelper$QuoteDetailsKey implements ModelKey {
    CURRENT_PRICE,
    TOP_RIGHT,
    LAST_MODIFIED,
    SIZE,
    TYPE,
    STOP_LOSS_ROW,
    STOP_LOSS_HEADER,
    STOP_LOSS_LEFT,
    STOP_LOSS_RIGHT,
    TAKE_PROFIT_ROW,
    TAKE_PROFIT_HEADER,
    TAKE_PROFIT_LEFT,
    TAKE_PROFIT_RIGHT,
    BOTTOM_HEADER,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
    QUANTITY
}
