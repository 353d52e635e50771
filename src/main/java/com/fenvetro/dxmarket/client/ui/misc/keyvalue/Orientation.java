/*
 * Chooses the single axis along which a key-value group places its cells.
 */
package com.fenvetro.dxmarket.client.ui.misc.keyvalue;

/**
 * How a key-value group lays out its cells: in a row or in a column.
 */
public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
