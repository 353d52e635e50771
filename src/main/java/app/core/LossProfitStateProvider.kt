/*
 * Turns each protection state emitted upstream into a LossProfitState and exposes that mapped
 * stream as the data state.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsProtectionView
import io.reactivex.Observable

class LossProfitStateProvider(
    protectionState: Observable<DetailsProtectionView.ProtectionStateContent>
) : DataStateProvider {
    private val lossProfitState: Observable<LossProfitState> = protectionState.map {
        LossProfitState(it)
    }

    override val dataState: Observable<LossProfitState> = lossProfitState
}
