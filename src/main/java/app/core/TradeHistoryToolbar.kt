/*
 * Supplies the trade history screen's custom toolbar view and keeps it in step with the period and
 * list state. createView inflates the layout, stores the subtitle, expand button and badge views,
 * then binds the subtitle and the button. Callers change period, hasItems or hasNoExpandedItems
 * and then call updatePeriod or updateVisibility to rebind. Before createView runs, those calls
 * change nothing on screen. toggle() forwards to onToggle if one was given.
 */
package app.core

import kotlin.Unit
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import androidx.core.view.isVisible

import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.transport.accounts.CashType
import com.fenvetro.dxmarket.client.transport.accounts.PlatformType

import java.util.Calendar

class TradeHistoryToolbar(
    initialPeriod: TradeHistoryPeriod? = null,
    private var cardsView: Boolean = true,
    private var showExpandButton: Boolean = false,
    private var onToggle: (() -> Unit)? = null,
    @JvmField var platformType: PlatformType = PlatformType.UNKNOWN,
    @JvmField var cashType: CashType = CashType.UNKNOWN
) : Toolbar2 {
    /**
     * Null clears the subtitle text on the next bind.
     */
    @JvmField var period: TradeHistoryPeriod? = initialPeriod

    /**
     * Both are set only in createView; while they are null, bindSubtitle and bindExpandButton
     * return early.
     */
    private var subtitleView: TextView? = null
    private var expandButton: ImageButton? = null
    /**
     * Stored by createView but never written to here, so callers fill in the badges.
     */
    @JvmField var cashTypeView: TextView? = null
    @JvmField var platformTypeView: TextView? = null

    /** Whether the history has rows (the expand button shows only then) and whether none is expanded. */
    @JvmField var hasItems = false
    @JvmField var hasNoExpandedItems = true

    fun updatePeriod() = bindSubtitle()

    /**
     * Copies the public flags into the fields the button reads. For example, hasItems true shows
     * the button, and hasNoExpandedItems false switches it to the other-view icon.
     */
    fun updateVisibility() {
        showExpandButton = hasItems
        cardsView = hasNoExpandedItems
        bindExpandButton()
    }

    fun toggle() {
        onToggle?.invoke()
    }

    override fun hasCustomView(): Boolean = true

    /**
     * When the start and end fall in different calendar years, both ends are formatted by
     * DateFormatter. In either case the two parts are joined by an en dash.
     */
    private fun bindSubtitle() {
        val view = subtitleView ?: return
        val currentPeriod = period

        view.text = if (currentPeriod != null) {
            // Calendar.getInstance() uses the default time zone and locale, so the year comparison
            // follows the device settings.
            val start = Calendar.getInstance().apply { time = currentPeriod.startDate }
            val finish = Calendar.getInstance().apply { time = currentPeriod.endDate }

            when {
                // Within one year the start date is shown without the year
                start[Calendar.YEAR] == finish[Calendar.YEAR] -> {
                    DateUtils.formatDateTime(view.context, currentPeriod.startDate.time, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_NO_YEAR) + " – " +
                            DateFormatter.formatDate(currentPeriod.endDate, view.context)
                }
                else -> {
                    DateFormatter.formatDate(currentPeriod.startDate, view.context) + " – " +
                            DateFormatter.formatDate(currentPeriod.endDate, view.context)
                }
            }
        } else {
            null
        }
    }

    private fun bindExpandButton() {
        val button = expandButton ?: return

        // setOnClickListener replaces any earlier listener, so rebinding does not stack listeners.
        button.setOnClickListener(ExpandToggleListener(this))
        button.setImageResource(if (cardsView) R.drawable.ic_expand_cards else R.drawable.ic_other_view)
        button.isVisible = showExpandButton
    }

    override fun backgroundDrawable(context: Context): Drawable? = context.getDrawable(R.color.toolbar_bg)

    override fun logoDrawable(context: Context): Drawable? = null

    /**
     * Empty because createView sets the title text on the inflated view itself.
     */
    override fun title(): CharSequence = ""

    override fun iconDrawable(context: Context): Drawable? = null

    override fun isVisible(): Boolean = true

    override fun isTitleCentered(): Boolean = true

    /**
     * Each required view is looked up by ID, and a missing one throws a NullPointerException
     * naming its resource, so the layout must contain all five.
     */
    override fun createView(context: Context): View {
        val view = LayoutInflater.from(context).inflate(R.layout.toolbar_trade_history, null, false)
        val cashTypeBadge = view.findViewById<TextView>(R.id.account_cash_type_badge)
            ?: throw missingView(view, R.id.account_cash_type_badge)
        val accountTypeBadge = view.findViewById<TextView>(R.id.account_type_badge)
            ?: throw missingView(view, R.id.account_type_badge)
        val toggleButton = view.findViewById<ImageButton>(R.id.expand_collapse_button)
            ?: throw missingView(view, R.id.expand_collapse_button)
        val subtitle = view.findViewById<TextView>(R.id.toolbar_subtitle)
            ?: throw missingView(view, R.id.toolbar_subtitle)
        val title = view.findViewById<TextView>(R.id.toolbar_title)
            ?: throw missingView(view, R.id.toolbar_title)

        title.setText(R.string.trade_history_title)

        subtitleView = subtitle
        expandButton = toggleButton
        cashTypeView = cashTypeBadge
        platformTypeView = accountTypeBadge

        // Binding after storing the views applies any period or flags set before the view existed.
        bindSubtitle()
        bindExpandButton()

        return view
    }

    override fun isCollapsed(): Boolean = false

    override fun elevation(context: Context): Float = 0f

    private fun missingView(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
}
