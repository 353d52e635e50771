package app.core

/**
 * Wraps one value, as FieldValueCallable returns it.
 */
class ValueWrapper<T>(@JvmField val value: T)
