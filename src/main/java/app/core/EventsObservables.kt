package app.core

/**
 * The stream of trading events; EventsFeedSource pairs each with the latest accounts.
 */
typealias EventsObservables = FlowProvider
