/*
 * Converts platform transfer objects and long- or double-encoded decimals into Decimal2 values and
 * app data classes, and formats them for display. fromLong and fromDouble map special inputs to
 * NotAvailableAmount or an infinity; only a DecimalValue carries a BigDecimal for the formatters
 * and the sign selector to read, while other variants take a fallback. toOrder, toPosition and
 * toMiniChart decode their numbers through fromLong. The PriceFormatter companion re-exposes most
 * of these functions as JvmStatic members for Java callers.
 */
package app.core

import android.content.res.Resources
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.transport.events.EventType
import com.fenvetro.dxmarket.client.transport.orders.OrderExpirationType
import com.fenvetro.dxmarket.client.transport.orders.OrderStatus
import com.fenvetro.dxmarket.client.transport.orders.OrderType
import com.fenvetro.dxmarket.client.util.PriceType
import com.fenvetro.mobile.dxplatform.api.events.EventTypeEnum
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderStatusEnum
import com.fenvetro.mobile.dxplatform.api.order.OrderTO
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum
import com.fenvetro.mobile.dxplatform.api.position.PositionTO
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartTO
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistTO
import com.fenvetro.pipestone.api.util.ErrorTO
import com.fenvetro.pipestone.common.api.Decimal
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.Objects

/**
 * Only a DecimalValue gets its BigDecimal replaced by the absolute value; any other Decimal2 is
 * returned as it is.
 */
fun Decimal2.absoluteValue(): Decimal2 =
    if (this is DecimalValue) {
        DecimalValue(decimal.abs())
    } else {
        this
    }

/**
 * Null and every non-DecimalValue render as an em dash.
 */
fun Decimal2?.formatOrDash(): String = formatWithFallback("—")

/**
 * The pattern is built from the BigDecimal's scale, so every stored fraction digit prints,
 * trailing zeros included: 1234.50 has scale 2, giving #,##0.00 and 1,234.50, and scale 0 gives
 * #,##0 with no point. US symbols keep comma grouping and a dot whatever the device locale; null
 * and non-DecimalValue receivers return fallbackString.
 */
fun Decimal2?.formatWithFallback(fallbackString: String): String {
    return if (this is DecimalValue) {
        val dexDecimal = decimal
        val symbols = DecimalFormatSymbols.getInstance(Locale.US)
        val pattern = buildString {
            append("#,##0")
            if (dexDecimal.scale() != 0) {
                append('.')
            }
            for (i in 0 until dexDecimal.scale()) {
                append('0')
            }
        }
        DecimalFormat(pattern, symbols).format(dexDecimal)
    } else {
        fallbackString
    }
}

/**
 * The caller's pattern sets the digits, and with no symbols passed DecimalFormat uses the default
 * locale's separators, unlike formatWithFallback; non-DecimalValue receivers return default.
 */
fun Decimal2.formatOrDefault(pattern: String, default: String): String {
    return if (this is DecimalValue) {
        val dexDecimal = decimal
        DecimalFormat(pattern).format(dexDecimal)
    } else {
        default
    }
}

/**
 * Known server codes map to localized string resources and any other code to the server's message;
 * requireNonNull makes a null errorCode throw NullPointerException instead.
 */
