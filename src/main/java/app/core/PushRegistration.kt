package app.core

/**
 * The device's push registration: its Firebase installation id and its messaging token.
 */
data class PushRegistration(val id: String, val token: String)
