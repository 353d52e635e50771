/*
 * Supplies position menu items as a stream, and the source can be disposed.
 */
package app.core

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

interface PositionsSource : Disposable {
    fun positions(): Observable<List<MenuItem>>
}
