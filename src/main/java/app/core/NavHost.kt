/*
 * Holds an optional NavController and can be shown or dismissed.
 */
package app.core

import androidx.navigation.NavController

interface NavHost {

    var navController: NavController?

    fun show()

    fun dismiss()
}
