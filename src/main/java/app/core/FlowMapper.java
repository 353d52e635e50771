/*
 * Holds many small mapping functions in one class, where the index given at construction picks
 * which mapping the single-argument apply runs. Some branches turn controller or screen states
 * into NavigationDirection values, some turn booleans, lists or responses into states that other
 * branches or dialogs take as input, and the rest unwrap or reshape transfer objects. The
 * four-argument apply ignores the index and combines view mode, expand/collapse state, account and
 * an empty flag into a toolbar state. Every branch casts its untyped input and throws when the
 * input is null. A branch also throws NoWhenBranchMatchedException when a state matches none of
 * the variants it expects. Callers pick a behavior through the shared MAPPER_n constants.
 */
package app.core;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.PortfolioFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.OrdersFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.SwitchableOrderListFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmationDialog;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.PositionsFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.SwitchablePositionListFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseAllConfirmationDialog;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationDialog;
import com.fenvetro.dxmarket.client.ui.autorized.search.SearchFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.autorized.studies.StudyListFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.ActiveOrderFilter;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.InputQuantityState;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.toolbar.QuoteDetailsToolbar;
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrdersResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionsResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO;
import com.fenvetro.pipestone.api.util.ListTO;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import io.reactivex.functions.Function;
import io.reactivex.functions.Function4;

/**
 * Implements the raw RxJava Function and Function4 interfaces, so both apply methods take and
 * return Object. An input of the wrong type fails its cast with ClassCastException before any null
 * check runs, while a null passes the cast and is then rejected by the Intrinsics check.
 */
public final class FlowMapper implements Function4, Function {
    /**
     * Chooses which branch of the single-argument apply runs. It is set once in the constructor,
     * and the four-argument apply never reads it.
     */
    private final int index;
    /**
     * Any int is accepted; a value with no matching case falls through to the default branch,
     * which expects a SymbolDetailsResultTO.
     */
    public FlowMapper(int index) {
        this.index = index;
    }

    /**
     * Shared instances, one per index from 0 to 29, so callers pass a constant instead of building
     * a mapper. Indexes 5 and 29 have no case of their own, and both run the default branch that
     * builds the quote details toolbar state.
     */
    public static final FlowMapper MAPPER_0 = new FlowMapper(0);
    public static final FlowMapper MAPPER_1 = new FlowMapper(1);
    public static final FlowMapper MAPPER_2 = new FlowMapper(2);
    public static final FlowMapper MAPPER_3 = new FlowMapper(3);
    public static final FlowMapper MAPPER_4 = new FlowMapper(4);
    public static final FlowMapper MAPPER_5 = new FlowMapper(5);
    public static final FlowMapper MAPPER_6 = new FlowMapper(6);
    public static final FlowMapper MAPPER_7 = new FlowMapper(7);
    public static final FlowMapper MAPPER_8 = new FlowMapper(8);
    public static final FlowMapper MAPPER_9 = new FlowMapper(9);
    public static final FlowMapper MAPPER_10 = new FlowMapper(10);
    public static final FlowMapper MAPPER_11 = new FlowMapper(11);
    public static final FlowMapper MAPPER_12 = new FlowMapper(12);
    public static final FlowMapper MAPPER_13 = new FlowMapper(13);
    public static final FlowMapper MAPPER_14 = new FlowMapper(14);
    public static final FlowMapper MAPPER_15 = new FlowMapper(15);
    public static final FlowMapper MAPPER_16 = new FlowMapper(16);
    public static final FlowMapper MAPPER_17 = new FlowMapper(17);
    public static final FlowMapper MAPPER_18 = new FlowMapper(18);
    public static final FlowMapper MAPPER_19 = new FlowMapper(19);
    public static final FlowMapper MAPPER_20 = new FlowMapper(20);
    public static final FlowMapper MAPPER_21 = new FlowMapper(21);
    public static final FlowMapper MAPPER_22 = new FlowMapper(22);
    public static final FlowMapper MAPPER_23 = new FlowMapper(23);
    public static final FlowMapper MAPPER_24 = new FlowMapper(24);
    public static final FlowMapper MAPPER_25 = new FlowMapper(25);
    public static final FlowMapper MAPPER_26 = new FlowMapper(26);
    public static final FlowMapper MAPPER_27 = new FlowMapper(27);
    public static final FlowMapper MAPPER_28 = new FlowMapper(28);
    public static final FlowMapper MAPPER_29 = new FlowMapper(29);

