/*
 * Stores the constant's name string and, on each read, scans the class's constants for that name.
 */
package app.core

/**
 * Holds one constant of [type] under [key], stored by its name; reads [defaultValue] while nothing
 * (or a name [type] no longer has) is stored.
 */
class KeyedValueHolder<T : Enum<T>>(
    delegate: PreferenceStore,
    key: String,
    private val defaultValue: T,
    private val type: Class<T>
) : KeyedDelegate(delegate, key), ValueHolder5<T> {

    override fun set(value: T) {
        delegate.putString(key, value.name)
    }

    override fun get(): T {
        val name = delegate.getString(key, "")
        // enumConstants is null for a non-enum class. In that case, or for an unknown name, get
        // returns the default instead of throwing.
        return type.enumConstants?.firstOrNull { it.name == name } ?: defaultValue
    }
}
