/*
 * Extension properties and functions adapt generated view bindings, states and utilities to the
 * member names their users read; each one only forwards to the real member. The file also holds
 * small helpers: progress visibility, dp conversion, message display and locale formatting of
 * decimal text.
 */
package app.core

import android.content.res.Resources
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.fenvetro.dxmarket.library.databinding.DialogModalBottomConfirmationBinding
import com.fenvetro.dxmarket.library.databinding.DialogPositionCloseConfirmationBinding
import com.fenvetro.dxmarket.library.databinding.WidgetNetOrdersFragmentBinding
import com.fenvetro.dxmarket.library.databinding.WidgetNetPositionsFragmentBinding
import java.math.BigDecimal
import java.text.NumberFormat

/*
 * The members StateConsumer's kinds read on their targets under other names than the targets
 * declare them: the views of the dialogs' and widgets' layouts, the progress indication, dp sizes,
 * error snackbars and the states' fields.
 */

val DialogModalBottomConfirmationBinding.progressBar: ProgressBar get() = indication
val DialogModalBottomConfirmationBinding.titleView get() = confirmationTitle
val DialogModalBottomConfirmationBinding.messageView get() = confirmationText

val DialogPositionCloseConfirmationBinding.progressBar: ProgressBar get() = indication
val DialogPositionCloseConfirmationBinding.titleView get() = confirmationTitle
val DialogPositionCloseConfirmationBinding.positionSideView get() = positionSide
val DialogPositionCloseConfirmationBinding.positionSizeView get() = positionSize
val DialogPositionCloseConfirmationBinding.positionAveragePriceView get() = positionAveragePrice
val DialogPositionCloseConfirmationBinding.positionCodeView get() = positionCode

val WidgetNetOrdersFragmentBinding.titleView get() = title
val WidgetNetPositionsFragmentBinding.symbolView get() = instrumentSymbol

fun ProgressBar.showProgress() {
    isVisible = true
}

fun ProgressBar.hideProgress() {
    // The androidx isVisible setter turns false into GONE, so a hidden bar takes no layout space.
    isVisible = false
}

/** This many dp in pixels of the given resources' density. */
fun Int.dp(resources: Resources): Float = DimensionUtils.dpToPx(this, resources).toFloat()

/** Shows a message (an error snackbar's included) on the activity's message display. */
fun Fragment.showMessage(message: TextMessage) {
    // Copies the text, action and type into a MessageDisplay text message and hands it to the
    // other showMessage overload.
    showMessage(MessageDisplay.Message.Text(message.text, message.action, type = message.type))
}

/** Shows the error in an error snackbar. */
fun Fragment.showMessage(message: ErrorMessage) {
    showMessage(ErrorSnackbarMessage(message))
}

/** The financing rows' layout: side by side or one under the other, as their count allows. */
val ShortLongSource.State.mode: TradingHoursOrientation get() = getLimitState()
val ShortLongSource.State.items: List<AggregatedFinancingItem> get() = dataShortLong

/** The instrument's code: its symbol where the state has one, else its description. */
val InstrumentDetailsState.code: String?
    get() = when (this) {
        is MarginInstrumentDetailsState -> instrumentSymbol
        is CashInstrumentDetailsState -> instrumentSymbol
        else -> instrumentDescription
    }

/** An amount as the app shows it ("1,000"), or a dash for none. */
fun formatDecimal(value: Amount?): String = value.formatOrDash()

/**
 * A decimal's text with the default locale's grouping and decimal separators ("1000" -> "1,000");
 * a text that is no plain decimal (already formatted, or a dash) is kept as it is.
 */
fun TradingUtils.normalizeDecimalWithDefaultLocale(value: String): String {
    // toBigDecimalOrNull gives null for any text it can't parse, and that null ends the call with
    // the input returned unchanged.
    val decimal = value.toBigDecimalOrNull() ?: return value
    val format = NumberFormat.getNumberInstance()
    // NumberFormat keeps at most 3 fraction digits by default, so the limit is raised to the
    // value's scale; "0.12345" keeps all five digits. A negative scale, as in "1E+3", is held at
    // 0, and that value prints as "1,000".
    format.maximumFractionDigits = maxOf(decimal.scale(), 0)
    // The minimum fraction digits stay at 0, so trailing zeros are dropped: "1234.50" prints as
    // "1,234.5" in an English locale.
    return format.format(decimal)
}
