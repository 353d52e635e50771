package app.core

import com.google.android.gms.tasks.Tasks
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Maybe
import io.reactivex.internal.operators.maybe.MaybeCreate
import io.reactivex.internal.operators.maybe.MaybeSubscribeOn
import java.util.Objects
import io.reactivex.schedulers.Schedulers

class MaybeFactory : EventSource2 {
    override fun getEvents(): Maybe<PushRegistration> {
        // The Maybe is created lazily and runs its subscription on the background scheduler. Both
        // awaits block that thread; a failure (no Firebase app, no token) is emitted as the error.
        val create = MaybeCreate<PushRegistration> { emitter ->
            val token = Tasks.await(FirebaseMessaging.getInstance().token)
            val id = Tasks.await(FirebaseInstallations.getInstance().id)
            emitter.onSuccess(PushRegistration(id, token))
        }
        val scheduler = Schedulers.io()
        // Fails fast with a clear message if the scheduler was not set up yet.
        Objects.requireNonNull(scheduler, "scheduler is null")
        return MaybeSubscribeOn(create, scheduler)
    }
}
