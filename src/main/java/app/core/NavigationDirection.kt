/*
 * Describes a navigation target as a closed set of value types, so each kind can be handled by an
 * exhaustive when. NavDirections wrap moves within the graph, while intents and dialogs cover
 * targets outside it.
 */
package app.core

import android.content.Intent

import androidx.fragment.app.DialogFragment
import androidx.navigation.NavDirections
import androidx.navigation.Navigator

sealed class NavigationDirection {
    data class DXDirection(
        val nav: NavDirections,
        val extras: Navigator.Extras? = null
    ) : NavigationDirection()

    data class DXSingleInstanceDirection(
        val nav: NavDirections
    ) : NavigationDirection()

    data class DXActivityDirection(
        val intent: Intent,
        val requestCode: Int? = null
    ) : NavigationDirection()

    data class DXDialog(
        val dialog: DialogFragment,
        val tag: String
    ) : NavigationDirection()
}
