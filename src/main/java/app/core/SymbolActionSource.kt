/*
 * Declares the symbol menu's five commands, each matching one Action subclass, and getState, the
 * stream those actions come out on. Only editStudies and openPalette accept null, and their
 * actions carry it.
 */
package app.core

import io.reactivex.Observable

/**
 * The symbol menu's commands (studies, palette, range) and the stream of actions they give.
 */
interface SymbolActionSource {
    fun addStudies(symbol: String)
    fun editStudies(studyId: String?)
    fun openPalette(symbol: String?)
    fun openRange(symbol: String)
    fun openStudies(symbol: String)
    fun getState(): Observable<Action>

    /**
     * Sealed, so a when over Action covers the five cases without an else branch.
     */
    sealed class Action {
        data class Add(val symbol: String) : Action()
        data class Edit(val studyId: String?) : Action()
        data class Palette(val symbol: String?) : Action()
        data class Range(val symbol: String) : Action()
        data class Study(val symbol: String) : Action()
    }
}
