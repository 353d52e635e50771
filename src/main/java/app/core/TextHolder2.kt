/*
 * Holds a text value that can be set, cleared and observed as a stream.
 */
package app.core

import io.reactivex.Observable

interface TextHolder2 {
    val valueStream: Observable<String>
    fun setValue(value: String)
    fun clear()
}
