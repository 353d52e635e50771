package app.core

import android.content.res.Resources
import com.taldalin.dx.R
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import app.core.rl0
import java.math.BigDecimal

internal class ChangePriceState(accountObservable: rl0<AccountTO>,
                                orderObservable: rl0<OrderTO>,
                                private val resources: Resources) : StateProvider {

    override val state: rl0<TitleContent> = rl0.i(accountObservable, orderObservable, StateMapper(this))

    /**
     * Zero gives neutral, above zero positive, below zero negative.
     */
    fun getChangeColor(change: Decimal2): Int {
        val compareTo = change.compareTo(DecimalValue(BigDecimal.ZERO))
        return when {
            compareTo == 0 -> R.color.tile_change_price_neutral_text
            compareTo > 0 -> R.color.tile_change_price_positive_text
            else -> R.color.tile_change_price_negative_text
        }
    }
}
