/*
 * A three-part version number, printed as major.minor.patch, with equality and hashing over all
 * three fields.
 */
package app.core

class Version(val major: Int, val minor: Int, val patch: Int) : Comparable<Version> {
    /**
     * Returns the first nonzero difference of major, then minor, then patch. For 1.4.0 against
     * 1.2.9 the majors tie, and minor gives 4 - 2 = 2, so 1.4.0 is greater.
     */
    override fun compareTo(other: Version): Int = (major - other.major)
        .takeIf { it != 0 }
        ?: (minor - other.minor).takeIf { it != 0 } ?: (patch - other.patch)

    override fun toString(): String {
        return "$major.$minor.$patch"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Version) return false

        if (major != other.major) return false
        if (minor != other.minor) return false
        if (patch != other.patch) return false

        return true
    }

    /**
     * Applies the usual 31-multiplier fold over major, minor and patch in that order.
     */
    override fun hashCode(): Int {
        var result = major
        result = 31 * result + minor
        result = 31 * result + patch
        return result
    }
}
