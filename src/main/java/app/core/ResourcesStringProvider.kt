/*
 * Implements StringProvider by looking up each editor text in the Resources it was given, so the
 * words follow the device's locale. Boolean arguments choose between two resource strings: buy or
 * sell, amount or quantity, short or long form. Only the quantity format fills a placeholder, with
 * the value in units. Values in currency and plain values pass through unchanged.
 */
package app.core

import android.content.res.Resources
import com.taldalin.dx.R

/**
 * The order editor's texts from the app's resources: the side word, the quantity label and form
 * (in units or in the instrument's currency), and the labels of the attached orders' fields.
 * The generic getters are read by no editor screen and give no text.
 */
class ResourcesStringProvider(private val resources: Resources) : StringProvider {

    override fun formatPlain(value: String): String = value

    override fun signText(buy: Boolean): String =
        resources.getString(if (buy) R.string.buy_caps else R.string.sell_caps)

    override fun getPrefix(inCurrency: Boolean): String =
        resources.getString(if (inCurrency) R.string.quote11_editor_amount else R.string.quote11_editor_quantity)

    /**
     * In currency the value is returned as it is; otherwise it fills the units format, so for
     * example "5" is placed into quote11_editor_units_format.
     */
    override fun format(inCurrency: Boolean, value: String): String =
        if (inCurrency) value else resources.getString(R.string.quote11_editor_units_format, value)

    /**
     * Pips and price labels each come in a short and a long form, and shortForm true picks the
     * short one.
     */
    override fun getSignedText(shortForm: Boolean): String =
        resources.getString(if (shortForm) R.string.quote11_editor_pips_short else R.string.quote11_editor_pips_long)

    override fun getPlainText(shortForm: Boolean): String =
        resources.getString(if (shortForm) R.string.quote11_editor_price_short else R.string.quote11_editor_price_long)

    override fun getShortText(): String = resources.getString(R.string.quote11_editor_offset)

    override fun getLongText(): String = resources.getString(R.string.quote11_editor_distance)

    /**
     * Reuses the long price label, the same string that getPlainText(false) returns.
     */
    override fun getAmountLabel(): String = resources.getString(R.string.quote11_editor_price_long)

    override fun getPercentLabel(): String = resources.getString(R.string.quote11_editor_percent)

    /**
     * None of these reads resources; each returns the empty string directly.
     */
    override fun getLabel(flag: Boolean, value: String): String = ""
    override fun getTitle(flag: Boolean): String = ""
    override fun getHeader(): String = ""
    override fun getText(value: String): String = ""
    override fun getDescription(): String = ""
    override fun getHint(): String = ""
    override fun getMessage(): String = ""
    override fun getSubtitle(flag: Boolean): String = ""
    override fun getCaption(): String = ""
    override fun getNote(): String = ""
    override fun getActionText(flag: Boolean): String = ""
    override fun getButtonText(flag: Boolean): String = ""
    override fun getPrompt(): String = ""
    override fun getStatusText(flag: Boolean): String = ""
    override fun getValueText(flag: Boolean): String = ""
    override fun getSummary(): String = ""
    override fun getFooter(): String = ""
    override fun getPlaceholder(): String = ""
    override fun getTooltip(): String = ""
}
