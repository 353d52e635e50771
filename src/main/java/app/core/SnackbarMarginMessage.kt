/*
 * Builds an error snackbar message for a margin-call event, with body and title fixed at
 * construction by the ordinal of the event subtype. Ordinals 1 and 2 give a risk-level body under
 * the margin alert title. Ordinal 3 gives a margin-call risk body, and ordinals 4 and 5 give
 * liquidation texts; 3, 4 and 5 all use the liquidation title. Any other ordinal makes the
 * constructor throw IllegalAccessException. Risk bodies show the actual risk level as a percent
 * and color that part of the text.
 */
package app.core

import java.math.BigDecimal
import android.content.res.Resources
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import androidx.annotation.StringRes
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.ui.message.snackbar.DxSnackbar
import java.util.Locale

class SnackbarMarginMessage(
    private val event: MarginCallEventData,
    private val resources: Resources
) : TextMessage() {
    private val message: TextViewState
    private val title: TextViewState

    override val type: DxSnackbar.SnackbarType = DxSnackbar.SnackbarType.ERROR
    override val count: Int = 1
    override val durationMillis: Int = -2

    init {
        val list = ArrayList<Pair<TextViewState.Label.TextLabel, Int>>()
        val string: CharSequence
        when (this.event.eventSubType.ordinal) {
            1, 2 -> {
                string = this.buildRiskText(this.event, R.string.message_risk_level)
            }
            3 -> {
                string = this.buildRiskText(this.event, R.string.message_risk_margin_call)
            }
            4 -> {
                string = this.resources.getString(R.string.message_liquidation_in_progress)
            }
            5 -> {
                string = this.resources.getString(R.string.message_liquidation_completed)
            }
            else -> throw IllegalAccessException("Margin event type not registered yet")
        }

        // The body is a single label, and the title below is built the same way with the same -1
        // and null arguments.
        list.add(Pair<TextViewState.Label.TextLabel, Int>(TextViewState.Label.TextLabel(string), -1))
        this.message = TextViewState(list, null)

        val titleList = ArrayList<Pair<TextViewState.Label.TextLabel, Int>>()
        val titleText: String
        when (this.event.eventSubType.ordinal) {
            1, 2 -> {
                titleText = this.resources.getString(R.string.message_margin_alert_title)
            }
            3, 4, 5 -> {
                titleText = this.resources.getString(R.string.message_liquidation_title)
            }
            else -> throw IllegalAccessException("Margin event type not registered yet")
        }

        titleList.add(Pair<TextViewState.Label.TextLabel, Int>(TextViewState.Label.TextLabel(titleText), -1))
        this.title = TextViewState(titleList, null)
    }

    override val text: TextViewState
        get() = this.message

    /**
     * The title is exposed through action, while text returns the body.
     */
    override val action: TextViewState
        get() = this.title

    /**
     * Formats the risk level into the resource string, then formats it again to find that same
     * text and color it. The search ignores case under the default locale. If the formatted
     * percent is not found in the string, the text is returned with no span.
     */
    private fun buildRiskText(marginEvent: MarginCallEventData, @StringRes resId: Int): CharSequence {
        val string = resources.getString(
            resId, formatRiskLevel(
                marginEvent.actualRiskLevel
            )
        )
        val spannableHolder = SpannableHolder.of(string)

        val riskText = formatRiskLevel(marginEvent.actualRiskLevel)
        val color = resources.getColor(R.color.snackbar_error_margin_text, null)

        val indexOf = spannableHolder.spannable.toString().lowercase(Locale.getDefault())
            .indexOf(riskText.toString().lowercase(Locale.getDefault()))
        if (indexOf >= 0) {
            spannableHolder.spannable.setSpan(
                ForegroundColorSpan(color),
                indexOf, riskText.length + indexOf, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        return spannableHolder.spannable
    }

    private fun formatRiskLevel(riskLevel: Decimal2): String {
        val html: String
        // Scales the fraction to a percent: a risk level of 0.1234 becomes 12.34, which is then
        // formatted with the pattern 0.00'%' and has "—" as its fallback.
        val percent = riskLevel * DecimalValue(BigDecimal.valueOf(100))
        html = PriceFormatter.formatOrDefault(percent, "0.00'%'", "—")
        return html
    }

    /**
     * Two messages are equal when their event and resources are equal. Type, count and duration
     * are constant, and both texts are derived from these two fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SnackbarMarginMessage) {
            return false
        } else {
            val otherMessage = other
            if (this.event != otherMessage.event) {
                return false
            } else if (this.resources != otherMessage.resources) {
                return false
            } else {
                return true
            }
        }
    }

    /**
     * Computes the event hash times 31 plus the resources hash, which matches the two fields
     * equals compares.
     */
    override fun hashCode(): Int {
        var result = this.event.hashCode() * 31
        val resourcesHash = this.resources.hashCode()
        result += resourcesHash
        return result
    }

    override fun toString(): String {
        return StringBuilders.create("SnackbarMarginMessage(event=").append(this.event)
            .append(", resources=").append(this.resources).append(')').toString()
    }
}
