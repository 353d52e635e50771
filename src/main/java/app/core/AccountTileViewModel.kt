/*
 * Builds the tile state by pairing the latest position and account values through StateMapper, and
 * maps the sign of a price change to a color resource. The state emits only after both sources
 * have emitted at least once.
 */
package app.core

import io.reactivex.functions.BiFunction
import android.content.res.Resources
import com.taldalin.dx.R
import java.math.BigDecimal
import io.reactivex.Observable

class AccountTileViewModel(
    positionData: Observable<PositionData>,
    accountData: Observable<AccountData>,
    val resources: Resources
) : StatefulComponent {

    override val state: Observable<TitleContent>

    init {
        state = Observable.combineLatest(positionData, accountData, StateMapper(this) as BiFunction<PositionData, AccountData, TitleContent>)
    }

    /**
     * Renvoie l'ID de couleur basé sur le signe du changement.
     */
    fun changeColor(change: Decimal2): Int {
        // A comparison result above zero picks the positive color and below zero the negative one;
        // for example 0.5 gives positive and -0.5 falls through to else.
        return when (val compareTo = change.compareTo(DecimalValue(BigDecimal.ZERO))) {
            0 -> R.color.tile_change_price_neutral_text
            in 1..Int.MAX_VALUE -> R.color.tile_change_price_positive_text
            else -> R.color.tile_change_price_negative_text
        }
    }
}