fun Resources.localizeError(errorTO: ErrorTO) : String {
    return when(Objects.requireNonNull(errorTO.errorCode)) {
        "error_session_expired" -> getString(R.string.server_code_error_session_expired)
        "error_select_account" -> getString(R.string.server_code_error_select_account)
        "error_system_is_down" -> getString(R.string.server_code_error_system_is_down)
        "error_code_auth_require_steps" -> getString(R.string.server_code_error_code_auth_require_steps)
        "" -> getString(R.string.server_code_)
        "error_action_send_email" -> getString(R.string.server_code_error_action_send_email)
        "error_action_sign_up" -> getString(R.string.server_code_error_action_sign_up)
        "error_invalid_credentials" -> getString(R.string.server_code_error_invalid_credentials)
        "error_order_validation_code_1000" -> getString(R.string.server_code_error_order_validation_code_1000)
        "error_order_validation_code_1001" -> getString(R.string.server_code_error_order_validation_code_1001)
        "error_order_validation_code_1002" -> getString(R.string.server_code_error_order_validation_code_1002)
        "error_order_validation_code_1003" -> getString(R.string.server_code_error_order_validation_code_1003)
        "error_order_validation_code_1004" -> getString(R.string.server_code_error_order_validation_code_1004)
        "error_order_validation_code_1005" -> getString(R.string.server_code_error_order_validation_code_1005)
        "error_order_validation_code_1006" -> getString(R.string.server_code_error_order_validation_code_1006)
        "error_order_validation_code_2000" -> getString(R.string.server_code_error_order_validation_code_2000)
        else -> errorTO.message
    }
}

/**
 * Sorts the items by their day of week in the order of the given [locale] and groups
 * consecutive matching items into day ranges.
 */
fun <T : SessionSchedule> groupByDayRanges(list: List<T>, locale: Locale): Map<DayRange, List<T>> {
    val result = LinkedHashMap<DayRange, List<T>>()
    // An empty list returns the empty map here, which also keeps sorted[0] below from being
    // reached.
    if (list.isEmpty()) {
        return result
    }
    // Items are ordered by the value firstDayOfWeekMap(locale) gives their dayOfWeek, so the week
    // starts where the locale says; the map is fetched again for each key taken.
    val sorted = list.sortedWith(compareBy { firstDayOfWeekMap(locale)[it.dayOfWeek] })
    var groupStart = sorted[0]
    val group = ArrayList<T>()
    var range = DayRange(groupStart.dayOfWeek, groupStart.dayOfWeek)
    // Each item is tested against the first item of the open group, not its predecessor: no
    // overlap closes the group and starts a new one, overlap stretches the range's end day. For
    // Mon, Tue, Thu, if Mon overlaps itself and Tue but Thu does not overlap Mon, the result is
    // Mon–Tue → [Mon, Tue], Thu–Thu → [Thu].
    for (item in sorted) {
        if (!item.overlaps(groupStart)) {
            // A copy is stored because group is cleared and refilled for the next run.
            result[range] = ArrayList(group)
            group.clear()
            range = DayRange(item.dayOfWeek, item.dayOfWeek)
            groupStart = item
        } else {
            range = DayRange(range.startDay, item.dayOfWeek)
        }
        group.add(item)
    }
    // The loop only flushes a group when the next one starts, so the last group is stored here.
    result[range] = ArrayList(group)
    return result
}

/**
 * BigDecimal.compareTo ignores scale and returns only -1, 0 or 1, so 0.00 selects zero and -0.5
 * selects negative; any value that is not a DecimalValue selects zero.
 */
fun <T> Decimal2.selectBySign(zero: T, positive: T, negative: T): T =
    when (this) {
        is DecimalValue -> when (decimal.compareTo(BigDecimal.ZERO)) {
            0 -> zero
            1 -> positive
            else -> negative
        }
        else -> zero
    }

/**
 * Parsing Double.toString keeps the shortest decimal form, so 0.1 becomes BigDecimal 0.1 rather
 * than the binary expansion BigDecimal(0.1) holds; runCatching turns any thrown exception into
 * NotAvailableAmount.
 */
fun fromDouble(decimal: Double): Decimal2 = runCatching {
    when {
        decimal.isNaN() -> NotAvailableAmount
        decimal == Double.POSITIVE_INFINITY -> PositiveInfinity
        decimal == Double.NEGATIVE_INFINITY -> NegativeInfinity
        else -> DecimalValue(BigDecimal(decimal.toString()))
    }
}.getOrDefault(NotAvailableAmount)

/**
 * Passes scale for both of the last two arguments of Decimal.fromDoubleScaled, then decodes the
 * long through fromLong.
 */
fun fromDoubleScaled(decimal: Double, scale: Int): Decimal2 =
    fromLong(Decimal.fromDoubleScaled(decimal, scale, scale))

