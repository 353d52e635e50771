package app.core

/**
 * A marker type that tags events coming from lists.
 */
interface ListEvent : Event
