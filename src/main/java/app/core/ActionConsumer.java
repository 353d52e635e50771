/*
 * Forwards each value from an RxJava stream to one UI screen, view model, adapter or navigation
 * coordinator. Each constructor takes one concrete receiver type and fixes `kind` to one number
 * from 0 to 29, and every number in that range has exactly one constructor. `accept` switches on
 * `kind`, casts the stored `target` and the incoming value to the types that branch expects, and
 * then updates views, pushes into subjects, writes preferences or asks a coordinator to navigate.
 * Both fields are final and set only in the constructors, so one instance always serves the same
 * receiver with the same handler for its whole life.
 */
package app.core;

import android.content.res.Resources;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalin.dx.R;
import com.taldalin.dx.databinding.FragmentTradeHistoryBinding;
import com.fenvetro.dxmarket.library.databinding.DialogOrderCancelConfirmationBinding;
import com.fenvetro.dxmarket.library.databinding.DialogPositionCloseByConfirmationBinding;
import com.fenvetro.aurora.mobile.apollo.ui.accountbalances.AccountBalancesFragment;
import com.fenvetro.aurora.mobile.apollo.ui.accountbalances.view.AccountBalancesToolbar;
import com.fenvetro.aurora.mobile.apollo.ui.tradehistory.TradeHistoryFragment;
import com.fenvetro.aurora.mobile.apollo.ui.tradehistory.exchange.TradeHistoryViewModel;
import com.fenvetro.dxmarket.client.net.PipestoneClientModelImpl;
import com.fenvetro.dxmarket.client.transport.accounts.CashType;
import com.fenvetro.dxmarket.client.transport.accounts.PlatformType;
import com.fenvetro.dxmarket.client.transport.login.LoginResultKey;
import com.fenvetro.dxmarket.client.ui.app.main.MainFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.autorized.EnterSingleFingerprintWithLoginCoordinator;
import com.fenvetro.dxmarket.client.ui.autorized.QuickFlowModelImpl;
import com.fenvetro.dxmarket.client.ui.autorized.base.CardContentView;
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.BaseSearchInstrumentFragment;
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.OrderDetailsFlowCoordinatorImpl;
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.OrderDetailsFlowScope;
import com.fenvetro.dxmarket.client.ui.autorized.base.order.details.single.SingleOrderDetailsFragment;
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.PositionDetailsFlowCoordinatorImpl;
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.PositionDetailsFlowScope;
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation.PositionCloseByConfirmationDialog;
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseExchangeImpl;
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseFragment;
import com.fenvetro.dxmarket.client.ui.autorized.base.position.net.details.NetPositionDetailsFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.autorized.menu.MenuFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.PortfolioFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.toolbar.BaseViewModeExchange;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.OrdersFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.SwitchableOrderListFlowCoordinator;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmationDialog;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.order.switchable.confirmation.OrderCancelConfirmationDialog.ConfirmationState;
import com.fenvetro.dxmarket.client.util.SessionExpiredException;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO;
import com.fenvetro.mobile.dxplatform.api.util.KeyValueTO;
import com.fenvetro.mobile.dxplatform.api.util.KeyValuesTO;
import com.fenvetro.pipestone.api.util.StringListTO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Consumer that forwards each emitted value to the screen or model it was created for;
 * {@code kind} selects which handler runs.
 */
public final class ActionConsumer implements Consumer<Object> {
    /**
     * Receiver passed to the constructor, stored as `Object` and cast back in `accept`. The typed
     * constructors keep its runtime class matched to `kind`, which is why the casts in each branch
     * hold.
     */
    public final Object target;
    /**
     * Selects the branch in `accept`. Values 0 to 28 have their own case labels; 29, set only by
     * the order-cancel dialog constructor, is handled by the default branch.
     */
    public final int kind;

