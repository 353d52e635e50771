package app.core

import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable

/**
 * Each submit emits to current subscribers only; late subscribers miss earlier codes.
 */
class ActionStateStore : ActionState {

    private val subject: PublishSubject<ActionState.Action> = PublishSubject.create()

    override val state: Observable<ActionState.Action> = subject

    override fun submit(code: String) {
        subject.onNext(ActionState.Action.Submit(code))
    }
}
