package app.core

/** A titled message about an event, as SwitchingAdapter's kind 9 builds it for an added instrument. */
data class EventMessage(val title: DisplayValue, val message: DisplayValue)