// special values of the long encoding of Decimal
fun fromLong(decimal: Long): Decimal2 = when (decimal) {
    // A long of 0 gives NotAvailableAmount, not a zero DecimalValue; any other long outside the
    // three listed is rendered by Decimal.format and parsed into a BigDecimal.
    32L -> PositiveInfinity
    -32L -> NegativeInfinity
    0L -> NotAvailableAmount
    else -> DecimalValue(BigDecimal(Decimal.format(decimal)))
}

/**
 * Multiplies the absolute value of lot by relative as a double and re-encodes the product at lot's
 * own decimal places, raised to at least 0, so relative never adds fraction digits and the sign of
 * lot is dropped.
 */
fun formatScaledValue(lot: Long, relative: Double): String {
    var scale = Decimal.decimalPlaces(lot)
    if (scale < 0) {
        scale = 0
    }
    return Decimal.format(Decimal.fromDoubleScaled(Decimal.format(Decimal.abs(lot)).toDouble() * relative, scale, scale))
}

/**
 * instrument!! makes a null instrument throw NullPointerException before any branch.
 * Currency-quantity instruments print the plain lot with currency, a zero or infinite lot or lot
 * size prints a formatted zero, and anything else is scaled by the lot size.
 */
fun formatQuantity(lot: Long, currency: String?, instrument: InstrumentTO?): String =
    when {
        instrument!!.qtyInCurrency -> formatQuantityWithUnit(lot, currency, instrument)
        Decimal.isZero(
            instrument.lotSize) || Decimal.isInfinite(instrument.lotSize) || Decimal.isZero(
            lot) || Decimal.isInfinite(lot) -> Decimal.format(0L)
        else -> {
            val lotSize = Decimal.format(instrument.lotSize).toDouble()
            // If lot differs from 1L under Decimal.compare and the rounded lot size is a nonzero
            // multiple of 1000, the quantity is shown in thousands with a hair space and K: lot
            // size 100000 scales by 100.0 and adds K, while 1500 scales by 1500 with no suffix.
            if (Decimal.compare(lot, 1L) != 0 && Math.round(lotSize) != 0L && Math.round(lotSize) % 1000 == 0L) formatScaledValue(
                lot,
                Math.round(lotSize).toDouble() / 1000) + "\u200AK" else formatScaledValue(lot,
                lotSize)
        }
    }

/**
 * The sign is dropped by Decimal.abs; the currency follows after a space only when qtyInCurrency
 * is set, and a null currency prints as the text null.
 */
fun formatQuantityWithUnit(lot: Long, currency: String?, instrument: InstrumentTO): String =
    "${Decimal.format(Decimal.abs(lot))}${if (instrument.qtyInCurrency) " $currency" else ""}"

/**
 * Names map one to one; any other constant becomes EventType.UNKNOWN instead of throwing, unlike
 * the enum mappings in toOrder.
 */
fun toEventType(eventTypeEnum: EventTypeEnum): EventType = when (eventTypeEnum) {
    EventTypeEnum.PLACED_ORDER_EVENT -> EventType.PLACED_ORDER_EVENT
    EventTypeEnum.REJECTED_ORDER_EVENT -> EventType.REJECTED_ORDER_EVENT
    EventTypeEnum.FILLED_ORDER_EVENT -> EventType.FILLED_ORDER_EVENT
    EventTypeEnum.CANCELLED_ORDER_EVENT -> EventType.CANCELLED_ORDER_EVENT
    EventTypeEnum.PLACED_CLOSE_BY_ORDER_EVENT -> EventType.PLACED_CLOSE_BY_ORDER_EVENT
    EventTypeEnum.REJECTED_CLOSE_BY_ORDER_EVENT -> EventType.REJECTED_CLOSE_BY_ORDER_EVENT
    EventTypeEnum.FILLED_CLOSE_BY_ORDER_EVENT -> EventType.FILLED_CLOSE_BY_ORDER_EVENT
    EventTypeEnum.CANCELLED_CLOSE_BY_ORDER_EVENT -> EventType.CANCELLED_CLOSE_BY_ORDER_EVENT
    EventTypeEnum.ALERT_EVENT -> EventType.ALERT_EVENT
    EventTypeEnum.MARGIN_CALL_EVENT -> EventType.MARGIN_CALL_EVENT
    else -> EventType.UNKNOWN
}

