/*
 * A mutable one-value box. Equality and hash follow the current value, and a null value hashes to
 * 0, so an instance must not be changed while it serves as a hash key.
 */
package app.core

/**
 * Optional holder whose value can be read and replaced.
 */
class MutableOptional<T>(var value: T) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MutableOptional<*>) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "MutableOptional(value=$value)"
    }
}
