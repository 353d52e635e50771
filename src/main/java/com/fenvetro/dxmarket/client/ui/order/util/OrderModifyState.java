/*
 * Three constants for an order modification's state: none, loading or editing.
 */
package com.fenvetro.dxmarket.client.ui.order.util;

public enum OrderModifyState {
    NONE,
    LOADING,
    EDIT
}