/**
 * The trailing positional false fills WatchlistDescriptionData's fourth parameter.
 */
fun WatchlistTO.toWatchlist() = WatchlistDescriptionData(
    id = id,
    name = name,
    editable = editable,
    false
)

fun InstrumentTO.toInstrument() =
    OrderInfo(
        symbol = symbol,
        pipCount = pipCount,
        description = description,
        qtyInCurrency = qtyInCurrency,
        tradeStatus = tradingOpened
    )

fun MiniChartTO.toMiniChart(): MiniChartData {
    // chartData pairs the raw quote with chart.optimize(); bid and ask are built from that same
    // quote, and spread and percentChange can come out as NotAvailableAmount or an infinity
    // through fromLong.
    val key = Pair(quote, chart.optimize())
    return MiniChartData(
        chartData = key,
        bid = TradingFormatUtils.buildQuotePrice(quote, PriceType.BID),
        ask = TradingFormatUtils.buildQuotePrice(quote, PriceType.ASK),
        spread = fromLong(quote.spread),
        instrumentSymbol = quote.instrument.symbol,
        percentChange = fromLong(quote.percentChange)
    )
}

/**
 * Type, expiration and status are mapped constant by constant and throw IllegalArgumentException
 * for any other constant, so one unmapped value fails the whole conversion; the nested instrument
 * goes through toInstrument.
 */
fun OrderTO.toOrder() = OrderData(
        orderId = orderId,
        orderChainId = orderChainId,
        instrument = instrument.toInstrument(),
        size = fromLong(size),
        remainingSize = fromLong(remainingSize),
        accountId = accountKey.accountId,
        orderGroupId = orderGroupId,
        price = fromLong(price),
        type = when(type) {
            OrderTypeEnum.UNDEFINED -> OrderType.UNDEFINED
            OrderTypeEnum.MARKET -> OrderType.MARKET
            OrderTypeEnum.CANCEL -> OrderType.CANCEL
            OrderTypeEnum.LIMIT -> OrderType.LIMIT
            OrderTypeEnum.STOP -> OrderType.STOP
            OrderTypeEnum.STOP_LIMIT -> OrderType.STOP_LIMIT
            OrderTypeEnum.TRAIL_STOP -> OrderType.TRAIL_STOP
            OrderTypeEnum.TRAIL_STOP_LIMIT -> OrderType.TRAIL_STOP_LIMIT
            else -> throw IllegalArgumentException("Type not supported yet")
        },
        expiration = when(expirationEnum) {
            OrderExpirationEnum.UNDEFINED -> OrderExpirationType.UNDEFINED
            OrderExpirationEnum.DAY -> OrderExpirationType.DAY
            OrderExpirationEnum.GTC -> OrderExpirationType.GTC
            OrderExpirationEnum.IOC -> OrderExpirationType.IOC
            OrderExpirationEnum.FOK -> OrderExpirationType.FOK
            OrderExpirationEnum.GTD -> OrderExpirationType.GTD
            OrderExpirationEnum.SESSION -> OrderExpirationType.SESSION
            OrderExpirationEnum.FAK -> OrderExpirationType.FAK
            OrderExpirationEnum.KEEP_REMAINDER -> OrderExpirationType.KEEP_REMAINDER
            OrderExpirationEnum.CONDITIONAL -> OrderExpirationType.CONDITIONAL
            else -> throw IllegalArgumentException("Type not supported yet")
        },
        status = when(status) {
            OrderStatusEnum.UNDEFINED -> OrderStatus.UNDEFINED
            OrderStatusEnum.SENDING -> OrderStatus.SENDING
            OrderStatusEnum.PENDING -> OrderStatus.PENDING
            OrderStatusEnum.WORKING -> OrderStatus.WORKING
            OrderStatusEnum.CANCELING -> OrderStatus.CANCELING
            OrderStatusEnum.CANCELED -> OrderStatus.CANCELED
            OrderStatusEnum.FILLED -> OrderStatus.FILLED
            OrderStatusEnum.REJECTED -> OrderStatus.REJECTED
            OrderStatusEnum.EXPIRED -> OrderStatus.EXPIRED
            OrderStatusEnum.EXECUTING -> OrderStatus.EXECUTING
            else -> throw IllegalArgumentException("Status not supported yet")
        },
        stopLoss = fromLong(stopLoss.price),
        takeProfit = fromLong(takeProfit.price),
        time = changedTime
    )

