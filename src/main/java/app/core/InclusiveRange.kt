/*
 * Describes a range of comparable values whose end bound is included.
 */
package app.core

interface InclusiveRange<T: Comparable<T>> {
    val start: T
    val endInclusive: T
}
