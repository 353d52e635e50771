/*
 * Both constructors end in one action that runs on every click; the dialog form just wraps
 * dismiss, and the clicked view is ignored.
 */
package app.core

import android.view.View
import androidx.fragment.app.DialogFragment

/**
 * Click listener of close buttons: runs the given action, or dismisses the given dialog.
 */
class CloseClickListener(private val action: () -> kotlin.Unit) : View.OnClickListener {

    constructor(dialog: DialogFragment) : this({ dialog.dismiss() })

    override fun onClick(view: View) {
        action()
    }
}
