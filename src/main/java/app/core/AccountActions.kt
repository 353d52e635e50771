package app.core

/**
 * The account requests of the logged-in user; OrderRequestSender sends them.
 */
typealias AccountActions = PendingRequestFactory
