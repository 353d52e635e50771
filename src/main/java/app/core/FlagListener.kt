/*
 * Callback that receives the new boolean value whenever a flag changes.
 */
package app.core

interface FlagListener {
    fun onFlagChanged(flag: Boolean)
}
