package app.core

/**
 * Polling of the events feed; EventsFeedController asks for the events of each tick's time.
 */
typealias EventsActions = TimerCallbacks
