/*
 * A random source that hands each call the calling thread's ThreadLocalRandom.
 */
package app.core

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomSource : RandomAdapter() {
    override fun delegate(): Random = ThreadLocalRandom.current()
}
