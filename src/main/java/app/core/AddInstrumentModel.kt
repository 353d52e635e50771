/*
 * The contract for the screen's picks: select and deselect change the pending picks and accept
 * null, and submit returns a Completable for the single request.
 */
package app.core

import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The instruments picked on the add-instrument screen, kept until they are submitted as one
 * request.
 */
interface AddInstrumentModel {
    val symbolState: Observable<String>

    fun select(instrument: String?)

    fun deselect(instrument: String?)

    fun submit(): Completable
}
