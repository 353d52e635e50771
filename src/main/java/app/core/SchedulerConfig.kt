/*
 * Reads the kotlinx.coroutines.scheduler system property once: unset, empty or "on" enables it,
 * "off" disables it, and any other value throws during initialization.
 */
package app.core

internal object SchedulerConfig {

    private const val COROUTINES_SCHEDULER_PROPERTY_NAME = "kotlinx.coroutines.scheduler"

    val useCoroutinesScheduler: Boolean = when (val value = SystemProps.systemProp(COROUTINES_SCHEDULER_PROPERTY_NAME)) {
        "on", "" -> true
        "off" -> false
        null -> true
        else -> error("System property '$COROUTINES_SCHEDULER_PROPERTY_NAME' has unrecognized value '$value'")
    }
}
