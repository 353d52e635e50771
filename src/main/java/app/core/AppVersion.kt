package app.core

/**
 * Version made of major, minor and patch parts.
 *
 * @param major - major part of version (X.y.z).
 * @param minor - minor part of version (x.Y.z).
 * @param patch - patch part of version (x.y.Z).
 */
@Suppress("MagicNumber")
class AppVersion(
    val major: Int,
    val minor: Int,
    val patch: Int
) : Comparable<app.core.AppVersion> {
    /**
     * Version packed into a single integer, used for comparison and hashing.
     */
    val packed: Int

    /**
     * Each part must fit in eight bits, so packing keeps the order: 1.6.10 packs to 0x01060A.
     */
    init {
        require(
            major in 0..255 && minor in 0..255 && patch in 0..255
        ) { "Version components are out of range: $major.$minor.$patch" }
        packed = major shl 16 or (minor shl 8) or patch
    }

    override fun compareTo(other: app.core.AppVersion): Int {
        // Subtraction cannot overflow because packed values stay below 2^24.
        return packed - other.packed
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        return if (other is app.core.AppVersion) {
            packed == other.packed
        } else false
    }

    override fun hashCode(): Int {
        return packed
    }

    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    companion object {
        val CURRENT_VERSION = app.core.AppVersion(1, 6, 10)
    }
}
