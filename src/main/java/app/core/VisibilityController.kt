package app.core

import com.fenvetro.dxmarket.client.extensions.Visibility
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Changes go through applyState, which completes once the choice is taken, while visibility holds
 * the current value.
 */
interface VisibilityController {

    val state: Observable<*>
    val visibility: Observable<Visibility>
    fun applyState(selectorState: UiAction): Completable
}
