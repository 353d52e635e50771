/*
 * Compares objects by their AccountMetric key value; other types fail the cast.
 */
package app.core

import java.util.Comparator

class ByValueComparator<T> : Comparator<Any> {
    override fun compare(o1: Any?, o2: Any?) =
        compareValues((o1 as AccountMetric).key.value, (o2 as AccountMetric).key.value)
}
