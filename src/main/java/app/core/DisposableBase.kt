/*
 * Open subclass of ComponentBase that adds no members of its own.
 */
package app.core

open class DisposableBase() : ComponentBase()