    /**
     * The incoming value is cast to the type the selected branch expects. A value of any other
     * type makes that cast throw `ClassCastException` before any view or model is touched.
     */
    @Override
    public final void accept(Object input) {
        // Cases 0 through 28 match their kinds one to one; anything else, which in practice is
        // only 29, falls through to the order-cancel confirmation dialog handling at the end.
        switch (kind) {
            case 0: {
                AccountBalancesFragment self = (AccountBalancesFragment) target;
                AccountBalancesState state = (AccountBalancesState) input;

                // Loading is a singleton and is matched by equality, not by type. It shows the
                // progress indication and hides both the header and the error view so only the
                // spinner is visible.
                if (Intrinsics.areEqual(state, AccountBalancesState.Loading.INSTANCE)) {
                    self.setIndicationVisible(true);
                    self.setHeaderVisible(false);
                    self.setErrorVisible(false);
                } else if (state instanceof AccountBalancesState.Loaded) {
                    AccountBalancesState.Loaded loadedState = (AccountBalancesState.Loaded) state;

                    self.setIndicationVisible(false);
                    self.setHeaderVisible(true);
                    self.setErrorVisible(false);

                    // The toolbar comes from the fragment's delegate and is then filled from the
                    // loaded state. The following null checks throw at once if the account code,
                    // the platform type or the toolbar itself is missing, before any text is set.
                    AccountBalancesToolbar toolbar = (AccountBalancesToolbar) self.toolbarDelegate.getValue();
                    String accountCode = loadedState.accountCode;
                    PlatformType platformType = loadedState.platformType;

                    Intrinsics.checkNotNullParameter(accountCode, "accountCode");
                    Intrinsics.checkNotNullParameter(platformType, "platformType");
                    Objects.requireNonNull(toolbar);

                    toolbar.accountCodeView.setText(accountCode);

                    // Any platform type other than DEMO is labelled live. For example, LIVE gives
                    // the live string and DEMO gives the demo string.
                    toolbar.platformTypeView.setText(
                            platformType != PlatformType.DEMO ? toolbar.context.getString(R.string.account_details_live) :
                            toolbar.context.getString(R.string.account_details_demo)
                    );

                    // Only CASH gets the cash label; every other cash type is shown as margin.
                    // After the labels, the header counter shows the item count as text (five
                    // items show "5"). The card background uses the live drawable only for LIVE
                    // and the demo drawable for every other value.
                    toolbar.cashTypeView.setText(loadedState.cashType != CashType.CASH ?
                            toolbar.context.getString(R.string.account_details_margin) :
                            toolbar.context.getString(R.string.account_details_cash)
                    );

                    (self.getBalancesBinding()).headerCounter.setText(String.valueOf(loadedState.items.size()));

                    (self.getBalancesBinding()).metricsBg.setBackground(
                            platformType == PlatformType.LIVE ?
                            DxExtensionsKt.getFragmentDrawable(self, R.drawable.account_card_bg_live) :
                            DxExtensionsKt.getFragmentDrawable(self, R.drawable.account_card_bg_demo));

                    // The adapter receives the full item list of the loaded state; the counter set
                    // just above and this list always come from the same state object.
                    self.adapter.submitItems(loadedState.items);
                } else if (state instanceof AccountBalancesState.Error) {
                    self.setIndicationVisible(false);
                    self.setHeaderVisible(false);
                    self.setErrorVisible(true);
                }
                break;
            }

            case 1: {
                TradeHistoryFragment self = (TradeHistoryFragment) target;
                TradeHistoryViewModel.State state = (TradeHistoryViewModel.State) input;

                // Each toolbar property below is compared with the new state before it is
                // assigned. The matching update method then runs only on a real change, so
                // re-emitting an identical state does not redraw the toolbar.
                TradeHistoryToolbar toolbar = (TradeHistoryToolbar) self.toolbarLazy.getValue();

                if (!(Intrinsics.areEqual(toolbar.period, state.period))) {
                    toolbar.period = state.period;
                    toolbar.updatePeriod();
                }

                // `hasItems` is true when the state has at least one item. Together with the
                // expanded-items flag it drives `updateVisibility`, which can run twice for one
                // state if both flags change.
                boolean value = !state.items.isEmpty();
                if (toolbar.hasItems != value) {
                    toolbar.hasItems = value;
                    toolbar.updateVisibility();
                }

                boolean value2 = state.hasNoExpandedItems();
                if (toolbar.hasNoExpandedItems != value2) {
                    toolbar.hasNoExpandedItems = value2;
                    toolbar.updateVisibility();
                }

                PlatformType platformType = state.platformType;
                // A null platform type fails here with an exception before the toolbar field is
                // touched.
                Intrinsics.checkNotNullParameter(platformType, "value");

                if (toolbar.platformType != platformType) {
                    toolbar.platformType = platformType;

                    TextView platformTypeView = toolbar.platformTypeView;
                    // The badge is drawn only when the view exists. The field is stored even when
                    // the view is null, so a later state with the same platform type will not draw
                    // the badge.
                    if (platformTypeView != null) StyledTextHelpersKt.setPlatformBadge(platformTypeView, platformType);
                }

                CashType cashType = state.cashType;
                Intrinsics.checkNotNullParameter(cashType, "value");

                if (toolbar.cashType != cashType) {
                    toolbar.cashType = cashType;

                    TextView textView = toolbar.cashTypeView;
                    if (textView != null) {
                        // The text colour is reset before the label changes, so every cash type
                        // starts from the same colour.
                        textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.label_text));

                        // The label depends on the enum's ordinal position. Ordinal 0 hides the
                        // view, 1 shows the cash string and 2 shows the margin string. Any other
                        // ordinal keeps the previous text.
                        switch (cashType.ordinal()) {
                            case 0:
                                ViewExtensionsKt.hide(textView);
                                break;
                            case 1:
                                textView.setText(R.string.account_details_cash);
                                break;
                            case 2:
                                textView.setText(R.string.account_details_margin);
                                break;
                        }
                    }
                }

                // The empty message is shown only when loading is COMPLETE and the list is empty.
                // While the status is LOADING or LOST with no items, the empty label and the
                // watchlist button stay hidden.
                boolean isEmpty = state.status == TradeHistoryViewModel.DataStatus.COMPLETE &&
                        state.items.isEmpty();

                FragmentTradeHistoryBinding binding = self.getTradeHistoryBinding();

                // The "no trade history" label and the open-watchlist button share the same flag,
                // so they always appear and disappear together.
                View it = binding.noTradeHistoryLabel;
                Intrinsics.checkNotNullExpressionValue(it, "noTradeHistoryLabel");
                it.setVisibility(isEmpty ? View.VISIBLE : View.GONE);

                it = binding.openWatchlistButton;
                Intrinsics.checkNotNullExpressionValue(it, "openWatchlistButton");
                it.setVisibility(isEmpty ? View.VISIBLE : View.GONE);

                // Items are submitted for every status, including LOADING and LOST. The list
                // therefore keeps whatever the state carries while the indication or error banner
                // is visible.
                self.getAdapter().submitItems(state.items);

                // Exactly one status turns on each overlay: LOADING shows the indication and LOST
                // shows the load error. For example, COMPLETE with zero items shows the empty
                // label and watchlist button and hides both overlays.
                boolean indicationCondition = state.status == TradeHistoryViewModel.DataStatus.LOADING;
                it = self.getTradeHistoryBinding().indicationView;
                Intrinsics.checkNotNullExpressionValue(it, "binding.indicationView");
                it.setVisibility(indicationCondition ? View.VISIBLE : View.GONE);

                boolean errorCondition = state.status == TradeHistoryViewModel.DataStatus.LOST;
                it = self.getTradeHistoryBinding().loadErrorNotification;
                Intrinsics.checkNotNullExpressionValue(it, "binding.loadErrorNotification");
                it.setVisibility(errorCondition ? View.VISIBLE : View.GONE);
                break;
            }

