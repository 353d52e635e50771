/*
 * Routes values from a stream to about thirty screens, dialogs, widgets, adapters and navigation
 * coordinators through one Consumer2 implementation, so a subscriber can hand any of them a
 * callback without writing its own class. Each public constructor takes one target type and stores
 * a fixed kind code from 0 to 29 next to the target, and accept switches on that code, casts the
 * target and the value back to the types that code expects, and then binds views, submits lists or
 * navigates. Codes are not in declaration order, and two codes can share a target type. The value
 * type must match what the chosen code expects, since every branch casts without checking first.
 */
package app.core

import kotlin.Unit
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.taldalin.dx.R
import com.fenvetro.dxmarket.client.transport.accounts.CashType
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.IconState
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.single.OrderListFragment
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.PositionsFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.SwitchablePositionListFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseAllConfirmationDialog
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationDialog
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.header.PositionNetHeaderView
import com.fenvetro.dxmarket.client.ui.autorized.search.SearchFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.studies.StudyListFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.TradingScreenFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing.FinancingWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.financing.FinancingWidgetAdapter
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.instrumentDetails.InstrumentDetailsWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netOrders.NetOrdersWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netPositions.NetPositionsWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.InputQuantityState
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.OneClickTradingFragment
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.OneClickTradingView
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.toolbar.QuoteDetailsToolbar
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours.TradingHoursAdapter
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.tradingHours.TradingHoursWidget
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.details.QuoteDetailsFlowCoordinatorImpl
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.WatchlistFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming.RenameWatchlistDialog
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming.RenameWatchlistExchange
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.full.FullWatchlistCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditWatchlistFlowCoordinator
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData as WatchlistItem
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming.RenameWatchlistExchange.Status as RenameStatus
import app.core.OrderBatch as OrderListState
import app.core.ShortLongSource.State as FinancingState
import app.core.MarginInstrumentDetailsState as TieredInstrument
import app.core.NetOrdersItem as NetOrdersState
import app.core.NetPosition as NetPositionsState
import app.core.PositionNetHeaderModel.State as PositionHeaderState
import app.core.OverlayIndicationFragment as ExchangeFragment
import app.core.WatchlistsFlowCoordinator as WatchlistCoordinator
import app.core.WatchlistItemAdapter as WatchlistStateAdapter
import app.core.UiState as WatchlistState

/**
 * Routes each accepted value to the handler selected by the constructor that created this consumer.
 */
class StateConsumer private constructor(val kind: Int, val target: Any) : Consumer2<Any> {

    /**
     * Kotlin resolves these overloads by the argument's static type at compile time, so the same
     * object can take different kind codes depending on how the caller typed it; kind and target
     * are then fixed for the consumer's lifetime.
     */
    constructor(target: OrderListFragment) : this(0, target)
    constructor(target: PositionsFlowCoordinator) : this(1, target)
    constructor(target: SwitchablePositionListFlowCoordinator) : this(2, target)
    constructor(target: PositionCloseAllConfirmationDialog) : this(3, target)
    constructor(target: PositionCloseConfirmationDialog) : this(4, target)
    constructor(target: SearchFlowCoordinator) : this(5, target)
    constructor(target: StudyListFlowCoordinator) : this(6, target)
    constructor(target: TradingScreenFlowCoordinator) : this(7, target)
    /**
     * Kind 8 drives the expand and collapse animation and the header click handlers of any
     * BaseWidget.
     */
    constructor(target: BaseWidget): this(8, target)
    constructor(target: FinancingWidget) : this(9, target)
    constructor(target: InstrumentDetailsWidget) : this(10, target)
    constructor(target: NetOrdersWidget) : this(11, target)
    constructor(target: NetPositionsWidget) : this(12, target)
    constructor(target: PositionNetHeaderView) : this(13, target)
    constructor(target: OneClickTradingFragment) : this(14, target)
    constructor(target: OneClickTradingView) : this(15, target)
    constructor(target: TradingHoursWidget) : this(16, target)
    constructor(target: QuoteDetailsFlowCoordinatorImpl) : this(17, target)
    constructor(target: QuoteDetailsToolbar) : this(18, target)
    constructor(target: WatchlistFlowCoordinator) : this(19, target)
    /**
     * Kind 20 treats each accepted value as a page index for this pager.
     */
    constructor(target: ViewPager2) : this(20, target)

