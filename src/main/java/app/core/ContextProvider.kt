/*
 * Exposes an Android Context to code that only needs one.
 */
package app.core

import android.content.Context

interface ContextProvider {
    val context: Context
}
