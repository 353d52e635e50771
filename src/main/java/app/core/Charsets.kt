/*
 * Holds a shared UTF-8 Charset, and initializing the object also looks up five other standard
 * charsets by name, discarding each result.
 */
package app.core

import java.nio.charset.Charset

internal object Charsets {
    val UTF_8: Charset = Charset.forName("UTF-8")

    init {
        Charset.forName("UTF-16")
        Charset.forName("UTF-16BE")
        Charset.forName("UTF-16LE")
        Charset.forName("US-ASCII")
        Charset.forName("ISO-8859-1")
    }
}