            // The value is passed unchanged to the callback's own `accept`; this branch adds no
            // casting of the input.
            case 2: {
                ((RequestCallback) target).accept(input);
                break;
            }

            case 3: {
                SelectedAccountModel model = (SelectedAccountModel) target;
                LoginController.LoginState.Authorized state = (LoginController.LoginState.Authorized) input;

                // SELECTED_ACCOUNT is the only key this branch puts into the map it builds from
                // the login result.
                LoginResultKey KEY = LoginResultKey.SELECTED_ACCOUNT;

                Intrinsics.checkNotNullParameter(model, "this$0");
                Intrinsics.checkNotNullParameter(state, "state");

                // The success flag is read before the permissions are scanned, but it is applied
                // only after the map is built, further down.
                LoginResultTO result = state.getResult();
                Intrinsics.checkNotNullParameter(result, "<this>");
                boolean isSuccess = result.isSuccess();

                KeyValuesData data;

                // An empty permissions list skips the scan and yields an empty map. In that case a
                // successful login reaches the missing-value branch below.
                if (result.permissions.keyValues.size() != 0) {
                    HashMap<LoginResultKey, String> map = new HashMap<>();

                    KeyValuesTO kt = result.permissions;
                    Intrinsics.checkNotNullExpressionValue(kt, "permissions");
                    // The permissions are copied into a list and searched for the entry whose key
                    // equals ".selected_account". The loop stops at the first match, so if the key
                    // appears more than once, only its first value is used.
                    List listKt = CollectionsKt.toList(kt);
                    KeyValueTO kvT = null;
                    Iterator input2 = listKt.iterator();
                    while (input2.hasNext()) {
                        Object o3 = input2.next();
                        if (Intrinsics.areEqual(((KeyValueTO) o3).key, ".selected_account")) {
                            kvT = (KeyValueTO) o3;
                            break;
                        }
                    }

                    // If no matching entry exists the map stays empty. The key is only added when
                    // a value was found.
                    if (kvT != null) {
                        String str = kvT.value;
                        Intrinsics.checkNotNullExpressionValue(str, "value.value");
                        map.put(KEY, str);
                    }
                    data = new KeyValuesData(map);
                } else {
                    data = new KeyValuesData(MapsKt.emptyMap());
                }

                // Nothing happens for a failed login. On success the stored value is parsed as a
                // decimal integer: "2" selects index 2, and a non-numeric value makes `parseInt`
                // throw `NumberFormatException`.
                if (isSuccess) {
                    String result2 = data.getKeys().get(KEY);

                    // A successful login without the selected-account entry throws
                    // `IllegalStateException` instead of leaving the previous index.
                    if (result2 != null) {
                        model.setSelectedIndex(Integer.parseInt(result2));
                    } else {
                        String message = "";
                        throw new IllegalStateException(message.toString());
                    }
                }
                break;
            }

            case 4: {
                ItemChangeListener $this$asRxConsumer = (ItemChangeListener) target;
                IndicationState indicationState = (IndicationState) input;

                Intrinsics.checkNotNullParameter($this$asRxConsumer, "$this$asRxConsumer");

                // Active and Idle are singletons matched by equality. Active shows the indication
                // for the state's type and Idle hides it. Any other indication state is ignored.
                if (Intrinsics.areEqual(indicationState, IndicationState.Active.INSTANCE)) {
                    $this$asRxConsumer.showIndication(indicationState.type);
                } else if (Intrinsics.areEqual(indicationState, IndicationState.Idle.INSTANCE)) {
                    $this$asRxConsumer.hideIndication(indicationState.type);
                }
                break;
            }

