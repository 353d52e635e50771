package app.core

import java.util.Comparator

/**
 * Ordering depends only on endVolume.
 */
class FieldComparator : Comparator<MarginRate> {
    override fun compare(o1: MarginRate, o2: MarginRate): Int {
        return compareValues(o1.endVolume, o2.endVolume)
    }
}
