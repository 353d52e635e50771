package app.core

/**
 * Holds the one value FieldValueCallable's other mode reads.
 */
class AlternateValueSource(@JvmField val value: Any?)
