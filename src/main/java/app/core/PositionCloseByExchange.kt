/*
 * A dialog bound to this renders every State that state emits and calls confirm when the user
 * accepts the close-by.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation.PositionCloseByConfirmationDialog
import io.reactivex.Observable

/**
 * What the close-by confirmation dialog shows (the position and the one it is closed by) and the
 * confirmation it sends back.
 */
internal interface PositionCloseByExchange {
    val state: Observable<PositionCloseByConfirmationDialog.State>

    fun confirm()
}
