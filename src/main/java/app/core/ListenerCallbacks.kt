/*
 * Callbacks a listener gets on confirm, cancel and dismiss.
 */
package app.core

interface ListenerCallbacks {
    
    fun onConfirm()

    fun onCancel()
    
    fun onDismiss()
}
