/*
 * Used as an RxJava map function. It turns each close-by response into the dialog's State by
 * matching the opposite position's code against the selection stored in the presenter's data
 * holder.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation.PositionCloseByConfirmationDialog
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByResponseTO
import io.reactivex.functions.Function

/**
 * What the close-by confirmation shows for a close-by response: the position to close and the
 * opposite position picked on the screen (the one whose code the details holder describes), or
 * [PositionTO.DEFAULT] while none of the response's positions is picked.
 */
internal class PositionCloseByStateMapper(private val presenter: PositionCloseByPresenter) :
    Function<PositionCloseByResponseTO, PositionCloseByConfirmationDialog.State> {

    override fun apply(response: PositionCloseByResponseTO): PositionCloseByConfirmationDialog.State {
        // Read on every apply, so a changed selection takes effect with the next response only.
        val picked = presenter.dataHolder.getDescription()
        // The first position with an equal code wins; with no match, the DEFAULT placeholder is
        // used instead of null.
        val closeBy = response.positions.firstOrNull { it.code == picked } ?: PositionTO.DEFAULT
        return PositionCloseByConfirmationDialog.State(response.targetPosition, closeBy)
    }
}
