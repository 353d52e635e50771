package app.core

/**
 * Wraps a LoginController so that it can be passed around as a Marker.
 */
class SessionWrapper(val session: LoginController) : Marker
