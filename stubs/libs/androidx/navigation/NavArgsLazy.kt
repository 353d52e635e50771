/*
 * Stand-in for androidx.navigation:navigation-common-ktx, which the Maven registry does not serve:
 * the lazy arguments holder that `navArgs()` returns.
 */
package androidx.navigation

import android.os.Bundle
import kotlin.reflect.KClass

/** Reads the arguments once, on first access, through the generated `Args.fromBundle(Bundle)`. */
class NavArgsLazy<Args : NavArgs>(
    private val navArgsClass: KClass<Args>,
    private val argumentProducer: () -> Bundle
) : Lazy<Args> {
    private var cached: Args? = null

    override val value: Args
        get() = cached ?: navArgsClass.java.getMethod("fromBundle", Bundle::class.java)
            .invoke(null, argumentProducer())
            .let { navArgsClass.java.cast(it)!! }
            .also { cached = it }

    override fun isInitialized(): Boolean = cached != null
}
