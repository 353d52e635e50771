/*
 * Toggles password visibility on each click. It flips a flag held in a Ref.BooleanRef, so anyone
 * else holding the same ref sees the new state, then sets the button icon to match.
 */
package app.core

import android.graphics.drawable.Drawable
import android.text.method.TransformationMethod
import android.view.View
import android.widget.Button
import android.widget.EditText
import kotlin.jvm.internal.Ref

class PasswordToggleListener(
    val passwordShown: Ref.BooleanRef,
    val toggleButton: Button,
    val showIcon: Drawable,
    val hideIcon: Drawable,
    val passwordField: EditText,
    val hideMethod: TransformationMethod
) : View.OnClickListener {
    override fun onClick(@Suppress("UNUSED_PARAMETER") v: View) {
        passwordShown.element = !passwordShown.element
        if (passwordShown.element) {
            toggleButton.background = showIcon
        } else {
            toggleButton.background = hideIcon
        }

        // A null transformation shows the raw text, and hideMethod masks it again.
        passwordField.transformationMethod = if (passwordShown.element) null else hideMethod
    }
}