            // The emitted value is not read. Every emission resets the error subject to the login
            // Idle state, so subscribers of that subject see Idle after each event on this stream.
            case 5: {
                PipestoneClientModelImpl self = (PipestoneClientModelImpl) target;

                Intrinsics.checkNotNullParameter(self, "this$0");

                self.errorSubject.onNext(LoginController.LoginState.Idle.INSTANCE);
                break;
            }

            case 6: {
                // Each emitted list is re-published into the holder's order-list subject, so that
                // subject's subscribers receive the same list reference.
                OrderListHolder self = (OrderListHolder) target;
                List list = (List) input;
                Intrinsics.checkNotNullParameter(self, "this$0");
                Intrinsics.checkNotNullExpressionValue(list, "it");

                self.orderListState.onNext(list);
                break;
            }

            // Navigation directions are handed straight to the coordinator's `navigateTo`. The
            // same one-line delegation is used for kinds 8, 22, 23, 24, 27 and 28, each for its
            // own coordinator type.
            case 7: {
                MainFlowCoordinator self = (MainFlowCoordinator) target;
                NavigationDirection it = (NavigationDirection) input;
                int defaultFlags = MainFlowCoordinator.DEFAULT_FLAGS;

                self.navigateTo(it);
                break;
            }

            // Same delegation as kind 7, applied to the fingerprint-with-login coordinator.
            case 8: {
                EnterSingleFingerprintWithLoginCoordinator self = (EnterSingleFingerprintWithLoginCoordinator) target;
                NavigationDirection it = (NavigationDirection) input;
                int defaultFlags = EnterSingleFingerprintWithLoginCoordinator.DEFAULT_FLAGS;

                self.navigateTo(it);
                break;
            }

            // Only a Failed scope state whose error is a `SessionExpiredException` asks for a
            // fingerprint by pushing TRUE. Other failures and non-failed states produce no
            // emission.
            case 9: {
                QuickFlowModelImpl self = (QuickFlowModelImpl) target;
                ScopeHolder.State state = (ScopeHolder.State) input;

                Intrinsics.checkNotNullParameter(self, "this$0");

                if (state instanceof ScopeHolder.State.Failed) {
                    Throwable cause = ((ScopeHolder.State.Failed) state).error;
                    if (cause instanceof SessionExpiredException)
                        self.fingerprintRequestSubject.onNext(Boolean.TRUE);
                }
                break;
            }

            // The adapter's backing list is emptied and refilled with the new data in the same
            // order, then a full data-set change is announced, so every visible row is rebound.
            case 10: {
                ItemAdapter $this = (ItemAdapter) target;
                List newData = (List) input;

                Objects.requireNonNull($this);
                Intrinsics.checkNotNullParameter(newData, "newData");

                $this.getData().clear();
                $this.getData().addAll(newData);
                $this.notifyDataSetChanged();
                break;
            }

            // The list is passed to the adapter's own `setItems`; this branch does no copying or
            // checking.
            case 11:
                ((InstrumentListAdapter) target).setItems((List) input);
                break;

            // The three search views are driven from two flags in the search state.
            case 12: {
                BaseSearchInstrumentFragment self = (BaseSearchInstrumentFragment) target;
                SearchResultState state = (SearchResultState) input;

                RecyclerView recyclerView = self.getSearchBinding().searchResult;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.searchResult");

                // Results are visible only when not loading and there are matches. For example,
                // loading=false with noMatches=false shows them, loading=true hides them, and
                // noMatches=true hides them.
                ViewExtensionsKt.setVisible(recyclerView, !state.loading ? !state.noMatches : false);

                ProgressBar progressBar = self.getSearchBinding().searchProgress;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.searchIndication");
                // The progress bar follows `loading` directly and the empty text follows
                // `noMatches`. If both flags are true, both of these views are shown at the same
                // time while the results stay hidden.
                ViewExtensionsKt.setVisible(progressBar, state.loading);

                TextView textView = self.getSearchBinding().searchEmpty;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.noMatches");
                ViewExtensionsKt.setVisible(textView, state.noMatches);
                break;
            }

            // The Boolean value is not read; each emission triggers navigation. An empty
            // order-group id opens the single order details screen, and any non-empty id opens the
            // OCO order details screen.
            case 13: {
                OrderDetailsFlowCoordinatorImpl self = (OrderDetailsFlowCoordinatorImpl) target;
                Boolean it = (Boolean) input;
                int defaultFlags = OrderDetailsFlowCoordinatorImpl.DEFAULT_FLAGS;

                Intrinsics.checkNotNullParameter(self, "this$0");

                String orderGroupId = self.getArgs().getOrderGroupId();
                Intrinsics.checkNotNullExpressionValue(orderGroupId, "args.orderGroupId");

                if (orderGroupId.length() == 0) {
                    self.navigateTo(new NavigationDirection.DXDirection(new ActionOnlyNavDirections(R.id.open_order_details), null));
                } else {
                    self.navigateTo(new NavigationDirection.DXDirection(new ActionOnlyNavDirections(R.id.open_oco_order_details), null));
                }
                break;
            }

