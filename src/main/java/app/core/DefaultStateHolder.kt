package app.core

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

internal class DefaultStateHolder : StateHolder {
    /**
     * Starts in Initial, so a new subscriber always receives a state before any reset.
     */
    private val stateSubject = BehaviorSubject.createDefault<StateHolder.HolderState>(StateHolder.HolderState.Initial)

    /**
     * Emits Reset; getState returns the subject itself, so subscribers see this at once.
     */
    override fun reset() {
        stateSubject.onNext(StateHolder.HolderState.Reset)
    }

    override fun getState(): Observable<StateHolder.HolderState> {
        return stateSubject
    }
}
