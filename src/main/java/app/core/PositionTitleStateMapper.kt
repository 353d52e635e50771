package app.core

import com.taldalin.dx.R
import io.reactivex.functions.BiFunction
import java.math.BigDecimal

/**
 * Title block of a position's details (StateMapper's kind 2): the signed size with its colour, a
 * long/short/neutral label by the size's sign, the fill price, and the profit/loss followed by the
 * account currency.
 */
internal class PositionTitleStateMapper(private val owner: AccountTileViewModel) :
    BiFunction<PositionData, AccountData, TitleContent> {

    override fun apply(position: PositionData, account: AccountData): TitleContent {
        val size = position.size
        val sizeValue = TextViewState(listOf(TextViewState.Label.TextLabel(PriceFormatter.formatOrDash(size)) to owner.changeColor(size)))
        // Above zero gives long, below gives short, and exactly zero keeps neutral.
        val sign = size.compareTo(DecimalValue(BigDecimal.ZERO))
        val direction = when {
            sign == 0 -> R.string.position_details_neutral
            sign > 0 -> R.string.position_details_long
            else -> R.string.position_details_short
        }
        val sizeTitle = TextViewState(listOf(TextViewState.Label.ResourceLabel(direction) to owner.changeColor(size)))
        val price = TradingFormatUtils.buildFormattedDecimal(position.price, position.instrument.pipCount, FormattedPrice.Direction.Neutral)
        // A single space label separates the profit/loss number from the currency code, for
        // example "12.50 USD".
        val profitLoss = TextViewState(
            listOf(
                TextViewState.Label.TextLabel(PriceFormatter.formatOrDash(position.fpl)) to owner.changeColor(position.fpl),
                TextViewState.Label.TextLabel(" ") to -1,
                TextViewState.Label.TextLabel(account.accountCurrency.currencyCode) to -1
            )
        )
        return TitleContent(
            sizeValue,
            sizeTitle,
            price,
            owner.resources.getString(R.string.position_details_fill_price),
            profitLoss,
            owner.resources.getString(R.string.position_details_profit_loss)
        )
    }
}
