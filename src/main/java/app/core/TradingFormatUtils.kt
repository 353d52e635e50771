/*
 * Turns trading values into display forms: quantities into text, order types into string
 * resources, signs into colors and labels, and prices into FormattedPrice layouts. The price
 * builders form a chain. buildQuotePrice takes the value and direction from a PriceType and the
 * precision from the instrument. buildFormattedDecimal converts a Decimal2 to Decimal's long form.
 * Both end in buildFormattedPrice, which splits the digits. Both sign helpers classify a Long by
 * Decimal.compare against 1, so color and label agree for the same sign. formatQuantity shows the
 * absolute value, dropping any minus sign, and appends the currency only when isNotForex is true.
 */
package app.core

import android.content.Context
import android.content.res.Resources

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.util.PriceType
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO
import com.fenvetro.pipestone.common.api.BaseEnum
import com.fenvetro.pipestone.common.api.Decimal

import io.reactivex.Observable
import java.util.Optional

/**
 * Skips empty optionals, so only present symbols are emitted.
 */
fun Observable<Optional<String>>.observeSymbols(): Observable<String> =
    filter { it.isPresent }
        .map { it.get() }

/**
 * The display helpers that shared [TradingUtils] with the transfer-object helpers: prices, order
 * type names and content blocks.
 */
object TradingFormatUtils {

    /**
     * Format amount of order with currency.
     *
     * @param quantity amount of order.
     * @param currency currency appended after the amount.
     * @param isNotForex - show currency or not
     * @return formatted string
     */
    fun formatQuantity(
        quantity: Decimal2,
        currency: String,
        isNotForex: Boolean
    ): String = PriceFormatter.formatOrDash(PriceFormatter.absoluteValue(quantity)) +
        if (isNotForex) " $currency" else ""

    /**
     * Returns the display name of the order entry type.
     *
     * @param oete order type enum which needs to be converted to string
     */
    fun getOrderEntryTypeName(context: Context, oete: OrderEntryTypeEnum): String {
        // The resource id comes from OrderTypeEntryToText built with 6, and the string is resolved
        // through the given context, so it follows that context's resources.
        val id = OrderTypeEntryToText(6).getTextRes(oete)
        return context.getString(id)
    }

    fun getOrderTypeName(resources: Resources, order: OrderTO): String {
        // This object is created and then thrown away.
        OrderTypeEntryToText(6)
        // Read as the broader BaseEnum so the null and UNDEFINED check runs before when compares
        // it against the seven listed constants.
        val type: BaseEnum<*>? = order.type
        // A null or UNDEFINED type and any type not listed here all fall back to the undefined
        // label.
        return if (type != null && type != OrderTypeEnum.UNDEFINED) {
            when (type) {
                OrderTypeEnum.STOP_LIMIT -> resources.getString(R.string.order_type_stop_limit)
                OrderTypeEnum.TRAIL_STOP_LIMIT -> resources.getString(R.string.order_type_trail_stop_limit)
                OrderTypeEnum.TRAIL_STOP -> resources.getString(R.string.order_type_trail_stop)
                OrderTypeEnum.CANCEL -> resources.getString(R.string.order_type_cancel)
                OrderTypeEnum.MARKET -> resources.getString(R.string.order_type_market)
                OrderTypeEnum.STOP -> resources.getString(R.string.order_type_stop)
                OrderTypeEnum.LIMIT -> resources.getString(R.string.order_type_limit)
                else -> resources.getString(R.string.order_type_undefined)
            }
        } else {
            resources.getString(R.string.order_type_undefined)
        }
    }

    /**
     * Fixes the tile colors, so the result is always tile_positive_text, tile_negative_text or
     * tile_neutral_text under getSignColor's rule.
     */
    @ColorInt
    fun getPositiveNegativeColor(context: Context, sign: Long): Int =
        getSignColor(context, sign, R.color.tile_positive_text, R.color.tile_negative_text)

    @ColorInt
    @JvmStatic
    fun getSignColor(
        context: Context,
        sign: Long,
        @ColorRes colorPositive: Int,
        @ColorRes colorNegative: Int
    ): Int {
        // Starts at the positive color, and only an equal or lower sign changes it. Sign 1 gives
        // tile_neutral_text, sign 0 gives colorNegative, and sign 5 keeps colorPositive. The
        // neutral color is fixed and ignores both passed resources.
        var colorResId = colorPositive
        // Sign is compared with 1: equal is neutral, below 1 is negative, and anything above 1
        // stays positive.
        when (Decimal.compare(sign, 1L)) {
            0 -> colorResId = R.color.tile_neutral_text
            else -> if (Decimal.compare(sign, 1L) <= 0) colorResId = colorNegative
        }
        return ContextCompat.getColor(context, colorResId)
    }

    /**
     * Same threshold as getSignColor: sign 3 gives position_details_long, sign 1 neutral, and sign
     * 0 short.
     */
    @JvmStatic
    fun getPositionDirectionLabel(context: Context, sign: Long): String =
        context.resources.getString(
            when (Decimal.compare(sign, 1L)) {
                // A sign equal to 1 is neutral, above 1 is long, and below 1 is short.
                0 -> R.string.position_details_neutral
                else -> if (Decimal.compare(sign, 1L) > 0) R.string.position_details_long else R.string.position_details_short
            }
        )

    /**
     * A zero price takes a fixed layout of one integer digit and no direction, whatever precision
     * is given.
     */
    @JvmStatic
    fun buildFormattedPrice(price: Long, precision: Int, direction: FormattedPrice.Direction) = if (price == 0L)
        FormattedPrice(Decimal.format(price), 0, 1, 0, FormattedPrice.Direction.Neutral) else {
        // splitDigits gives three parts, and only their lengths are used. Part 1 is passed first,
        // then part 0, then part 2, so the constructor's order differs from the split order.
        val splitPrice = DecimalFormatter.splitDigits(price, precision)
        FormattedPrice(
            Decimal.format(price),
            splitPrice[1].length,
            splitPrice[0].length,
            splitPrice[2].length,
            direction
        )
    }

    /**
     * Only a DecimalValue carries a number, and its decimal passes through double into Decimal's
     * long form. Any other Decimal2 becomes 0L and so takes the zero layout with Neutral
     * direction, ignoring the direction passed.
     */
    fun buildFormattedDecimal(price: Decimal2, precision: Int, direction: FormattedPrice.Direction) =
        (price as? DecimalValue)?.let { Decimal.fromDouble(it.decimal.toDouble()) }.let {
            buildFormattedPrice(
                it ?: 0L, precision, direction
            )
        }

    /**
     * The price value and its direction both come from the PriceType applied to this quote, and
     * the precision from the quote's instrument.
     */
    fun buildQuotePrice(quote: QuoteTO, type: PriceType) =
        buildFormattedPrice(type.getPriceValue(quote), quote.instrument.precision, type.getPriceColor(quote))

    /**
     * Extension to get sorting order of `TradingHoursOrientation` values.
     */
    fun TradingHoursOrientation.toSortIndex() = when (this) {
        // Horizontal sorts before Vertical. These values equal the enum's own toSortIndex
        // property, which returns viewType.
        TradingHoursOrientation.Horizontal -> 0
        TradingHoursOrientation.Vertical -> 1
    }

    /**
     * Extension function to convert a [TitleContent] to the content data of
     * [DynamicContentBlocksView].
     */
    fun TitleContent.toContentBlockConfig() = TitleContent(
        sizeValue,
        sizeTitle,
        priceValue,
        priceTitle,
        plValue,
        plTitle
    )

}