            // The Disposable is not read; receiving it is what triggers the check. The mini-chart
            // request is replaced unless it already holds exactly one instrument equal to this
            // scope's symbol.
            case 14: {
                OrderDetailsFlowScope self = (OrderDetailsFlowScope) target;
                Disposable it = (Disposable) input;

                Intrinsics.checkNotNullParameter(self, "this$0");

                // Because the conditions short-circuit, a null request counts as a mismatch. For
                // example, a request for ["A", "B"] is replaced with one for the single symbol,
                // while a request for exactly that symbol is kept and not reissued.
                if (self.getMiniChart().getRequest() == null || ((MiniChartRequestTO) self.getMiniChart().getRequest()).instruments.size() != 1 ||
                        !Intrinsics.areEqual(((MiniChartRequestTO) self.getMiniChart().getRequest()).instruments.get(0), self.instrumentSymbol)) {
                    self.getMiniChart().setRequest(new MiniChartRequestTO(new StringListTO(EntryPoints.q(self.instrumentSymbol))));
                }
                break;
            }

            // Each error message from the stream is wrapped in an error snackbar and shown over
            // this fragment.
            case 15: {
                SingleOrderDetailsFragment self = (SingleOrderDetailsFragment) target;
                ErrorMessage it = (ErrorMessage) input;

                Intrinsics.checkNotNullParameter(self, "this$0");

                StateConsumerTargetsKt.showMessage(self, new ErrorSnackbarMessage(it));
                break;
            }

            // The optional value is ignored; any emission closes the position-details flow by
            // invoking its close callback.
            case 16: {
                PositionDetailsFlowCoordinatorImpl self = (PositionDetailsFlowCoordinatorImpl) target;
                RxOptional it = (RxOptional) input;
                int defaultFlags = PositionDetailsFlowCoordinatorImpl.DEFAULT_FLAGS;

                Intrinsics.checkNotNullParameter(self, "this$0");

                self.closeFlow.invoke();
                break;
            }

            // Same rule as kind 14, but the single instrument is compared with the scope's
            // `subtitle`, and a new request is built when the current one is null, has a different
            // count, or names a different instrument.
            case 17: {
                PositionDetailsFlowScope self = (PositionDetailsFlowScope) target;
                Disposable it = (Disposable) input;

                Intrinsics.checkNotNullParameter(self, "this$0");

                Object value1 = self.getMiniChart();
                Intrinsics.checkNotNullExpressionValue(value1, "<get-miniChart>(...)");
                if (((AssemblerBase) value1).getRequest() == null ||
                        ((MiniChartRequestTO) ((AssemblerBase) value1).getRequest()).instruments.size() != 1 ||
                        !Intrinsics.areEqual(((MiniChartRequestTO) ((AssemblerBase) value1).getRequest()).instruments.get(0), self.subtitle)) {
                    Object value2 = self.getMiniChart();
                    Intrinsics.checkNotNullExpressionValue(value2, "<get-miniChart>(...)");
                    ((AssemblerBase) value2).setRequest(new MiniChartRequestTO(new StringListTO(EntryPoints.q(self.subtitle))));
                }
                break;
            }

            // The whole list is handed to the card view, which replaces its content with it.
            case 18: {
                CardContentView self = (CardContentView) target;
                ArrayList it = (ArrayList) input;

                self.setCardContent(it);
                break;
            }

