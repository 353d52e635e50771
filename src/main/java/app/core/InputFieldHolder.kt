/*
 * Lets a text watcher reach the field view whose error state it clears without knowing the
 * screen's own type.
 */
package app.core

import com.fenvetro.mobile.dx.library.frameedittext.FrameEditTextWithInfo

/**
 * A screen holding an input field whose error state its text watchers clear: [inputView] for
 * [ErrorClearingTextWatcher], [inputField] for [ErrorResetTextWatcher].
 */
interface InputFieldHolder {
    val inputView: FrameEditTextWithInfo
    val inputField: FrameEditTextWithInfo
}
