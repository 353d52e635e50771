/*
 * Five constants naming the steps of an order modification.
 */
package com.fenvetro.dxmarket.client.ui.order.util;

public enum OrderModifyAction {
    START,
    READY,
    UPDATE_PRICE,
    CONFIRM,
    CANCEL
}
