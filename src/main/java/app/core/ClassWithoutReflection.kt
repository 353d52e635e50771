/*
 * Wraps a Java Class as a JvmClassHolder whose equality, hash and text come from that class alone,
 * so the module name passed in never affects comparisons.
 */
package app.core

public class ClassWithoutReflection(private val jClass: Class<*>, moduleName: String) : JvmClassHolder {
    override fun getJClass(): Class<*> {
        return jClass
    }

    override fun equals(other: Any?): Boolean =
        other is ClassWithoutReflection && jClass == other.jClass

    override fun hashCode(): Int =
        jClass.hashCode()

    override fun toString(): String =
        "$jClass (Kotlin reflection is not available)"
}
