/*
 * Describes a titled value block that exposes its views, value text size, margins and minimum and
 * current widths for layout.
 */
package app.core

import android.widget.TextView

interface ValueBlock<V, T, ValueFieldType> {
    fun setTitle(title: T)
    fun setValue(value: V)

    var startMargin: Int
    val endMargin: Int
    val minBlockWidth: Int
    val currentBlockWidth: Int

    val titleView: TextView
    var valueTextSize: Float
    val valueView: ValueFieldType
}
