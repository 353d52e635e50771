/*
 * A single-method callback, so a lambda can serve as a Navigator.
 */
package app.core

/**
 * Told when a login has succeeded, so the app can leave the login screens.
 */
fun interface Navigator {
    fun onLoginSucceeded()
}
