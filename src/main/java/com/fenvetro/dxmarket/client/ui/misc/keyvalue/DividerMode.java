/*
 * Names the divider placements a key-value group can be given.
 */
package com.fenvetro.dxmarket.client.ui.misc.keyvalue;

/**
 * How a key-value group places dividers around its cells.
 */
public enum DividerMode {
    NONE,
    INCLUDE_EXCLUDE,
    EXCLUDE_EXCLUDE
}