            // Each state fills the close-by confirmation dialog for two positions: the one being
            // closed and the one it is closed by.
            case 19: {
                PositionCloseByConfirmationDialog self = (PositionCloseByConfirmationDialog) target;
                PositionCloseByConfirmationDialog.State state = (PositionCloseByConfirmationDialog.State) input;

                DialogPositionCloseByConfirmationBinding binding = self.getBinding();

                // Any state received here re-enables confirmation and hides the progress
                // indication.
                binding.confirmButton.setEnabled(true);

                ProgressBar indication = binding.indication;
                Intrinsics.checkNotNullExpressionValue(indication, "indication");
                ViewExtensionsKt.hide(indication);

                // The title is formatted with the code of the first position.
                binding.title.setText(self.getResources().getString(R.string.position_close_by_confirm_title, state.position.code));

                // Both cards are formatted with the precision of the first position's instrument,
                // including the prices of the close-by position.
                int digits = state.position.instrument.precision;

                ConfirmationCardsBinding cards = self.getBinding().cards;

                // Both included layouts are bound from the same cards binding. Each card then gets
                // a prefix text and a neutral-direction formatted price.
                AttachedLayoutBinding first = AttachedLayoutBinding.bind(cards.firstPosition);

                AttachedLayoutBinding second = AttachedLayoutBinding.bind(cards.secondPosition);

                first.positionDescription.setPrefix(self.buildCloseByText(state.position));

                first.positionDescription.setPrefix(self.buildCloseByText(state.position));

                first.positionDescription.setPipsText(TradingFormatUtils.buildFormattedPrice(state.position.price, digits, FormattedPrice.Direction.Neutral));

                // The protections area is hidden only when both take-profit and stop-loss prices
                // are 0. If either one is set, both values are written, so an unset one shows as a
                // formatted zero.
                if (state.position.takeProfit.price == 0 && state.position.stopLoss.price == 0) {

                    ConstraintLayout attachedLayout = first.attachedLayout.orderConfirmationDialogProtections;
                    Intrinsics.checkNotNullExpressionValue(attachedLayout, "attachedLayout.orderConfirmationDialogProtections");
                    ViewExtensionsKt.hide(attachedLayout);
                } else {
                    first.attachedLayout.takeProfitValue.setPipsText(TradingFormatUtils.buildFormattedPrice(state.position.takeProfit.price, digits, FormattedPrice.Direction.Neutral));

                    first.attachedLayout.stopLossValue.setPipsText(TradingFormatUtils.buildFormattedPrice(state.position.stopLoss.price, digits, FormattedPrice.Direction.Neutral));
                }

                second.positionDescription.setPrefix(self.buildCloseByText(state.closeByPosition));

                second.positionDescription.setPipsText(TradingFormatUtils.buildFormattedPrice(state.closeByPosition.price, digits, FormattedPrice.Direction.Neutral));

                // Same protection rule as for the first card, applied to the close-by position:
                // hide when both prices are 0, otherwise format both.
                if (state.closeByPosition.takeProfit.price == 0 && state.closeByPosition.stopLoss.price == 0) {

                    ConstraintLayout attachedLayout = second.attachedLayout.orderConfirmationDialogProtections;
                    Intrinsics.checkNotNullExpressionValue(attachedLayout, "attachedLayout.orderConfirmationDialogProtections");
                    ViewExtensionsKt.hide(attachedLayout);
                } else {
                    second.attachedLayout.takeProfitValue.setPipsText(TradingFormatUtils.buildFormattedPrice(state.closeByPosition.takeProfit.price, digits, FormattedPrice.Direction.Neutral));

                    second.attachedLayout.stopLossValue.setPipsText(TradingFormatUtils.buildFormattedPrice(state.closeByPosition.stopLoss.price, digits, FormattedPrice.Direction.Neutral));
                }
                break;
            }

            // The Disposable is not read; each one received makes the close model refresh.
            case 20: {
                PositionCloseExchangeImpl __this = (PositionCloseExchangeImpl) target;
                Disposable it = (Disposable) input;

                Intrinsics.checkNotNullParameter(__this, "this$0");

                SearchInputContract closeModel = __this.model;
                closeModel.refresh();
                break;
            }

            // The target here is a view binding, not a fragment. Each title content value is
            // written into its content blocks.
            case 21: {
                PositionCloseBinding $binding = (PositionCloseBinding) target;
                TitleContent it = (TitleContent) input;

                int defaultIndex = PositionCloseFragment.DEFAULT_INDEX;

                Intrinsics.checkNotNullParameter($binding, "$binding");

                OrderContentBlocksKt.setContent($binding.contentBlocks, it);
                break;
            }

            case 22: {
                NetPositionDetailsFlowCoordinator self = (NetPositionDetailsFlowCoordinator) target;
                NavigationDirection it = (NavigationDirection) input;
                int defaultFlags = NetPositionDetailsFlowCoordinator.initialIndex;

                self.navigateTo(it);
                break;
            }

            case 23: {
                MenuFlowCoordinator self = (MenuFlowCoordinator) target;
                NavigationDirection it = (NavigationDirection) input;
                int defaultFlags = MenuFlowCoordinator.ZERO;

                self.navigateTo(it);
                break;
            }

            case 24: {
                PortfolioFlowCoordinator self = (PortfolioFlowCoordinator) target;
                NavigationDirection it = (NavigationDirection) input;
                int defaultFlags = PortfolioFlowCoordinator.defaultValue;

                self.navigateTo(it);
                break;
            }

            // The portfolio toolbar is rebuilt from each emitted toolbar state.
            case 25: {
                ToolbarFragment self = (ToolbarFragment) target;
                PortfolioToolbarPresenter.ToolbarState it = (PortfolioToolbarPresenter.ToolbarState) input;
                int defaultFlags = ToolbarFragment.NO_ID;

                Intrinsics.checkNotNullParameter(self, "this$0");

                PortfolioToolbarPresenter portfolioToolbarPresenter = self.toolbar;
                // If the toolbar presenter was never assigned, this throws the
                // uninitialized-property exception instead of continuing with a null presenter.
                if (portfolioToolbarPresenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("toolbar");
                    throw null;
                }

                Intrinsics.checkNotNullExpressionValue(it, "it");
                // The selected-account view gets its sub-state first. Then each of the four
                // buttons takes its own visibility flag from the same state, so they can be shown
                // or hidden independently.
                portfolioToolbarPresenter.selectedAccountView.updateState(it.getSelectedAccountToolbarViewState());

                View button = portfolioToolbarPresenter.expandCollapseButton;
                ViewExtensionsKt.setVisible(button, it.getExpandButtonVisible());

                button = portfolioToolbarPresenter.collapseButton;
                ViewExtensionsKt.setVisible(button, it.getCollapseButtonVisible());

                button = portfolioToolbarPresenter.aggregateButton;
                ViewExtensionsKt.setVisible(button, it.getAggregateButtonVisible());

                button = portfolioToolbarPresenter.singleButton;
                ViewExtensionsKt.setVisible(button, it.getSingleButtonVisible());
                break;
            }

