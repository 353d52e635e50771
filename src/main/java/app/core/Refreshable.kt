/*
 * Declares a single refresh call for components that can reload themselves.
 */
package app.core

interface Refreshable {

    fun refresh()
}
