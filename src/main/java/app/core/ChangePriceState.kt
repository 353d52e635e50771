/*
 * Builds a tile's title content from the latest account and order. It re-emits whenever either
 * stream emits, and it maps the sign of a price change to a color resource.
 */
package app.core

import io.reactivex.functions.BiFunction
import android.content.res.Resources
import com.taldalin.dx.R
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import java.math.BigDecimal
import io.reactivex.Observable

internal class ChangePriceState(accountObservable: Observable<AccountTO>,
                                orderObservable: Observable<OrderTO>,
                                val resources: Resources) : StateProvider {

    /**
     * combineLatest emits nothing until both streams have emitted at least once. StateMapper
     * receives this instance.
     */
    override val state: Observable<TitleContent> = Observable.combineLatest(accountObservable, orderObservable, StateMapper(this) as BiFunction<AccountTO, OrderTO, TitleContent>)

    /**
     * Zero picks the neutral color, above zero the positive color, and below zero the negative
     * color. For example, a change of -0.5 compares below zero and gets the negative text color.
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
