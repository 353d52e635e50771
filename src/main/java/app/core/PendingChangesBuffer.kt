/*
 * Collects the instrument symbols the user picks and removes them from the watchlist store in one
 * batch on submit. select echoes each pick on the symbol stream and records it, deselect drops it,
 * and submit takes a copy and clears the list before returning the removal.
 */
package app.core

import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableEmpty
import io.reactivex.subjects.Subject
import io.reactivex.internal.operators.observable.ObservableHide

class PendingChangesBuffer(private val watchlistModel: WatchlistStore) : AddInstrumentModel {
    private val pending = arrayListOf<String>()
    private val inputSubject: Subject<String> = PublishSubject.create<String>()
    private val inputStream: Observable<String> = ObservableHide(inputSubject)

    override val symbolState: Observable<String>
        get() = inputStream

    override fun select(instrument: String?) {
        // The !! throws on a null instrument, before it is emitted or recorded.
        inputSubject.onNext(instrument!!)
        pending.add(instrument)
    }

    override fun deselect(instrument: String?) {
        pending.remove(instrument)
    }

    override fun submit(): Completable {
        val instruments = ArrayList(pending)
        // The list is cleared even if the returned removal is never subscribed or fails.
        pending.clear()
        // With nothing pending, a Completable that is already complete is returned and the store
        // is not called.
        return if (instruments.isEmpty()) {
            CompletableEmpty.INSTANCE
        } else watchlistModel.removeInstruments(instruments)
    }
}
