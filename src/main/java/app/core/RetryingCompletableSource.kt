/*
 * Prepares and subscribes push notifications from the events of dataProvider. prepare passes each
 * event to retryPolicy.update, while subscribeNotifications sends the event's id and token to
 * updatePushSettings with the flag set to true. The notification channel is created once, in the
 * constructor.
 */
package app.core

import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.internal.operators.completable.CompletableTimeout
import io.reactivex.internal.operators.maybe.MaybeFlatMapCompletable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class RetryingCompletableSource(
    private val session: NotificationChannelSetup,
    private val dataProvider: EventSource2,
    private val retryPolicy: SessionWrapper,
    val errorHandler: PushSettingsGateway
) : PushManager {

    /**
     * Throws ClassCastException at construction if session is not also a
     * NotificationChannelCreator.
     */
    init {
        (session as NotificationChannelCreator).createChannel()
    }

    override fun prepare(): Completable {
        val maybe = dataProvider.getEvents()
        return MaybeFlatMapCompletable(maybe) { value -> retryPolicy.update(value) }
    }

    override fun subscribeNotifications(): Completable {
        val maybe = dataProvider.getEvents()
        val completable = MaybeFlatMapCompletable(maybe) { value -> errorHandler.updatePushSettings(value.id, value.token, true) }
        // Completes silently when the request takes longer than two seconds
        return CompletableTimeout(
            completable,
            2L,
            TimeUnit.SECONDS,
            Schedulers.computation(),
            CompletableEmpty.INSTANCE
        )
    }
}
