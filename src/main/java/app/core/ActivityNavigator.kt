/*
 * A dialog sink and its activity-backed implementation, which shows each dialog through the
 * activity's support fragment manager.
 */
package app.core

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Where [ActionRouter] sends a message that is no snackbar: a dialog, shown over an activity.
 */
fun interface MessageNavigator {
    fun show(dialog: DialogFragment?)
}

/**
 * Shows a dialog over the activity of [context] (the message dispatcher's coordinator layout);
 * no dialog, nothing to show.
 */
class ActivityNavigator(val context: Context) : MessageNavigator {
    override fun show(dialog: DialogFragment?) {
        // The context must be a FragmentActivity or the cast throws; the dialog is shown without a
        // tag.
        dialog?.show((context as FragmentActivity).supportFragmentManager, null)
    }
}
