/*
 * Describes a hideable, titled panel with observable visibility and a resettable details section
 * that reports a step and its own visibility.
 */
package app.core

import io.reactivex.Observable

interface DetailsPanel {

    fun visibilityState(): Observable<Boolean>

    fun getDetails(): Section
    fun hide()

    fun setTitle(title: String)
    interface Section {
        fun getStep(): Int
        val visibility: Observable<Boolean>
        fun reset()
    }
}
