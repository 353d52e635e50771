package app.core

/**
 * The trading events of the authorized session, polled while started.
 */
typealias EventManager = EventSource
