/*
 * Contract for showing a dialog by id and handling its confirm, cancel, retry and dismissal.
 */
package app.core

interface DialogCallbacks {
    fun showDialog(dialogId: Int, title: String, message: String)

    fun dismiss()

    fun onConfirm()

    fun onCancel()

    fun onRetry()
}
