/*
 * Routes a details-screen button click to the order store: index 0 modifies, 1 cancels, and any
 * other index does nothing.
 */
package app.core

import android.view.View

/**
 * A details screen button: 0 modifies the order shown, 1 cancels it.
 */
class ButtonClickListener(private val store: OrderContentStore, private val button: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (button) {
            0 -> store.onModify()
            1 -> store.onCancel()
        }
    }
}
