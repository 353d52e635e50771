package app.core

/**
 * Gives access to the stream of trading events.
 */
interface SettingsSnapshotProvider {
    val eventsObservables: EventsObservables
}
