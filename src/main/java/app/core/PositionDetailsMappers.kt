package app.core

import com.fenvetro.dxmarket.client.transport.accounts.toData
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsProtectionView
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO

/**
 * The position details' mappings of the server's position and account (SelectorMapper's kinds 10
 * to 14).
 */
object PositionDetailsMappers {
    fun positionToFlags(position: PositionTO) = PositionFlags(position.canHaveAttachedOrders, position.hasCloseByPositions)

    fun positionToInstrument(position: PositionTO): OrderInfo = position.instrument.toInstrument()

    fun positionToDetails(position: PositionTO): PositionData = position.toPosition()

    fun accountToData(account: AccountTO): AccountData = account.toData()

    fun positionToProtectionDetails(position: PositionTO) =
        DetailsProtectionView.ProtectionStateContent(position.stopLoss, position.takeProfit, position.instrument)
}
