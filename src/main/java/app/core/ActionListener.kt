/*
 * Callback contract to set a hint or text, clear, and submit.
 */
package app.core

interface ActionListener {
    fun setHint(hint: String)

    fun setText(text: String)

    fun clear()

    fun submit()
}
