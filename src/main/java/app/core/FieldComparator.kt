package app.core

import java.util.Comparator

/**
 * The type parameter T is unused. Ordering depends only on endVolume.
 */
class FieldComparator<T> : Comparator<MarginRate> {
    override fun compare(o1: MarginRate, o2: MarginRate): Int {
        return compareValues(o1.endVolume, o2.endVolume)
    }
}
