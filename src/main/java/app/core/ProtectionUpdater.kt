/*
 * Used as an RxJava subscriber: each stop loss / take profit state is passed unchanged to the
 * view, on whichever thread emits it.
 */
package app.core

import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsProtectionView
import io.reactivex.functions.Consumer

/**
 * Shows each stop loss / take profit state in the protection view.
 */
class ProtectionUpdater(private val view: DetailsProtectionView) : Consumer<LossProfitState> {
    override fun accept(state: LossProfitState) {
        view.setLossProfitState(state)
    }
}
