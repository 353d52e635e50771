/*
 * Publishes chart symbol actions (add, edit, palette, range, studies) through one PublishSubject,
 * which getState exposes. Each method emits one Action at once. Subscribers see only actions sent
 * after they subscribe, with no replay.
 */
package app.core

import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

class SymbolActionPublisher : SymbolActionSource {

    val actionSubject: PublishSubject<SymbolActionSource.Action> = PublishSubject.create()

    override fun addStudies(symbol: String) {
        actionSubject.onNext(SymbolActionSource.Action.Add(symbol))
    }

    /**
     * Edit and Palette accept a null id or symbol, unlike the other actions.
     */
    override fun editStudies(studyId: String?) {
        actionSubject.onNext(SymbolActionSource.Action.Edit(studyId))
    }

    override fun openPalette(symbol: String?) {
        actionSubject.onNext(SymbolActionSource.Action.Palette(symbol))
    }

    override fun openRange(symbol: String) {
        actionSubject.onNext(SymbolActionSource.Action.Range(symbol))
    }

    override fun openStudies(symbol: String) {
        actionSubject.onNext(SymbolActionSource.Action.Study(symbol))
    }


    override fun getState(): Observable<SymbolActionSource.Action> {
        return actionSubject
    }

}