            case 26: {
                BaseViewModeExchange __this = (BaseViewModeExchange) target;
                WatchlistController.WatchlistAction it = (WatchlistController.WatchlistAction) input;

                Intrinsics.checkNotNullParameter(__this, "this$0");

                Intrinsics.checkNotNullExpressionValue(it, "it");
                // The chosen view mode is persisted as its string form in one of two preferences.
                PreferencesViewModeExchange exchange = (PreferencesViewModeExchange) __this;
                // Mode 0 stores the action under the positions-list view mode preference. Any
                // other mode value stores it under the positions view mode preference.
                switch (exchange.getMode()) {
                    case 0: {
                        QuoteStreams preferences = exchange.getUserPreferencesModel().getPrimary();
                        // The primary preferences object must be present; a null one throws here
                        // before anything is written.
                        Intrinsics.checkNotNull(preferences);
                        StringPreference preference = preferences.positionsListViewMode();
                        String mode = it.toString();
                        preference.set(mode);
                        break;
                    }
                    default: {
                        QuoteStreams preferences = exchange.getUserPreferencesModel().getPrimary();
                        Intrinsics.checkNotNull(preferences);
                        StringPreference preference = preferences.positionsViewMode();
                        String mode = it.toString();
                        preference.set(mode);
                        break;
                    }
                }
                break;
            }

            case 27: {
                OrdersFlowCoordinator self = (OrdersFlowCoordinator) target;
                NavigationDirection it = (NavigationDirection) input;
                int defaultIndex = OrdersFlowCoordinator.DEFAULT_INDEX;

                self.navigateTo(it);
                break;
            }

            case 28: {
                SwitchableOrderListFlowCoordinator self = (SwitchableOrderListFlowCoordinator) target;
                NavigationDirection it = (NavigationDirection) input;
                int defaultFlags = SwitchableOrderListFlowCoordinator.DEFAULT_FLAGS;

                self.navigateTo(it);
                break;
            }

            // Handles kind 29. Each confirmation state decides whether the dialog waits, closes,
            // shows one order, shows an OCO pair, or reports an error.
            default: {
                OrderCancelConfirmationDialog self = (OrderCancelConfirmationDialog) target;
                ConfirmationState state = (ConfirmationState) input;

                DialogOrderCancelConfirmationBinding binding = self.getBinding();

                // Idle means a request is in progress: the confirm button is blanked and disabled
                // and the progress indication is shown.
                if (Intrinsics.areEqual(state, ConfirmationState.Idle.INSTANCE)) {
                    binding.confirmButton.setText("");
                    binding.confirmButton.setEnabled(false);
                    ProgressBar progressBar = binding.indication;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "indication");
                    ViewExtensionsKt.show(progressBar);
                } else if (Intrinsics.areEqual(state, ConfirmationState.Closed.INSTANCE)) {
                    self.dismiss();
                } else if (state instanceof ConfirmationState.Confirmation) {
                    // A single-order confirmation re-enables the button, hides the progress
                    // indication, shows only the first description, and puts the symbol into the
                    // title.
                    binding.confirmButton.setEnabled(true);
                    ProgressBar progressBar = binding.indication;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "indication");
                    ViewExtensionsKt.hide(progressBar);

                    TextView description1 = binding.description1;
                    Intrinsics.checkNotNullExpressionValue(description1, "description1");
                    ViewExtensionsKt.show(description1);

                    TextView description2 = binding.description2;
                    Intrinsics.checkNotNullExpressionValue(description2, "description2");
                    ViewExtensionsKt.hide(description2);

                    TextView title = binding.title;
                    Resources resources = self.getResources();
                    Object[] $fmtArgs = new Object[1];
                    $fmtArgs[0] = ((ConfirmationState.Confirmation) state).getSymbol();
                    title.setText(resources.getString(R.string.cancel_order_confirm_title, $fmtArgs));

