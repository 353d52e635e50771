package app.core

/**
 * Label stream and its maximum length.
 */
interface LabelSource {
    fun observeLabel(): qj<CharSequence>
    fun getMaxLength(): Int
}
