/*
 * Converts between iterables of pairs and maps while keeping iteration order; toMap picks an empty
 * or singleton map for small collections and a presized LinkedHashMap otherwise, and toPairList
 * turns a map back into a list of pairs.
 */
package app.core

import java.util.LinkedHashMap

internal object MapPairs {
    fun <K, V> toMap(iterable: Iterable<Pair<K, V>>): Map<K, V> {
        // An iterable that is not a Collection is copied in order into a LinkedHashMap.
        if (iterable !is Collection<*>) return putPairs(iterable, LinkedHashMap<K, V>())
        if (iterable.size == 0) return emptyMap()
        if (iterable.size == 1) {
            val single: Pair<K, V> = iterable.first()
            // The singleton map cannot be modified, unlike the LinkedHashMap returned for larger
            // inputs.
            return java.util.Collections.singletonMap(single.first, single.second)
        }
        // Capacity is size / 0.75 + 1 so the default 0.75 load factor is not exceeded; e.g. 6
        // pairs gives 6 / 0.75 + 1 = 9.
        return putPairs(iterable, LinkedHashMap<K, V>((iterable.size / 0.75f + 1.0f).toInt()))
    }

    fun <K, V, M : MutableMap<in K, in V>> putPairs(iterable: Iterable<Pair<K, V>>, destination: M): M {
        for (pair in iterable) {
            // A later pair with a duplicate key overwrites the earlier value, so two pairs with
            // one key give a one-entry map.
            destination.put(pair.first, pair.second)
        }
        return destination
    }

    fun <K, V> toPairList(map: Map<out K, V>): List<Pair<K, V>> {
        if (map.size == 0) return emptyList()
        val iterator = map.entries.iterator()
        if (!iterator.hasNext()) return emptyList()
        val first = iterator.next()
        if (!iterator.hasNext()) return listOf(Pair(first.key, first.value))
        val result = ArrayList<Pair<K, V>>(map.size)
        result.add(Pair(first.key, first.value))
        // The first entry was already taken to test for the single-entry case, so the loop checks
        // hasNext only after adding each further entry.
        do {
            val entry = iterator.next()
            result.add(Pair(entry.key, entry.value))
        } while (iterator.hasNext())
        return result
    }
}
