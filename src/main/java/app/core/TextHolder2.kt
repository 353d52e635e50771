package app.core

/**
 * Holds text as a stream, with set and clear operations.
 */
interface TextHolder2 {
    val valueStream: Observable2<String>
    fun setValue(value: String)
    fun clear()
}
