/*
 * Pairs a transformer with an optional Builder that has the same input and output types.
 */
package app.core

internal interface Transformer<in T, out V> : TransformerBase<V>, ContextHolder<T, V> {
    fun toBuilder(): Builder<T, V>?

    interface Builder<in T, out V> : BuilderBase, ContextHolder<T, V>
}
