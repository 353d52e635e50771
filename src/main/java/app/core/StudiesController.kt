/*
 * Declares the study screen states and a call to open each screen; states keyed by symbol cover
 * the study screens, and states keyed by plot name cover palette and range.
 */
package app.core

import io.reactivex.Observable

interface StudiesController {
    sealed class State() {
        /**
         * Only Studies allows a missing symbol, which defaults to null.
         */
        data class Studies(val symbol: String? = null) : State()
        data class EditStudies(val symbol: String) : State()
        data class AddStudies(val symbol: String) : State()
        data class StudySettings(val symbol: String) : State()
        data class Palette(val plotName: String) : State()
        data class Range(val plotName: String) : State()
    }

    val state: Observable<State?>?

    fun openStudies(symbol: String?)

    fun editStudies(symbol: String?)

    fun addStudies(symbol: String?)

    fun openStudySettings(symbol: String?)
    fun openPalette(plotName: String?)
    fun openRange(plotName: String?)
}
