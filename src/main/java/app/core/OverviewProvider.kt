package app.core

/**
 * Gives access to the polling of the events feed.
 */
interface OverviewProvider {

    val eventsActions: EventsActions
}
