/*
 * Produces a Maybe of PushRegistration that runs SwitchingAdapter on the io scheduler. It wires
 * create and subscribeOn directly from RxJava's operator classes.
 */
package app.core

import io.reactivex.Maybe
import io.reactivex.MaybeOnSubscribe
import io.reactivex.internal.operators.maybe.MaybeCreate
import io.reactivex.internal.operators.maybe.MaybeSubscribeOn
import java.util.Objects
import io.reactivex.schedulers.Schedulers

class MaybeFactory : EventSource2 {
    override fun getEvents(): Maybe<PushRegistration> {
        // MaybeCreate calls the adapter once for each subscriber, so each subscription repeats the
        // work.
        val create = MaybeCreate(SwitchingAdapter(this) as MaybeOnSubscribe<PushRegistration>)
        val scheduler = Schedulers.io()
        Objects.requireNonNull(scheduler, "scheduler is null")
        return MaybeSubscribeOn(create, scheduler)
    }
}
