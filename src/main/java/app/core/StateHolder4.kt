/*
 * Exposes a stream of a two-valued state, either Primary or Secondary.
 */
package app.core

import io.reactivex.Observable

interface StateHolder4 {

    val state: Observable<HolderState>

    sealed class HolderState {

        object Primary : HolderState()

        object Secondary : HolderState()

    }
}
