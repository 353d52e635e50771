package app.core

/**
 * The type with only one value: the Unit object.
 */
object Unit {
    /**
     * Prints the same text as the standard Kotlin Unit.
     */
    override fun toString() = "kotlin.Unit"
}
