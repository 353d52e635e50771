package app.core

/**
 * Each getter returns a lambda, so text is read when invoked and may be null.
 */
interface TextSourceProvider {
    fun getTitle(): Function0<String?>
    fun getSubtitle(): Function0<String?>
    fun getDescription(): Function0<String?>
}
