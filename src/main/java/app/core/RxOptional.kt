/*
 * Wraps a nullable value; hasValue is true exactly when value is non-null.
 */
package app.core

data class RxOptional<T>(val value: T?) {
    val hasValue: Boolean get() = value != null
}
