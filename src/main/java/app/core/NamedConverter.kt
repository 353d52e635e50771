/*
 * Base of named converters: a subclass keeps its registry, name and description and decides the
 * mapping in convert.
 */
package app.core

/**
 * A converter with a name and a description, made for a registry; convert gives the value it maps
 * another to (PassThroughConverter gives it unchanged).
 */
abstract class NamedConverter(
    @JvmField val registry: ConverterRegistry,
    @JvmField val name: String,
    @JvmField val description: String,
) {
    abstract fun convert(value: Any?): Any?
}
