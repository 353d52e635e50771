package app.core

/**
 * The model a [ToggleState] switches; its callers use no member of it.
 */
interface ToggleModel
