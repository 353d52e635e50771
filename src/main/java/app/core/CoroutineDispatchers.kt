package app.core

import java.util.Objects

/**
 * Chooses the shared scheduler or the default dispatcher once, from the settings flag at class
 * load.
 */
object CoroutineDispatchers {
    @JvmField
    val dispatcher: kotlinx.coroutines.b = if (SchedulerSettings.useCoroutinesScheduler) {
        SharedScheduler.INSTANCE
    } else {
        kotlinx.coroutines.a.s
    }

    init {
        // Loads the unconfined dispatcher and the shared scheduler so both are initialized here.
        val unconfined = kotlinx.coroutines.f.r
        Objects.requireNonNull(SharedScheduler.INSTANCE)
    }
}
