/*
 * The row position is fixed when the listener is made, so each bound row needs its own listener,
 * and every toggle, on or off, goes to onSelected.
 */
package app.core

import android.widget.CompoundButton

/**
 * Reports a row's remove checkbox to the holder's selection callback with the row's position.
 */
class CheckChangeListener(private val holder: SelectionPanel, private val position: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        holder.onSelected(position, isChecked)
    }
}
