package app.core

import kotlin.random.Random

/**
 * Routes nextBits, nextInt and nextLong to a java.util.Random; other methods keep the Kotlin Random
 * defaults.
 */
abstract class RandomAdapter : Random() {
    override fun nextBits(bitCount: Int) = delegate().nextInt().ushr(32 - bitCount) and (-bitCount).shr(31)
    override fun nextInt() = delegate().nextInt()
    override fun nextLong() = delegate().nextLong()
    abstract fun delegate(): java.util.Random
}