    constructor(target: WatchlistCoordinator) : this(21, target)

    constructor(target: WatchlistAdapter) : this(22, target)

    /**
     * This constructor takes code 27 although it sits between 22 and 23; the when in accept
     * matches on the number, so the place of a constructor in this list has no effect.
     */
    constructor(target: WatchlistStateAdapter) : this(27, target)

    /**
     * The Tag argument is ignored and exists only to pick this overload, so a WatchlistCoordinator
     * gets code 23 instead of 21; both codes run the same navigateTo branch.
     */
    constructor(target: WatchlistCoordinator, dummy: Tag?) : this(23, target)

    constructor(target: WatchlistAdapter2) : this(24, target)

    constructor(target: RenameWatchlistDialog) : this(25, target)

    constructor(target: FullWatchlistCoordinator) : this(26, target)

    constructor(target: EditWatchlistFlowCoordinator) : this(29, target)

    /**
     * Kind 28 is picked only when no more specific overload fits the argument's static type, so a
     * value typed just as Fragment lands here and gets the plain error message path.
     */
    constructor(target: Fragment) : this(28, target)

    /**
     * Consumes value.
     */
    override fun accept(value: Any?) {

        // The when has no else branch, so an unknown code would do nothing, but the constructors
        // only produce 0 to 29. A value of the wrong type, or null for a branch that casts to a
        // non-null type, throws from the cast before any view is touched.
        when (kind) {
            0 -> {
                val target = target as OrderListFragment
                // The List cast checks only that the value is a List; element types are not
                // checked at runtime, so a wrong element type fails later inside the adapter.
                val value = value as List<OrderListState>
                target.adapter.submitItems(value)
            }
            // Codes 1, 2, 5, 6, 7, 19, 21, 23, 26 and 29 all cast the value to NavigationDirection
            // and pass it to the coordinator's navigateTo, differing only in the coordinator type.
            1 -> {
                val target = target as PositionsFlowCoordinator
                val value = value as NavigationDirection
                target.navigateTo(value)
            }
            2 -> {
                val target = target as SwitchablePositionListFlowCoordinator
                val value = value as NavigationDirection
                target.navigateTo(value)
            }
            3 -> {
                val target = target as PositionCloseAllConfirmationDialog
                (target.binding to value as PositionCloseAllConfirmationDialog.CloseAllState).apply {
                    when (second) {
                        // While the close-all request runs, the button text is cleared and the
                        // button disabled so it cannot be pressed twice, and the progress bar
                        // takes its place.
                        PositionCloseAllConfirmationDialog.CloseAllState.Loading -> {
                            first.confirmButton.text = ""
                            first.confirmButton.isEnabled = false
                            first.progressBar.showProgress()
                        }
                        // Completed only dismisses; it shows no success message.
                        PositionCloseAllConfirmationDialog.CloseAllState.Completed -> target.dismiss()
                        is PositionCloseAllConfirmationDialog.CloseAllState.Confirmation -> {
                            // Confirmation undoes the Loading changes (button enabled, progress
                            // hidden) and fills title, message and button text; the message string
                            // gets positionCount as its format argument, so 3 open positions put 3
                            // into the close_all_positions_text placeholder.
                            first.confirmButton.isEnabled = true
                            first.progressBar.hideProgress()
                            first.titleView.text = target.resources.getString(R.string.close_all_positions_title)
                            first.messageView.text = target.resources.getString(
                                R.string.close_all_positions_text,
                                ((second as PositionCloseAllConfirmationDialog.CloseAllState.Confirmation).positionCount)
                            )
                            first.confirmButton.text = target.resources.getString(R.string.close_all)
                        }
                        is PositionCloseAllConfirmationDialog.CloseAllState.Error -> {
                            // The error snackbar is shown before the dialog dismisses, through the
                            // dialog's own showMessage.
                            target.showMessage(ErrorSnackbarMessage((second as PositionCloseAllConfirmationDialog.CloseAllState.Error).message))
                            target.dismiss()
                        }
                    }
                }
            }
            4 -> {
                val target = target as PositionCloseConfirmationDialog
                (target.binding to value as PositionCloseConfirmationDialog.CloseState).apply {
                    when (second) {
                        // Same Loading handling as the close-all dialog: text cleared, button
                        // disabled, progress shown.
                        PositionCloseConfirmationDialog.CloseState.Loading -> {
                            first.confirmButton.text = ""
                            first.confirmButton.isEnabled = false
                            first.progressBar.showProgress()
                        }
                        PositionCloseConfirmationDialog.CloseState.Completed -> target.dismiss()
                        is PositionCloseConfirmationDialog.CloseState.Confirmation -> {
                            // The title takes the position symbol as its format argument; the rest
                            // of the Confirmation branch copies size, average price and code as
                            // plain text and renders side and open P/L through their caption
                            // helpers.
                            first.titleView.text = target.resources.getString(
                                R.string.close_position_confirm_title,
                                (second as PositionCloseConfirmationDialog.CloseState.Confirmation).symbol
                            )
                            first.confirmButton.text =
                                target.resources.getString(R.string.close_position_confirmation_close_text)
                            first.confirmButton.isEnabled = true
                            first.progressBar.hideProgress()
                            // Side and open P/L go through setStyledText because sideCaption and
                            // pnlCaption return styled captions rather than plain strings.
                            first.positionSideView.setStyledText(
                                (second as PositionCloseConfirmationDialog.CloseState.Confirmation).positionSide.sideCaption()
                            )
                            first.positionSizeView.text =
                                (second as PositionCloseConfirmationDialog.CloseState.Confirmation).positionSize
                            first.positionAveragePriceView.text =
                                (second as PositionCloseConfirmationDialog.CloseState.Confirmation).positionAveragePrice
                            first.positionOpenPlView.setStyledText(
                                (second as PositionCloseConfirmationDialog.CloseState.Confirmation).positionOpenPl.pnlCaption()
                            )
                            first.positionCodeView.text =
                                (second as PositionCloseConfirmationDialog.CloseState.Confirmation).positionCode
                        }
                        is PositionCloseConfirmationDialog.CloseState.Error -> {
                            target.showMessage(ErrorSnackbarMessage((second as PositionCloseConfirmationDialog.CloseState.Error).message))
                            target.dismiss()
                        }
                    }
                }
            }
            5 -> {
                val target = target as SearchFlowCoordinator
                val value = value as NavigationDirection
                target.navigateTo(value)
            }
            6 -> {
                val target = target as StudyListFlowCoordinator
                val value = value as NavigationDirection
                target.navigateTo(value)
            }
            7 -> {
                val target = target as TradingScreenFlowCoordinator
                val value = value as NavigationDirection
                target.navigateTo(value)
            }
            // Expanded and Collapsed are the only states handled; the header click handlers below
            // throw NoWhenBranchMatchedException for anything else, after the animation has
            // already started.
            8 -> {
                val target = target as BaseWidget
                val value = value as PortfolioState.ExpandCollapseState
                val expanded = value == PortfolioState.ExpandCollapseState.Expanded
                target.widgetBody?.apply {
                    // Alpha is first set to the opposite of its end value so the fade always runs
                    // from hidden to shown on expand and from shown to hidden on collapse, even if
                    // the body was mid-animation.
                    alpha = if (expanded) {
                        0f
                    } else {
                        1f
                    }
                    // Example: Expanded moves the body to a translationY of -6 dp, converted with
                    // the widget's resources, and fades alpha 0 to 1 over 300 ms; Collapsed moves
                    // it to -50 dp and fades 1 to 0. The last setListener replaces the null one,
                    // and WidgetVisibilityListener gets the expanded flag and the widget.
                    target.widgetBody!!.animate()
                            .translationY((if (expanded) -6 else -50).dp(target.resources))
                            .setInterpolator(AccelerateDecelerateInterpolator())
                            .setDuration(300)
                            .alpha(if (expanded) {
                                1f
                            } else {
                                0f
                            }).setListener(null)
                            .setListener(WidgetVisibilityListener(expanded, target))
                }
                // Header and button wiring is skipped unless both views exist; the body animation
                // above runs either way when widgetBody is present.
                if (target.expandCollapseButton != null && target.widgetHeader != null) {
                    // The click action is the opposite of the current state: an expanded widget
                    // collapses on click and a collapsed one expands, calling the widget's state
                    // object through a bound reference.
                    val action: () -> Unit = if (value == PortfolioState.ExpandCollapseState.Expanded) {
                        target.state::collapse
                    } else if (value == PortfolioState.ExpandCollapseState.Collapsed) {
                        target.state::expand
                    } else {
                        throw NoWhenBranchMatchedException()
                    }


                    // Old listeners are cleared first so each new state leaves exactly one
                    // handler, which points at the action chosen for this state.
                    target.widgetHeader!!.setOnClickListener(null)
                    target.expandCollapseButton!!.setOnClickListener(null)

                    target.widgetHeader!!.setOnClickListener(ActionClickListener {
                        action()
                    })
                    target.expandCollapseButton!!.setOnClickListener(ActionClickListener {
                        action()
                    })
                    // The button is marked selected only while collapsed, so a selector drawable
                    // can show the expand or collapse icon.
                    target.expandCollapseButton!!.setSelected(value == PortfolioState.ExpandCollapseState.Collapsed)
                }
            }
            9 -> {
                val target = target as FinancingWidget
                val value = value as FinancingState
                // Kind 9 lays out the financing list for the state's mode and then submits its
                // items; Horizontal and Vertical are the only modes handled, and any other mode
                // leaves margins and decorations as they were.
                with(target.binding) {
                    groupHorizontal.isVisible = value.mode == TradingHoursOrientation.Horizontal
                    groupVertical.isVisible = value.mode == TradingHoursOrientation.Vertical
                    val params = recyclerView.layoutParams as ViewGroup.MarginLayoutParams
                    // Example: Horizontal gives topMargin 0 and leftMargin toPixels(16); Vertical
                    // gives topMargin toPixels(14) and leftMargin 0. The params are assigned back
                    // so the RecyclerView requests a new layout.
                    if (value.mode == TradingHoursOrientation.Horizontal) {
                        params.topMargin = 0
                        params.leftMargin = target.toPixels(16)
                    } else if (value.mode == TradingHoursOrientation.Vertical) {
                        params.topMargin = target.toPixels(14)
                        params.leftMargin = 0
                    }
                    recyclerView.layoutParams = params
                    // A new LinearLayoutManager is built on every state, with its orientation
                    // taken from the mode's toSortIndex and no reverse layout.
                    recyclerView.layoutManager = LinearLayoutManager(target.requireContext(), value.mode.toSortIndex, false)
                    val rv = recyclerView
                    val hor = value.mode
                    // All existing decorations are removed first so repeated states do not stack
                    // spacing on top of each other.
                    while (rv.itemDecorationCount > 0)
                        rv.removeItemDecorationAt(0)

                    // Horizontal adds one SpacingItemDecoration of toPixels(8) with orientation 0;
                    // Vertical adds top toPixels(14), bottom toPixels(4) and orientation 1.
                    if (hor == TradingHoursOrientation.Horizontal) {
                        val start = target.toPixels(8)
                        rv.addItemDecoration(SpacingItemDecoration(start, orientation = 0))
                    } else if (hor == TradingHoursOrientation.Vertical) {
                        val top = target.toPixels(14)
                        val bottom = target.toPixels(4)
                        rv.addItemDecoration(SpacingItemDecoration(top, 0, bottom, 1))
                    }

                    // Each financing item is wrapped with the current mode so the adapter can pick
                    // a matching item layout; submitList diffs against the previous list.
                    target.adapter.differ.submitList(value.items.map { FinancingWidgetAdapter.Item(it, value.mode) })
                }
            }
            10 -> {
                val target = target as InstrumentDetailsWidget
                val value = value as InstrumentDetailsState
                with(target) {
                    // Common fields are filled before the subtype branch, so cash and margin
                    // details share the same rows for name, type, currency, lot size, trade size,
                    // step and precision.
                    val details = value
                    binding.apply {
                        nameView.text = details.code
                        typeGroup.title.text = getString(R.string.instrument_details_widget_type_name)
                        typeGroup.value.text = details.type
                        subtypeGroup.title.text = getString(R.string.instrument_details_widget_subtype_name)
                        subtypeGroup.value.text = details.subType
                        currencyGroup.title.text = getString(R.string.instrument_details_widget_currency_name)
                        currencyGroup.value.text = details.currencyCode
                        lotSizeGroup.title.text = getString(R.string.instrument_details_widget_lotsize_name)
                        // Lot size goes through its string form and precision through
                        // formatDecimal before normalizeDecimalWithDefaultLocale, while the other
                        // numbers use formatDecimal alone.
                        lotSizeGroup.value.text = TradingUtils.normalizeDecimalWithDefaultLocale(details.lotSize.toString())
                        tradeSizeGroup.title.text = getString(R.string.instrument_details_widget_tradesize_name)
                        // Min and max trade sizes are the two format arguments of one line, so
                        // both appear in a single row.
                        tradeSizeGroup.value.text = getString(R.string.instrument_details_widget_tradesize_format_line,
                                formatDecimal(details.minTradeSize), formatDecimal(details.maxTradeSize))
                        stepsGroup.title.text = getString(R.string.instrument_details_widget_steps_name)
                        stepsGroup.value.text = formatDecimal(details.minIncrement)
                        precisionGroup.title.text = getString(R.string.instrument_details_widget_precision_name)
                        precisionGroup.value.text = TradingUtils.normalizeDecimalWithDefaultLocale(formatDecimal(details.precision))
                    }
                    // Cash details hide both margin views; only TieredInstrument details can show
                    // margin rates.
                    when (details) {
                        is CashInstrumentDetailsState -> {
                            setSingleMarginRateVisible(false)
                            setTieredMarginRatesVisible(false)
                        }
                        is TieredInstrument -> {
                            val marginRates = details.marginRates
                            when {
                                // No rates hides both margin views, just as for cash details.
                                marginRates.isEmpty() -> {
                                    setSingleMarginRateVisible(false)
                                    setTieredMarginRatesVisible(false)
                                }
                                // A single rate shows the one-line margin row with the value
                                // formatted as a percent line and hides the tiered list.
                                marginRates.size == 1 -> {
                                    val marginRate = marginRates[0]
                                    setSingleMarginRateVisible(true)
                                    setTieredMarginRatesVisible(false)
                                    binding.marginRateGroup.title.text = getString(R.string.instrument_details_widget_marginrate_name)
                                    binding.marginRateGroup.value.text = getString(R.string.instrument_details_widget_percent_format_line,
                                            formatDecimal(marginRate.value))
                                }
                                else -> {
                                    setSingleMarginRateVisible(false)
                                    setTieredMarginRatesVisible(true)
                                    // Two or more rates show the tiered list. For each index,
                                    // description and rate are read from a copy sorted by
                                    // FieldComparator, so the original list only sets the count
                                    // and the range of indices. The sort is repeated for each
                                    // field read.
                                    tieredMarginAdapter.submitItems(marginRates.mapIndexed { index, field ->
                                        TieredMarginRateState(
                                            description = when (index) {
                                                // First tier text takes its own endVolume, truncated
                                                // to Int; with sorted end volumes 100, 500 and 1000,
                                                // index 0 gives 100.
                                                0 -> {
                                                    getString(R.string.instrument_details_widget_tiered_margin_rate_first,
                                                            marginRates.sortedWith(FieldComparator())[index].endVolume.toInt().toString())
                                                }
                                                // Last tier text takes the previous tier's
                                                // endVolume; with 100, 500 and 1000, index 2 gives
                                                // 500.
                                                marginRates.lastIndex -> {
                                                    getString(R.string.instrument_details_widget_tiered_margin_rate_last,
                                                            marginRates.sortedWith(FieldComparator())[index - 1].endVolume.toInt().toString())
                                                }
                                                else -> {
                                                    // Middle tiers run from the previous endVolume plus
                                                    // one to their own endVolume; with 100, 500 and
                                                    // 1000, index 1 gives 101 and 500.
                                                    getString(R.string.instrument_details_widget_tiered_margin_rate_middle,
                                                            (marginRates.sortedWith(FieldComparator())[index - 1].endVolume.toInt() + 1).toString(),
                                                            marginRates.sortedWith(FieldComparator())[index].endVolume.toInt().toString())
                                                }
                                            },
                                            marginRate = marginRates.sortedWith(FieldComparator())[index].value
                                        )
                                    })
                                }
                            }
                        }
                    }
                }
            }
            11 -> {
                val target = target as NetOrdersWidget
                val value = value as NetOrdersState
                with(target) {
                    // The widget is shown only when the item list is non-empty and at least one of
                    // symbol, itemsCount or code is non-blank and differs from the literal it is
                    // compared with; for example itemsCount "0" with a blank symbol and code keeps
                    // it hidden even when items exist.
                    binding.root.isVisible = value.let { state ->
                        (state.symbol.isNotBlank() && state.symbol != "s" || state.itemsCount.isNotBlank() && state.itemsCount != "0" || state.code.isNotBlank() && state.code != "c")
                                && state.items.isNotEmpty()
                    }
                    with(binding) {
                        titleView.text = getString(R.string.net_orders_widget_title_name)
                        countView.text = value.itemsCount
                    }
                    // Items are submitted whether or not the root is visible, so the list is
                    // already filled when the widget becomes visible.
                    adapter.submitItems(value.items)
                }
            }
            12 -> {
                val target = target as NetPositionsWidget
                val value = value as NetPositionsState
                with(target) {
                    // Visible when any one of the six fields carries data: a non-blank text, a
                    // non-empty item list or a non-zero aggregatedId.
                    binding.root.isVisible = value.let { state ->
                        state.instrumentSymbol.isNotBlank() || state.aggregatedCode.isNotBlank() || state.positionListItemStates.isNotEmpty() || state.aggregatedId != 0 || state.positionCounterText.isNotBlank() || state.positionCode.isNotBlank()
                    }
                    // CASH accounts hide the net header and show closeAllButton as a non-clickable
                    // label with the tile_change text; other cash types show the header with
                    // symbol, account, side, P/L, size and icon, and hide closeAllButton.
                    if (exchange.cashType == CashType.CASH) {
                        with(binding) {
                            closeAllButton.isVisible = true
                            closeAllText.text = getString(R.string.tile_change)
                            header.isVisible = false
                            closeAllButton.isClickable = false
                        }
                    } else {
                        with(binding) {
                            header.isVisible = true
                            header.isClickable = true
                            symbolView.text = value.instrumentSymbol
                            accountView.text = value.aggregatedCode
                            sideView.setStyledText(value.positionSide.sideCaption())
                            pnlView.setStyledText(value.positionOpenPL.pnlCaption())
                            sizeView.text = formatSize(value.positionSize)
                            // The icon view is hidden for IconState.None; the image is only
                            // replaced when iconStateToResId returns a resource, so a null keeps
                            // the previous image.
                            sideIcon.setVisible(value.iconState != IconState.None)
                            value.iconState.iconStateToResId()?.let {
                                sideIcon.setImageResource(it)
                            }
                            closeAllButton.isVisible = false
                        }
                    }
                    // The position rows are submitted for both cash types.
                    adapter.submitItems(value.positionListItemStates)
                }
            }
            13 -> {
                val target = target as PositionNetHeaderView
                val value = value as PositionHeaderState
                // Kind 13 hands the whole header state to the view's own bindState.
                target.bindState(value)
            }
            14 -> {
                val target = target as OneClickTradingFragment
                // The error is passed straight into the error snackbar message.
                val value = value as ErrorMessage
                target.showMessage(ErrorSnackbarMessage(value))
            }
            15 -> {
                val target = target as OneClickTradingView
                val value = value as InputQuantityState
                with(target) {
                    // Error state, hint and input type are reapplied on every state, even when
                    // they did not change.
                    inputQuantity.errorState = value.errorState
                    inputQuantity.setHint(value.defaultValueHint)
                    inputQuantity.setInputType(value.inputType)
                    // The text is only replaced when the state has a non-empty quantity that
                    // differs from what the field shows, so an empty quantity does not clear what
                    // the user typed and an unchanged value does not call setText again.
                    if (value.quantity.isNotEmpty() && value.quantity != inputQuantity.text?.toString()) {
                        inputQuantity.setText(value.quantity)
                    }
                }
            }
            16 -> {
                val target = target as TradingHoursWidget
                val value = value as TradingHoursState
                with(target) {

                    binding.apply {
                        // Same list setup as the financing widget: a new layout manager oriented
                        // by toSortIndex and all old decorations removed before one is added.
                        items.layoutManager = LinearLayoutManager(requireContext(), value.orientation.toSortIndex, false)
                        val rv = items
                        val hor = value.orientation
                        while (rv.itemDecorationCount > 0)
                            rv.removeItemDecorationAt(0)
                        // Horizontal spacing here is toPixels(32) rather than the 8 used by the
                        // financing widget; the vertical spacing of 14 and 4 is the same.
                        if (hor == TradingHoursOrientation.Horizontal) {
                            val start = target.toPixels(32)
                            rv.addItemDecoration(SpacingItemDecoration(start, orientation = 0))
                        } else if (hor == TradingHoursOrientation.Vertical) {
                            val top = target.toPixels(14)
                            val bottom = target.toPixels(4)
                            rv.addItemDecoration(SpacingItemDecoration(top, 0, bottom, 1))
                        }
                        // The whole widget is hidden while the market is closed, but the list is
                        // still rebuilt and its items submitted.
                        root.isVisible = !value.isMarketClosed
                        adapter.differ.submitList(value.items.map { TradingHoursAdapter.Item(it, value.orientation) })
                    }
                }
            }
            17 -> {
                val target = target as QuoteDetailsFlowCoordinatorImpl
                val value = value as Boolean
                // True adds an ExchangeFragment to the container in the child fragment manager,
                // committed at once, so a false right after it finds it.
                if (value) {
                    target.childFragmentManager.beginTransaction()
                            .add(R.id.nav_host_fragment_container, ExchangeFragment::class.java, null)
                            .commitNow()
                } else {
                    // Removal uses commit, which runs later, unlike the commitNow used for adding;
                    // only the first ExchangeFragment found is removed, and nothing happens if
                    // none is attached.
                    target.childFragmentManager.fragments.find { it is ExchangeFragment }?.let {
                        target.childFragmentManager.beginTransaction().remove(it).commit()
                    }
                }
            }
            18 -> {
                val target = target as QuoteDetailsToolbar
                val value = value as QuoteDetailsToolbar.QuoteDetailsState
                with(target) {
                    instrumentSymbolView.text = value.instrumentSymbol
                    instrumentDescriptionView.text = value.instrumentDescription
                    // When trading is closed the trade button keeps its text but loses its click
                    // listener and takes the disabled color, so a tap does nothing.
                    if (!value.isTradingOpened) {
                        tradeButtonView.setOnClickListener(null)
                        tradeButtonView.setTextColor(context.getColorCompat(R.color.toolbar_action_disabled_text))
                    } else {
                        tradeButtonView.setOnClickListener(TradeButtonClickListener(target))
                        tradeButtonView.setTextColor(context.getColorCompat(R.color.toolbar_action_text))
                    }
                }
            }
            19 -> {
                val target = target as WatchlistFlowCoordinator
                val value = value as NavigationDirection
                target.navigateTo(value)
            }
            20 -> {
                val target = target as ViewPager2
                // setCurrentItem with one argument scrolls smoothly to the page; an index out of
                // the adapter's range is handled by ViewPager2.
                val value = value as Int
                target.setCurrentItem(value)
            }
            21 -> {
                val target = target as WatchlistCoordinator
                val value = value as NavigationDirection
                target.navigateTo(value)
            }
            // Codes 22 and 24 pass the list straight to the adapter's AsyncListDiffer, which diffs
            // it against the current list off the main thread.
            22 -> {
                val target = target as WatchlistAdapter
                val value = value as List<WatchlistItem>
                target.differ.submitList(value)
            }
            23 -> {
                val target = target as WatchlistCoordinator
                val value = value as NavigationDirection
                target.navigateTo(value)
            }
            24 -> {
                val target = target as WatchlistAdapter2
                val value = value as List<WatchlistItem>
                target.differ.submitList(value)
            }
            25 -> {
                val target = target as RenameWatchlistDialog
                val value = value as RenameWatchlistExchange.State
                // Each invalid status shows a different error string through showError; IDLE
                // changes nothing, so the dialog keeps whatever the last state set.
                when (value.status) {
                    RenameStatus.IDLE -> {

                    }
                    RenameStatus.INVALID_TOO_SHORT -> {
                        target.showError(R.string.rename_watchlist_dialog_hint_invalid_short)
                    }
                    RenameStatus.INVALID_TOO_LONG -> {
                        target.showError(R.string.rename_watchlist_dialog_hint_invalid_long)
                    }
                    RenameStatus.INVALID_EXISTED -> {
                        target.showError(R.string.rename_watchlist_dialog_hint_invalid_existed)
                    }
                    // VALID resets the dialog to its editable look: ok button enabled at full
                    // alpha with the action color, the new-name hint in the focused color and the
                    // normal field background.
                    RenameStatus.VALID -> {
                        with(target.binding) {
                            okButton.isEnabled = true
                            okButton.setTextColor(target.getFragmentColor(R.color.button_action_text))
                            okButton.alpha = 1f
                            editHint.text = target.getString(R.string.rename_watchlist_dialog_hint_new_name)
                            editHint.setTextColor(target.getFragmentColor(R.color.input_label_focused_text))
                            editContainer.setBackgroundResource(R.drawable.rename_field_background)
                        }
                    }
                }
            }
            26 -> {
                val target = target as FullWatchlistCoordinator
                val value = value as NavigationDirection
                target.navigateTo(value)
            }
            27 -> {
                val target = target as WatchlistStateAdapter
                val value = value as WatchlistState
                // The adapter's state subject is updated before notifyDataSetChanged, so the
                // rebind that follows reads the new state; every item is rebound, with no diffing.
                target.state.onNext(value)
                target.notifyDataSetChanged()
            }
            28 -> {
                // These bare casts only smart-cast target and value for the call below; a wrong
                // type still throws.
                target as Fragment
                value as ErrorMessage
                // Unlike kind 14, the ErrorMessage is passed to showMessage directly instead of
                // being wrapped in ErrorSnackbarMessage.
                target.showMessage(value)
            }
            29 -> {
                val target = target as EditWatchlistFlowCoordinator
                val value = value as NavigationDirection
                target.navigateTo(value)
            }
        }
    }
}
