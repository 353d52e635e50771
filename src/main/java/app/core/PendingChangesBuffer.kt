package app.core

import io.reactivex.subjects.PublishSubject
import app.core.im0
import app.core.me1
import app.core.rl0

/**
 * Collects instruments to remove and sends them as one batch request.
 */
class PendingChangesBuffer(private val watchlistModel: WatchlistStore) : PendingChangesSource {
    private val pending = arrayListOf<String>()
    private val inputSubject: me1<String> = PublishSubject.create<String>()
    private val inputStream: rl0<String> = im0(inputSubject)

    override val inputs: rl0<String>
        get() = inputStream

    override fun push(instrument: String?) {
        // A null instrument throws here before anything is recorded.
        inputSubject.e(instrument!!)
        pending.add(instrument)
    }

    override fun remove(instrument: String?) {
        pending.remove(instrument)
    }

    override fun drain(): PendingRequest {
        // The copy is taken before clearing so the request keeps the instruments while the buffer
        // starts fresh.
        val instruments = ArrayList(pending)
        pending.clear()
        // An empty buffer gives a no-op request instead of calling the store.
        return if (instruments.isEmpty()) {
            EmptyPendingRequest.INSTANCE
        } else watchlistModel.removeInstruments(instruments)
    }
}
