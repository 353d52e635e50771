/*
 * Settings item contract with read-only enabled, title, visibility, summary and checked values,
 * plus setters for other flags and labels and a reset.
 */
package app.core

interface SettingsStore {
    val isEnabled: Boolean
    val title: String
    val isVisible: Boolean
    val summary: String
    val isChecked: Boolean
    
    fun setActive(value: Boolean)
    fun setExpanded(value: Boolean)
    fun setLocked(value: Boolean)
    fun setSelected(value: Boolean)
    fun setLabel(value: String)
    fun setHint(value: String)
    fun reset()
}
