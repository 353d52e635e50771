package app.core

/**
 * The registry a NamedConverter is made for.
 */
interface ConverterRegistry
