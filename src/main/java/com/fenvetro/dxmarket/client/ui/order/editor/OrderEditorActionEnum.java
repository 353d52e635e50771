/*
 * Enumerates six order editor actions, from creating orders to closing positions.
 */
package com.fenvetro.dxmarket.client.ui.order.editor;

public enum OrderEditorActionEnum {
    CREATE,

    EDIT_ORDER,

    ATTACH,

    MODIFY_POSITION,

    CLOSE_POSITION,

    CLOSE_NET_POSITION,
}
