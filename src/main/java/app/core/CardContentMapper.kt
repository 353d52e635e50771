/*
 * Rx mapper from a position and its account to the three label-value rows of a position details
 * card, with a side effect on the shared exchange. Each call overwrites the exchange's current
 * item, so the latest emission decides which position later modify and close actions use. Labels
 * come from the exchange's resources. Quantity is formatted with the account's currency code and
 * the position's instrument.
 */
package app.core

import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.PositionDetailsExchangeImpl
import com.fenvetro.mobile.dxplatform.api.account.AccountTO
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import io.reactivex.functions.Function
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The cards of a position's details: quantity, last change and position id. Also records the
 * position as the one the screen's modify and close act on, so they target the position last
 * shown.
 */
class CardContentMapper(private val exchange: PositionDetailsExchangeImpl) :
    Function<Pair<PositionTO, AccountTO>, ArrayList<CardContentState>> {

    override fun apply(pair: Pair<PositionTO, AccountTO>): ArrayList<CardContentState> {
        val (position, account) = pair
        // Runs on every emission, before the rows are built. A new position therefore becomes the
        // action target even when the card text comes out unchanged.
        exchange.currentItem = position.toPosition()
        // Resources are read through the exchange on every call, so the labels follow whatever
        // resources the exchange currently holds.
        val resources = exchange.resources
        // Row order here is the display order on the card.
        return arrayListOf(
            CardContentState(
                resources.getString(R.string.position_quantity),
                DisplayValue.TextValue(PriceFormatter.formatQuantity(position.size, account.currency.currencyCode, position.instrument))
            ),
            CardContentState(
                resources.getString(R.string.position_details_last_modified),
                DisplayValue.TextValue(formatTime(position.changeTime))
            ),
            CardContentState(
                resources.getString(R.string.position_details_position_id),
                DisplayValue.TextValue(position.code)
            )
        )
    }

    /**
     * Zero means no time set and shows "-"; otherwise epoch milliseconds as "dd/MM/yy HH:mm" in
     * the device locale, as the order details show times.
     */
    private fun formatTime(time: Long): CharSequence = if (time == 0L) "-" else
        SimpleDateFormat("dd/MM/yy HH:mm", Locale.getDefault()).format(time)
}
