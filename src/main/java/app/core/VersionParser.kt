/*
 * Parses a dotted version string into a three-part Version, filling missing parts with 0.
 */
package app.core

fun parseAppVersion(appVersion: String, strict: Boolean = false): Version {
    // Empty input gives 0.0.0 even in strict mode.
    if (appVersion.isEmpty()) {
        return Version(0, 0, 0)
    }
    val version = appVersion
        .split(".")
        .asSequence().map { it.toIntOrNull() }.toList()

    if (version.any { it == null }) {
        if (strict) {
            throw IllegalArgumentException("The version - $appVersion doesn't match to the version pattern!")
        } else {
            return Version(0, 0, 0)
        }
    }

    return Version(
        version.getOrNull(0) ?: 0,
        version.getOrNull(1) ?: 0,
        version.getOrNull(2) ?: 0
    )
}
