package app.core

/**
 * Holds the two values FieldValueCallable's modes 1 and 0 read.
 */
class ValuePairSource(@JvmField val firstValue: Any?, @JvmField val secondValue: Any?)
