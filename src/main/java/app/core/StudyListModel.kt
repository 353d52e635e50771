/*
 * Turns each navigation call into a StudiesController.State pushed through one PublishSubject,
 * which subscribers see through state.
 */
package app.core

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * The studies flow's model: each call asks for one screen of the flow, given as the next state.
 */
class StudyListModel : StudiesController {

    /**
     * A PublishSubject replays nothing, so a subscriber that arrives after a call never sees that
     * state.
     */
    private val states = PublishSubject.create<StudiesController.State>()

    /**
     * map { it } only widens the element type to the nullable State the interface declares.
     */
    override val state: Observable<StudiesController.State?> = states.map { it }

    override fun openStudies(symbol: String?) = states.onNext(StudiesController.State.Studies(symbol))

    /**
     * From here on each call asserts its argument with !!, so null throws a NullPointerException;
     * openStudies alone passes null through.
     */
    override fun editStudies(symbol: String?) = states.onNext(StudiesController.State.EditStudies(symbol!!))

    override fun addStudies(symbol: String?) = states.onNext(StudiesController.State.AddStudies(symbol!!))

    override fun openStudySettings(symbol: String?) = states.onNext(StudiesController.State.StudySettings(symbol!!))

    override fun openPalette(plotName: String?) = states.onNext(StudiesController.State.Palette(plotName!!))

    override fun openRange(plotName: String?) = states.onNext(StudiesController.State.Range(plotName!!))
}
