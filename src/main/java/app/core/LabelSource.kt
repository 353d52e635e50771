/*
 * Supplies a stream of label text together with a maximum length value.
 */
package app.core

import io.reactivex.Observable as qj

interface LabelSource {
    fun observeLabel(): qj<CharSequence>
    fun getMaxLength(): Int
}