fun PositionTO.toPosition(): PositionData {
    // The local instrument is not in scope inside its own initializer, so these right-hand sides
    // read the position's instrument, while PositionData below receives the local OrderInfo, built
    // as toInstrument builds one.
    val instrument = OrderInfo(
        symbol = instrument.symbol,
        pipCount = instrument.pipCount,
        description = instrument.description,
        qtyInCurrency = instrument.qtyInCurrency,
        tradeStatus = instrument.tradingOpened
    )

    return PositionData(
        instrument = instrument,
        price = fromLong(price),
        accountId = accountKey.accountId,
        accountCode = accountKey.code,
        code = code,
        size = fromLong(size),
        fpl = fromLong(fpl),
        lastChangeTime = changeTime,
        takeProfit = fromLong(takeProfit.price),
        stopLoss = fromLong(stopLoss.price)
    )
}

/**
 * The conversions and formatters of this file under one name, for callers that reach them as
 * PriceFormatter members (statics from Java).
 */
open class PriceFormatter {

    companion object {
        @JvmStatic
        fun absoluteValue(value: Decimal2): Decimal2 = value.absoluteValue()

        @JvmStatic
        fun formatOrDash(value: Decimal2?): String = value.formatOrDash()

        @JvmStatic
        fun formatWithFallback(value: Decimal2?, fallbackString: String): String = value.formatWithFallback(fallbackString)

        @JvmStatic
        fun formatOrDefault(value: Decimal2, pattern: String, default: String): String = value.formatOrDefault(pattern, default)

        @JvmStatic
        fun localizeError(resources: Resources, errorTO: ErrorTO): String = resources.localizeError(errorTO)

        @JvmStatic
        fun <T> selectBySign(value: Decimal2, zero: T, positive: T, negative: T): T = value.selectBySign(zero, positive, negative)

        /**
         * The package qualifier is needed: an unqualified fromDouble here resolves to this member
         * and would recurse forever.
         */
        @JvmStatic
        fun fromDouble(decimal: Double): Decimal2 = app.core.fromDouble(decimal)

        @JvmStatic
        fun fromLong(decimal: Long): Decimal2 = app.core.fromLong(decimal)

        @JvmStatic
        fun formatQuantity(lot: Long, currency: String?, instrument: InstrumentTO?): String =
            app.core.formatQuantity(lot, currency, instrument)

        @JvmStatic
        fun formatQuantityWithUnit(lot: Long, currency: String?, instrument: InstrumentTO): String =
            app.core.formatQuantityWithUnit(lot, currency, instrument)

        @JvmStatic
        fun toWatchlist(watchlist: WatchlistTO) = watchlist.toWatchlist()

        @JvmStatic
        fun toInstrument(instrument: InstrumentTO) = instrument.toInstrument()

        @JvmStatic
        fun toMiniChart(miniChart: MiniChartTO): MiniChartData = miniChart.toMiniChart()

        @JvmStatic
        fun toOrder(order: OrderTO) = order.toOrder()

        @JvmStatic
        fun toPosition(position: PositionTO): PositionData = position.toPosition()
    }
}
