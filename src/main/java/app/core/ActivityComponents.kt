/*
 * An interface, so screens reach these activity services without depending on the activity class.
 */
package app.core

/**
 * What the authorized activity offers its screens: keyboard, toolbar, messages and the bottom
 * navigation.
 */
interface ActivityComponents {

    val keyboard: KeyboardDelegate

    val actionBarBinding: ToolbarBinding

    val messageDisplay: MessageDisplay

    fun navigator(): NavHost
}
