/*
 * Enum of three visibility values; no behavior or mapping is attached to them here.
 */
package com.fenvetro.dxmarket.client.extensions

enum class Visibility {
    Visible, Invisible, Gone
}