    /**
     * Combines four inputs into a toolbar state: the view mode decides which panel is offered,
     * expand/collapse decides which of the two buttons is enabled, the account is passed through,
     * and the empty flag overrides everything. The inputs must be a WatchlistAction, an
     * ExpandCollapseState, an AccountBalance and a Boolean, in that order.
     */
    @Override
    public Object apply(Object viewModeState, Object expandCollapseState, Object account, Object emptyState) {
        WatchlistController.WatchlistAction viewMode = (WatchlistController.WatchlistAction) viewModeState;
        PortfolioState.ExpandCollapseState expandCollapse = (PortfolioState.ExpandCollapseState) expandCollapseState;
        AccountBalance accountState = (AccountBalance) account;
        Boolean emptyFlag = (Boolean) emptyState;

        // Each check throws when its argument is null, so a null never reaches the branching
        // below.
        Intrinsics.checkNotNullParameter(viewMode, "viewMode");
        Intrinsics.checkNotNullParameter(expandCollapse, "expandCollapseState");
        Intrinsics.checkNotNullParameter(accountState, "accountState");
        Intrinsics.checkNotNullParameter(emptyFlag, "empty");

        // Unboxing cannot hit null here because the check above has already rejected a null flag.
        boolean empty = emptyFlag;
        boolean showRegularPanelEnabled = false;
        boolean expandEnabled;
        boolean collapseEnabled;
        boolean showNetPanelEnabled;
        // An empty portfolio turns every flag off, whatever the view mode and expand state are.
        if (empty) {
            expandEnabled = false;
            collapseEnabled = false;
            showRegularPanelEnabled = false;
            showNetPanelEnabled = false;
        } else {
            // DismissAction selects the regular panel: only showRegularPanelEnabled ends up true,
            // and both expand and collapse stay off.
            boolean regular = Intrinsics.areEqual(viewMode, WatchlistController.WatchlistAction.DismissAction.INSTANCE);
            showNetPanelEnabled = true;
            if (regular) {
                collapseEnabled = false;
                expandEnabled = false;
                showRegularPanelEnabled = true;
                showNetPanelEnabled = false;
            } else {
                // RetryAction is the only other accepted mode and selects the net panel, keeping
                // showNetPanelEnabled true and showRegularPanelEnabled false; any other mode
                // throws.
                if (!Intrinsics.areEqual(viewMode, WatchlistController.WatchlistAction.RetryAction.INSTANCE)) {
                    throw new NoWhenBranchMatchedException();
                }
                PortfolioState.ExpandCollapseState.Expanded expanded = PortfolioState.ExpandCollapseState.Expanded.INSTANCE;
                // Expand and collapse are exact opposites. Expanded gives expand false and
                // collapse true, and Collapsed gives expand true and collapse false, so only the
                // button that changes the current state is enabled. A third ExpandCollapseState
                // value throws in either check.
                if (Intrinsics.areEqual(expandCollapse, expanded)) {
                    expandEnabled = false;
                } else {
                    if (!Intrinsics.areEqual(expandCollapse, PortfolioState.ExpandCollapseState.Collapsed.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    expandEnabled = true;
                }
                if (Intrinsics.areEqual(expandCollapse, expanded)) {
                    collapseEnabled = true;
                } else {
                    if (!Intrinsics.areEqual(expandCollapse, PortfolioState.ExpandCollapseState.Collapsed.INSTANCE)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    collapseEnabled = false;
                }
            }
        }

        // Example: a non-empty portfolio with RetryAction and Collapsed yields
        // ToolbarState(account, true, false, false, true), that is, expand on and the net panel
        // shown.
        return new PortfolioToolbarPresenter.ToolbarState(accountState, expandEnabled, collapseEnabled, showRegularPanelEnabled, showNetPanelEnabled);
    }

    /**
     * Runs the mapping chosen by index on one value. Each case casts the value to the type it
     * expects, so a mapper must only be applied to values of that type.
     */
    @Override
    public Object apply(Object value) {
        // Cases share no state beyond the final index, so the same constant can serve any number
        // of streams.
        switch (this.index) {
            // Maps each PositionDetailsState variant to the screen it opens. Variants that carry
            // data pass their ids and symbol into the matching args or directions object, with a
            // null as the last argument where the constructor takes one.
            case 0:
                {
                    PositionDetailsController.PositionDetailsState state = (PositionDetailsController.PositionDetailsState) value;
                    // Reading the static field makes sure the coordinator class is initialized
                    int flags = PortfolioFlowCoordinator.defaultValue;
                    Intrinsics.checkNotNullParameter(state, "it");
                    NavigationDirection direction;
                    if (Intrinsics.areEqual(state, PositionDetailsController.PositionDetailsState.Closed.INSTANCE)) {
                        ActionOnlyNavDirections directions = new ActionOnlyNavDirections(com.taldalin.dx.R.id.open_portfolio_slide_pager);
                        // Closed wraps the action in SingleInstanceDirection, while every other
                        // branch goes through dx.
                        direction = new NavigationDirection.DXSingleInstanceDirection(directions);
                    } else if (Intrinsics.areEqual(state, PositionDetailsController.PositionDetailsState.Empty.INSTANCE)) {
                        direction = DxExtensionsKt.getDx(new ActionOnlyNavDirections(com.taldalin.dx.R.id.open_selected_account));
                    } else if (state instanceof PositionDetailsController.PositionDetailsState.PositionDetails) {
                        PositionDetailsController.PositionDetailsState.PositionDetails details = (PositionDetailsController.PositionDetailsState.PositionDetails) state;
                        // Regular and net position details pass the same account id, code and
                        // symbol, and differ only in the directions class they build.
                        int accountId = details.getAccountId();
                        String code = details.getCode();
                        String instrumentSymbol = details.getInstrumentSymbol();
                        direction = DxExtensionsKt.getDx(new OpenPositionDetailsArgs(accountId, code, instrumentSymbol, null));
                    } else if (state instanceof PositionDetailsController.PositionDetailsState.NetPositionDetails) {
                        PositionDetailsController.PositionDetailsState.NetPositionDetails details = (PositionDetailsController.PositionDetailsState.NetPositionDetails) state;
                        int accountId = details.getAccountId();
                        String code = details.getCode();
                        String instrumentSymbol = details.getInstrumentSymbol();
                        direction = DxExtensionsKt.getDx(new OpenNetPositionDetailsDirections(accountId, code, instrumentSymbol, null));
                    } else if (state instanceof PositionDetailsController.PositionDetailsState.OrderDetails) {
                        PositionDetailsController.PositionDetailsState.OrderDetails details = (PositionDetailsController.PositionDetailsState.OrderDetails) state;
                        String orderId = details.getOrderId();
                        String code = details.getOrderGroupId();
                        String instrumentSymbol = details.getInstrumentSymbol();
                        direction = DxExtensionsKt.getDx(new OpenOrderDetailsArgs(orderId, code, instrumentSymbol, null));
                    } else if (state instanceof PositionDetailsController.PositionDetailsState.OcoOrderDetails) {
                        PositionDetailsController.PositionDetailsState.OcoOrderDetails details = (PositionDetailsController.PositionDetailsState.OcoOrderDetails) state;
                        String orderId = details.getOrderId();
                        String code = details.getOrderGroupId();
                        String instrumentSymbol = details.getInstrumentSymbol();
                        direction = DxExtensionsKt.getDx(new OpenOrderDetailsArgs(orderId, code, instrumentSymbol, null));
                    } else {
                        // AccountBalances is the last accepted variant and needs only the account
                        // id; any other state throws.
                        if (!(state instanceof PositionDetailsController.PositionDetailsState.AccountBalances)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        int accountId = ((PositionDetailsController.PositionDetailsState.AccountBalances) state).getAccountId();
                        direction = DxExtensionsKt.getDx(new OpenAccountBalancesDirections(accountId, null));
                    }
                    return direction;
                }
            // Cases 1 and 4 return their AccountData unchanged and add only the cast and the null
            // check.
            case 1:
                {
                    AccountData data = (AccountData) value;
                    Intrinsics.checkNotNullParameter(data, "it");
                    return data;
                }
            // Cases 2 and 3 report whether the aggregated positions or orders in a response are
            // empty, returned as a boxed Boolean.
            case 2:
                {
                    AggregatedPositionsResponseTO response = (AggregatedPositionsResponseTO) value;
                    Intrinsics.checkNotNullParameter(response, "it");
                    return response.aggregatedPositions.isEmpty();
                }
            case 3:
                {
                    AggregatedOrdersResponseTO response = (AggregatedOrdersResponseTO) value;
                    Intrinsics.checkNotNullParameter(response, "it");
                    return response.aggregatedOrders.isEmpty();
                }
            case 4:
                {
                    AccountData data = (AccountData) value;
                    Intrinsics.checkNotNullParameter(data, "it");
                    return data;
                }
            // Turns an order screen state into a direction: Ready gets a single-instance direction
            // to the switchable order list, and Idle goes through getDx with the loading
            // directions. Any other state throws NoWhenBranchMatchedException.
            case 6:
                {
                    OrderDetailsStore.ScreenState result = (OrderDetailsStore.ScreenState) value;
                    int flags = OrdersFlowCoordinator.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(result, "it");
                    NavigationDirection direction;
                    // Ready opens the order list once; Idle shows the indication.
                    if (Intrinsics.areEqual(result, OrderDetailsStore.ScreenState.Ready.INSTANCE)) {
                        NavDirections directions = new ActionOnlyNavDirections(com.taldalin.dx.R.id.open_switchable_order_list);
                        direction = new NavigationDirection.DXSingleInstanceDirection(directions);
                    } else {
                        if (!Intrinsics.areEqual(result, OrderDetailsStore.ScreenState.Idle.INSTANCE)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        direction = DxExtensionsKt.getDx(OrderNavDirections.loadingDirections());
                    }
                    return direction;
                }
            case 7:
                {
                    // A null flag fails the check below, so it throws rather than mapping to Idle.
                    Boolean flag = (Boolean) value;
                    Intrinsics.checkNotNullParameter(flag, "it");
                    // Maps true to Ready and false to Idle, so case 6 can then turn the result into a
                    // direction.
                    return flag.booleanValue() ? OrderDetailsStore.ScreenState.Ready.INSTANCE : OrderDetailsStore.ScreenState.Idle.INSTANCE;
                }
            // Maps each order list screen to its own destination id. All four variants, the close
            // confirmation included, are wrapped as single-instance directions, and an unknown
            // screen throws.
            case 8:
                {
                    OrdersScreenType.OrdersScreenValue screen = (OrdersScreenType.OrdersScreenValue) value;
                    int flags = SwitchableOrderListFlowCoordinator.DEFAULT_FLAGS;
                    Intrinsics.checkNotNullParameter(screen, "it");
                    NavigationDirection.DXSingleInstanceDirection direction;
                    if (Intrinsics.areEqual(screen, OrdersScreenType.OrdersScreenValue.NetOrders.INSTANCE)) {
                        ActionOnlyNavDirections directions = new ActionOnlyNavDirections(com.taldalin.dx.R.id.open_net_orders);
                        direction = new NavigationDirection.DXSingleInstanceDirection(directions);
                    } else if (Intrinsics.areEqual(screen, OrdersScreenType.OrdersScreenValue.Orders.INSTANCE)) {
                        ActionOnlyNavDirections directions = new ActionOnlyNavDirections(com.taldalin.dx.R.id.open_orders);
                        direction = new NavigationDirection.DXSingleInstanceDirection(directions);
                    } else if (Intrinsics.areEqual(screen, OrdersScreenType.OrdersScreenValue.EmptyOrders.INSTANCE)) {
                        ActionOnlyNavDirections directions = new ActionOnlyNavDirections(com.taldalin.dx.R.id.open_empty_orders);
                        direction = new NavigationDirection.DXSingleInstanceDirection(directions);
                    } else {
                        if (!Intrinsics.areEqual(screen, OrdersScreenType.OrdersScreenValue.CloseOrderConfirmation.INSTANCE)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        ActionOnlyNavDirections directions = new ActionOnlyNavDirections(com.taldalin.dx.R.id.open_close_order_confirmation);
                        direction = new NavigationDirection.DXSingleInstanceDirection(directions);
                    }
                    return direction;
                }
            // Emits an optional holding EmptyOrders only for an empty order list; for example, a
            // list of two orders yields emptyOptional() instead.
            case 9:
                {
                    List list = (List) value;
                    Intrinsics.checkNotNullParameter(list, "it");
                    RxOptional optional;
                    if (list.isEmpty()) {
                        OrdersScreenType.OrdersScreenValue.EmptyOrders emptyOrders = OrdersScreenType.OrdersScreenValue.EmptyOrders.INSTANCE;
                        optional = new RxOptional<>(emptyOrders);
                    } else {
                        optional = DxExtensionsKt.emptyOptional();
                    }
                    return optional;
                }
            // Chooses the orders screen from the view mode: RetryAction gives NetOrders and
            // DismissAction gives Orders. This matches the net and regular panels chosen by the
            // four-argument apply.
            case 10:
                {
                    WatchlistController.WatchlistAction viewMode = (WatchlistController.WatchlistAction) value;
                    Intrinsics.checkNotNullParameter(viewMode, "it");
                    OrdersScreenType.OrdersScreenValue screen;
                    if (Intrinsics.areEqual(viewMode, WatchlistController.WatchlistAction.RetryAction.INSTANCE)) {
                        screen = OrdersScreenType.OrdersScreenValue.NetOrders.INSTANCE;
                    } else {
                        if (!Intrinsics.areEqual(viewMode, WatchlistController.WatchlistAction.DismissAction.INSTANCE)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        screen = OrdersScreenType.OrdersScreenValue.Orders.INSTANCE;
                    }
                    return screen;
                }
            // Translates the cancel-order outcome into the confirmation dialog state: Idle stays
            // Idle, Cancelled closes the dialog, and Failure carries its ErrorMessage into an
            // Error state.
            case 11:
                {
                    CancelOrderState.CancelOrderAction action = (CancelOrderState.CancelOrderAction) value;
                    Intrinsics.checkNotNullParameter(action, "it");
                    OrderCancelConfirmationDialog.ConfirmationState state;
                    if (Intrinsics.areEqual(action, CancelOrderState.CancelOrderAction.Idle.INSTANCE)) {
                        state = OrderCancelConfirmationDialog.ConfirmationState.Idle.INSTANCE;
                    } else if (Intrinsics.areEqual(action, CancelOrderState.CancelOrderAction.Cancelled.INSTANCE)) {
                        state = OrderCancelConfirmationDialog.ConfirmationState.Closed.INSTANCE;
                    } else {
                        if (!(action instanceof CancelOrderState.CancelOrderAction.Failure)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        ErrorMessage message = ((CancelOrderState.CancelOrderAction.Failure) action).message;
                        state = new OrderCancelConfirmationDialog.ConfirmationState.Error(message);
                    }
                    return state;
                }
            // Connected opens the switchable position list as a single-instance direction.
            // Connecting goes through getDx to the show_indication destination, and any other
            // state throws.
            case 12:
                {
                    ExchangeMessageSource.ConnectionState action = (ExchangeMessageSource.ConnectionState) value;
                    int flags = PositionsFlowCoordinator.flags;
                    Intrinsics.checkNotNullParameter(action, "it");
                    NavigationDirection direction;
                    if (Intrinsics.areEqual(action, ExchangeMessageSource.ConnectionState.Connected.INSTANCE)) {
                        ActionOnlyNavDirections directions = new ActionOnlyNavDirections(com.taldalin.dx.R.id.open_switchable_position_list);
                        direction = new NavigationDirection.DXSingleInstanceDirection(directions);
                    } else {
                        if (!Intrinsics.areEqual(action, ExchangeMessageSource.ConnectionState.Connecting.INSTANCE)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        direction = DxExtensionsKt.getDx(new ActionOnlyNavDirections(com.taldalin.dx.R.id.show_indication));
                    }
                    return direction;
                }
            // Produces the ConnectionState values that case 12 accepts: true becomes Connected and
            // false becomes Connecting.
            case 13:
                {
                    Boolean flag = (Boolean) value;
                    Intrinsics.checkNotNullParameter(flag, "it");
                    return flag.booleanValue() ? ExchangeMessageSource.ConnectionState.Connected.INSTANCE : ExchangeMessageSource.ConnectionState.Connecting.INSTANCE;
                }
            // The three list screens become single-instance directions, while both confirmation
            // screens go through getDx. ClosePositionConfirmation is matched by type rather than
            // by equality with a singleton, so any instance of it opens the same confirmation.
            case 14:
                {
                    PositionsScreenType.PositionsScreenValue screen = (PositionsScreenType.PositionsScreenValue) value;
                    int flags = SwitchablePositionListFlowCoordinator.defaultRequestCode;
                    Intrinsics.checkNotNullParameter(screen, "it");
                    NavigationDirection direction;
                    if (Intrinsics.areEqual(screen, PositionsScreenType.PositionsScreenValue.NetPositions.INSTANCE)) {
                        ActionOnlyNavDirections directions = new ActionOnlyNavDirections(com.taldalin.dx.R.id.open_net_positions);
                        direction = new NavigationDirection.DXSingleInstanceDirection(directions);
                    } else if (Intrinsics.areEqual(screen, PositionsScreenType.PositionsScreenValue.Positions.INSTANCE)) {
                        ActionOnlyNavDirections directions = new ActionOnlyNavDirections(com.taldalin.dx.R.id.open_positions);
                        direction = new NavigationDirection.DXSingleInstanceDirection(directions);
                    } else if (Intrinsics.areEqual(screen, PositionsScreenType.PositionsScreenValue.EmptyPositions.INSTANCE)) {
                        ActionOnlyNavDirections directions = new ActionOnlyNavDirections(com.taldalin.dx.R.id.open_empty_positions);
                        direction = new NavigationDirection.DXSingleInstanceDirection(directions);
                    } else if (screen instanceof PositionsScreenType.PositionsScreenValue.ClosePositionConfirmation) {
                        direction = DxExtensionsKt.getDx(new ActionOnlyNavDirections(com.taldalin.dx.R.id.open_close_position_confirmation));
                    } else {
                        if (!Intrinsics.areEqual(screen, PositionsScreenType.PositionsScreenValue.CloseAllPositionConfirmation.INSTANCE)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        direction = DxExtensionsKt.getDx(new ActionOnlyNavDirections(com.taldalin.dx.R.id.open_close_all_position_confirmation));
                    }
                    return direction;
                }
            // Returns true for an empty list, boxed as a Boolean.
            case 15:
                {
                    List list = (List) value;
                    Intrinsics.checkNotNullParameter(list, "it");
                    return list.isEmpty();
                }
            // Makes the same choice as case 10, but for positions: RetryAction gives NetPositions
            // and DismissAction gives Positions.
            case 16:
                {
                    WatchlistController.WatchlistAction viewMode = (WatchlistController.WatchlistAction) value;
                    Intrinsics.checkNotNullParameter(viewMode, "it");
                    PositionsScreenType.PositionsScreenValue screen;
                    if (Intrinsics.areEqual(viewMode, WatchlistController.WatchlistAction.RetryAction.INSTANCE)) {
                        screen = PositionsScreenType.PositionsScreenValue.NetPositions.INSTANCE;
                    } else {
                        if (!Intrinsics.areEqual(viewMode, WatchlistController.WatchlistAction.DismissAction.INSTANCE)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        screen = PositionsScreenType.PositionsScreenValue.Positions.INSTANCE;
                    }
                    return screen;
                }
            // Builds the close-all confirmation from the number of entries in the list. For
            // example, three entries give Confirmation(3), and an empty list gives
            // Confirmation(0).
            case 17:
                {
                    List list = (List) value;
                    Intrinsics.checkNotNullParameter(list, "it");
                    int size = list.size();
                    return new PositionCloseAllConfirmationDialog.CloseAllState.Confirmation(size);
                }
            // Maps the close outcome for the close-all dialog: Closed becomes Loading, Idle
            // becomes Completed, and Failure becomes Error with the same message.
            case 18:
                {
                    PositionsModel.ClosePositionAction action = (PositionsModel.ClosePositionAction) value;
                    Intrinsics.checkNotNullParameter(action, "it");
                    PositionCloseAllConfirmationDialog.CloseAllState state;
                    if (Intrinsics.areEqual(action, PositionsModel.ClosePositionAction.Closed.INSTANCE)) {
                        state = PositionCloseAllConfirmationDialog.CloseAllState.Loading.INSTANCE;
                    } else if (Intrinsics.areEqual(action, PositionsModel.ClosePositionAction.Idle.INSTANCE)) {
                        state = PositionCloseAllConfirmationDialog.CloseAllState.Completed.INSTANCE;
                    } else {
                        if (!(action instanceof PositionsModel.ClosePositionAction.Failure)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        ErrorMessage message = ((PositionsModel.ClosePositionAction.Failure) action).message;
                        state = new PositionCloseAllConfirmationDialog.CloseAllState.Error(message);
                    }
                    return state;
                }
            // Uses the same mapping as case 18, but produces the single-position close dialog's
            // CloseState.
            case 19:
                {
                    PositionsModel.ClosePositionAction action = (PositionsModel.ClosePositionAction) value;
                    Intrinsics.checkNotNullParameter(action, "it");
                    PositionCloseConfirmationDialog.CloseState state;
                    if (Intrinsics.areEqual(action, PositionsModel.ClosePositionAction.Closed.INSTANCE)) {
                        state = PositionCloseConfirmationDialog.CloseState.Loading.INSTANCE;
                    } else if (Intrinsics.areEqual(action, PositionsModel.ClosePositionAction.Idle.INSTANCE)) {
                        state = PositionCloseConfirmationDialog.CloseState.Completed.INSTANCE;
                    } else {
                        if (!(action instanceof PositionsModel.ClosePositionAction.Failure)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        ErrorMessage message = ((PositionsModel.ClosePositionAction.Failure) action).message;
                        state = new PositionCloseConfirmationDialog.CloseState.Error(message);
                    }
                    return state;
                }
            // The Default search state shows the search destination as a single-instance
            // direction. A Query opens the trading screen with the query text through getDx.
            case 20:
                {
                    SearchModel.SearchState state = (SearchModel.SearchState) value;
                    int flags = SearchFlowCoordinator.FLAG;
                    Intrinsics.checkNotNullParameter(state, "it");
                    NavigationDirection direction;
                    if (Intrinsics.areEqual(state, SearchModel.SearchState.Default.INSTANCE)) {
                        ActionOnlyNavDirections directions = new ActionOnlyNavDirections(com.taldalin.dx.R.id.show_search);
                        direction = new NavigationDirection.DXSingleInstanceDirection(directions);
                    } else {
                        if (!(state instanceof SearchModel.SearchState.Query)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        String query = ((SearchModel.SearchState.Query) state).getQuery();
                        direction = DxExtensionsKt.getDx(new OpenTradingScreenDirections(query, null));
                    }
                    return direction;
                }
            // Maps each studies state to its screen. Only Studies becomes a single-instance
            // direction, built with two null arguments. StudySettings, EditStudies and AddStudies
            // pass the symbol, Palette passes its plot name, and Range opens open_range without
            // arguments.
            case 21:
                {
                    StudiesController.State action = (StudiesController.State) value;
                    int flags = StudyListFlowCoordinator.DEFAULT_VERSION;
                    Intrinsics.checkNotNullParameter(action, "it");
                    NavigationDirection direction;
                    if (action instanceof StudiesController.State.Studies) {
                        StudiesController.State.Studies studies = (StudiesController.State.Studies) action;
                        OpenStudiesDirections studiesDirections = new OpenStudiesDirections(null, null);
                        direction = new NavigationDirection.DXSingleInstanceDirection(studiesDirections);
                    } else if (action instanceof StudiesController.State.StudySettings) {
                        String symbol = ((StudiesController.State.StudySettings) action).getSymbol();
                        direction = DxExtensionsKt.getDx(new OpenStudySettingsDirections(symbol, null));
                    } else if (action instanceof StudiesController.State.EditStudies) {
                        String symbol = ((StudiesController.State.EditStudies) action).getSymbol();
                        direction = DxExtensionsKt.getDx(new OpenEditStudiesDirections(symbol, null));
                    } else if (action instanceof StudiesController.State.AddStudies) {
                        String symbol = ((StudiesController.State.AddStudies) action).getSymbol();
                        direction = DxExtensionsKt.getDx(new OpenAddStudiesDirections(symbol));
                    } else if (action instanceof StudiesController.State.Palette) {
                        String symbol = ((StudiesController.State.Palette) action).getPlotName();
                        direction = DxExtensionsKt.getDx(new OpenPaletteDirections(symbol));
                    } else {
                        if (!(action instanceof StudiesController.State.Range)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        direction = DxExtensionsKt.getDx(new ActionOnlyNavDirections(com.taldalin.dx.R.id.open_range));
                    }
                    return direction;
                }
            // Show maps to the Home route and Back to the Back route; any other event throws.
            case 22:
                {
                    ScreenEvent event = (ScreenEvent) value;
                    Intrinsics.checkNotNullParameter(event, "it");
                    ScreenRoute.Route route;
                    if (event instanceof ScreenEvent.Show) {
                        route = ScreenRoute.Route.Home.INSTANCE;
                    } else {
                        if (!(event instanceof ScreenEvent.Back)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        route = ScreenRoute.Route.Back.INSTANCE;
                    }
                    return route;
                }
            // Cases 23 and 25 unwrap the positions or accounts list from a response without
            // checking that field for null.
            case 23:
                {
                    PositionResponseTO response = (PositionResponseTO) value;
                    Intrinsics.checkNotNullParameter(response, "it");
                    return response.positions;
                }
            // Keeps only the orders that ActiveOrderFilter accepts and copies them into a new list
            // in their original order. A null orders field throws through the expression check.
            case 24:
                {
                    OrderResponseTO response = (OrderResponseTO) value;
                    Intrinsics.checkNotNullParameter(response, "response");
                    ListTO<OrderTO> orders = response.orders;
                    Intrinsics.checkNotNullExpressionValue(orders, "response.orders");
                    return SequencesKt.toList(SequencesKt.filter(CollectionsKt.asSequence(orders), ActiveOrderFilter.INSTANCE));
                }
            case 25:
                {
                    AccountsResponseTO response = (AccountsResponseTO) value;
                    Intrinsics.checkNotNullParameter(response, "it");
                    return response.accounts;
                }
            // Copies the hint, error flag and input type from the input data into a quantity
            // state, always passing an empty string as the third argument.
            case 26:
                {
                    InputData data = (InputData) value;
                    Intrinsics.checkNotNullParameter(data, "it");
                    String defaultValueHint = data.getDefaultValueHint();
                    boolean errorState = data.getErrorState();
                    int inputType = data.getInputType();
                    return new InputQuantityState(defaultValueHint, errorState, "", inputType);
                }
            // Wraps the error text in an ErrorMessage, the same type carried by the failure
            // branches of cases 11, 18 and 19.
            case 27:
                {
                    ErrorData error = (ErrorData) value;
                    Intrinsics.checkNotNullParameter(error, "it");
                    String message = error.getMessage();
                    return new ErrorMessage(message);
                }
            // Builds the price range state, in which middlePosition places the current price
            // between low and high as an integer percentage.
            case 28:
                {
                    SymbolDetailsResultData data = (SymbolDetailsResultData) value;
                    Intrinsics.checkNotNullParameter(data, "it");
                    Amount low = data.getLow();
                    Amount high = data.getHigh();
                    Amount current = data.getCurrent();
                    int middlePosition;
                    // Equal high and low would make the divisor zero, so the marker is centred at
                    // 50 instead.
                    if (high.compareTo(low) == 0) {
                        middlePosition = 50;
                    } else {
                        // Position of the current price inside the low..high range, in percent
                        Amount ratio = current.minus(low).times(new DecimalValue(java.math.BigDecimal.valueOf(100))).div(high.minus(low));
                        // Example with plain decimal arithmetic: low 10, high 20 and current 15
                        // give (15 − 10) × 100 / (20 − 10) = 50. A ratio that is not a
                        // DecimalValue gives 0.
                        middlePosition = ratio instanceof DecimalValue ? ((DecimalValue) ratio).decimal.intValue() : 0;
                    }
                    List<PeriodData> periods = data.getPeriods();
                    return new PriceModels.State(low, current, high, middlePosition, periods);
                }
            // Runs for every index without its own case, including 5 and 29. It reads the symbol,
            // description and trading-open flag from the quoted instrument, and throws if the
            // symbol or description is null.
            default:
                {
                    SymbolDetailsResultTO result = (SymbolDetailsResultTO) value;
                    Intrinsics.checkNotNullParameter(result, "resp");
                    InstrumentTO instrument = result.quote.instrument;
                    String symbol = instrument.symbol;
                    Intrinsics.checkNotNullExpressionValue(symbol, "it.symbol");
                    String description = instrument.description;
                    Intrinsics.checkNotNullExpressionValue(description, "it.description");
                    boolean tradingOpened = instrument.tradingOpened;
                    return new QuoteDetailsToolbar.QuoteDetailsState(symbol, description, tradingOpened);
                }
        }
    }
}