                    StyledTextHelpersKt.setStyledText(description1, ((ConfirmationState.Confirmation) state).getOrder());
                } else if (state instanceof ConfirmationState.OcoConfirmation) {
                    binding.confirmButton.setEnabled(true);
                    ProgressBar progressBar = binding.indication;
                    Intrinsics.checkNotNullExpressionValue(progressBar, "indication");
                    ViewExtensionsKt.hide(progressBar);

                    TextView description1 = binding.description1;
                    Intrinsics.checkNotNullExpressionValue(description1, "description1");
                    ViewExtensionsKt.show(description1);

                    TextView description2 = binding.description2;
                    Intrinsics.checkNotNullExpressionValue(description2, "description2");
                    ViewExtensionsKt.show(description2);

                    TextView title = binding.title;
                    Resources resources = self.getResources();
                    Object[] $fmtArgs = new Object[1];
                    $fmtArgs[0] = ((ConfirmationState.OcoConfirmation) state).getSymbol();
                    title.setText(resources.getString(R.string.cancel_order_confirm_title, $fmtArgs));

                    StyledTextHelpersKt.setStyledText(description1, ((ConfirmationState.OcoConfirmation) state).getOrder1());
                    StyledTextHelpersKt.setStyledText(description2, ((ConfirmationState.OcoConfirmation) state).getOrder2());
                } else if (state instanceof ConfirmationState.Error) {
                    // On error the message is shown as a snackbar first and then the dialog is
                    // dismissed, so the message stays visible after the dialog closes.
                    ErrorMessage it = ((ConfirmationState.Error) state).getMessage();
                    StateConsumerTargetsKt.showMessage(self, new ErrorSnackbarMessage(it));
                    self.dismiss();
                } else {
                    // Any other confirmation state is rejected with this exception rather than
                    // silently ignored.
                    throw new NoWhenBranchMatchedException();
                }
            }
        }
    }

    /**
     * Each constructor stores its receiver and fixes the matching kind; choosing a constructor is
     * the only way to choose a branch of `accept`.
     */
    public ActionConsumer(AccountBalancesFragment target) {
        this.kind = 0;
        this.target = target;
    }

    public ActionConsumer(TradeHistoryFragment target) {
        this.kind = 1;
        this.target = target;
    }

    public ActionConsumer(PipestoneClientModelImpl target) {
        this.kind = 5;
        this.target = target;
    }

    public ActionConsumer(MainFlowCoordinator target) {
        this.kind = 7;
        this.target = target;
    }

    public ActionConsumer(EnterSingleFingerprintWithLoginCoordinator target) {
        this.kind = 8;
        this.target = target;
    }

    public ActionConsumer(QuickFlowModelImpl target) {
        this.kind = 9;
        this.target = target;
    }

    public ActionConsumer(CardContentView target) {
        this.kind = 18;
        this.target = target;
    }

    public ActionConsumer(BaseSearchInstrumentFragment target) {
        this.kind = 12;
        this.target = target;
    }

    public ActionConsumer(OrderDetailsFlowCoordinatorImpl target) {
        this.kind = 13;
        this.target = target;
    }

    public ActionConsumer(OrderDetailsFlowScope target) {
        this.kind = 14;
        this.target = target;
    }

    public ActionConsumer(SingleOrderDetailsFragment target) {
        this.kind = 15;
        this.target = target;
    }

    public ActionConsumer(PositionDetailsFlowCoordinatorImpl target) {
        this.kind = 16;
        this.target = target;
    }

    public ActionConsumer(PositionDetailsFlowScope target) {
        this.kind = 17;
        this.target = target;
    }

    public ActionConsumer(PositionCloseByConfirmationDialog target) {
        this.kind = 19;
        this.target = target;
    }

    public ActionConsumer(PositionCloseExchangeImpl target) {
        this.kind = 20;
        this.target = target;
    }

    public ActionConsumer(NetPositionDetailsFlowCoordinator target) {
        this.kind = 22;
        this.target = target;
    }

    public ActionConsumer(MenuFlowCoordinator target) {
        this.kind = 23;
        this.target = target;
    }

    public ActionConsumer(PortfolioFlowCoordinator target) {
        this.kind = 24;
        this.target = target;
    }

    public ActionConsumer(BaseViewModeExchange target) {
        this.kind = 26;
        this.target = target;
    }

    public ActionConsumer(OrdersFlowCoordinator target) {
        this.kind = 27;
        this.target = target;
    }

    public ActionConsumer(SwitchableOrderListFlowCoordinator target) {
        this.kind = 28;
        this.target = target;
    }

    /**
     * Kind 29 has no case label of its own; the default branch of `accept` handles it.
     */
    public ActionConsumer(OrderCancelConfirmationDialog target) {
        this.kind = 29;
        this.target = target;
    }

    public ActionConsumer(OrderListHolder target) {
        this.kind = 6;
        this.target = target;
    }

    public ActionConsumer(ToolbarFragment target) {
        this.kind = 25;
        this.target = target;
    }

    public ActionConsumer(ItemAdapter target) {
        this.kind = 10;
        this.target = target;
    }

    public ActionConsumer(SelectedAccountModel target) {
        this.kind = 3;
        this.target = target;
    }

    public ActionConsumer(InstrumentListAdapter target) {
        this.kind = 11;
        this.target = target;
    }

    public ActionConsumer(ItemChangeListener target) {
        this.kind = 4;
        this.target = target;
    }

    /**
     * Kind 2 only delegates to the callback's own `accept`, so this consumer adds no behaviour of
     * its own for it.
     */
    public ActionConsumer(RequestCallback target) {
        this.kind = 2;
        this.target = target;
    }

    /**
     * Kind 21 keeps a view binding rather than a fragment or coordinator and writes title content
     * into its content blocks.
     */
    public ActionConsumer(PositionCloseBinding target) {
        this.kind = 21;
        this.target = target;
    }
}
