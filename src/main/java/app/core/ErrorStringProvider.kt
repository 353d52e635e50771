/*
 * Declares the single conversion from a server error object to display text.
 */
package app.core

import com.fenvetro.pipestone.api.util.ErrorTO

/**
 * Turns a server error into the text shown to the user.
 */
interface ErrorStringProvider {
    fun resolveMessage(error: ErrorTO): String
}
