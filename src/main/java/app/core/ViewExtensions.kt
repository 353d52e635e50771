/*
 * Three extensions set a view's visibility. setVisible picks one of the other two states from its
 * flag, and none of them ever uses INVISIBLE.
 */
package app.core

import android.view.View

/**
 * Visibility helpers: hidden views are GONE, so they give up their layout space.
 */
fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}
