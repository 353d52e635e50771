/*
 * Gives the close-by confirmation dialog one state, built from the first close-by response by a
 * mapper given this presenter. It passes confirm on to the callback it receives.
 */
package app.core

import kotlin.Unit
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation.PositionCloseByConfirmationDialog
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByResponseTO
import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableMap

internal class PositionCloseByPresenter(
    val dataHolder: InputFieldsViewModel,
    response: Observable<PositionCloseByResponseTO>,
    private val onConfirm: () -> Unit
) : PositionCloseByExchange {

    override val state: Observable<PositionCloseByConfirmationDialog.State>

    init {
        // take(1) means later responses don't change the dialog state.
        val closeByStates = ObservableMap(response.take(1L), PositionCloseByStateMapper(this))
        state = closeByStates
    }

    override fun confirm() {
        onConfirm()
    }
}
