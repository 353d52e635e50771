/*
 * One class serves as many small RxJava functions, predicates and actions. Each shared static
 * instance carries a kind code, and apply, test and run switch on it. apply maps transfer objects
 * and view states to view data, lists or navigation directions, and test serves the filter
 * instances. Kinds without an explicit case take the default branch: in apply that is kinds 8, 22,
 * 23 and 29, and in test it is every kind except 8.
 */
package app.core;

import androidx.navigation.ActionOnlyNavDirections;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.transport.accounts.AccountDataKtKt;
import com.fenvetro.dxmarket.client.ui.autorized.base.DetailsProtectionView;
import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO;
import com.fenvetro.pipestone.api.util.ListTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;

public final class SelectorMapper implements Function, Filter, Action {
	
	public static final SelectorMapper pairToAccount = new SelectorMapper(0);
	
	public static final SelectorMapper pairToOrder = new SelectorMapper(1);
	
	public static final SelectorMapper miniChartToQuote = new SelectorMapper(2);
	
	public static final SelectorMapper accountsToList = new SelectorMapper(3);
	
	public static final SelectorMapper orderResponseToOrder = new SelectorMapper(4);
	
	public static final SelectorMapper listToArrayList = new SelectorMapper(5);
	
	public static final SelectorMapper orderToInstrument = new SelectorMapper(6);
	
	public static final SelectorMapper orderToProtection = new SelectorMapper(7);
	
	public static final SelectorMapper emptyHolderFilter = new SelectorMapper(8);
	
	public static final SelectorMapper miniChartToState = new SelectorMapper(9);
	
	public static final SelectorMapper positionToFlags = new SelectorMapper(10);
	
	public static final SelectorMapper positionToInstrument = new SelectorMapper(11);
	
	public static final SelectorMapper positionToDetails = new SelectorMapper(12);
	
	public static final SelectorMapper accountToData = new SelectorMapper(13);
	
	public static final SelectorMapper positionToProtectionDetails = new SelectorMapper(14);
	
	public static final SelectorMapper accountDataToId = new SelectorMapper(15);
	
	public static final SelectorMapper positionDataToValue = new SelectorMapper(16);
	
	public static final SelectorMapper wrapInHolder = new SelectorMapper(17);
	
	public static final SelectorMapper sizeStateToSize = new SelectorMapper(18);
	
	public static final SelectorMapper positionDataToFormattedAmount = new SelectorMapper(19);
	
	public static final SelectorMapper positionDataToAmount = new SelectorMapper(20);
	
	public static final SelectorMapper navigationAction = new SelectorMapper(21);
	
	public static final SelectorMapper loginStateFilter = new SelectorMapper(22);
	
	public static final SelectorMapper noOpAction = new SelectorMapper(23);
	
	public static final SelectorMapper accountIdSelector = new SelectorMapper(24);
	
	public static final SelectorMapper menuAction = new SelectorMapper(25);
	
	public static final SelectorMapper identityHolder = new SelectorMapper(26);
	
	public static final SelectorMapper filterDemoAccounts = new SelectorMapper(27);
	
	public static final SelectorMapper modelToAccountData = new SelectorMapper(28);
	
	public static final SelectorMapper modelToRows = new SelectorMapper(29);
	
	// selects which mapping, filter or action this instance performs
	public final int kind;
	
	/**
	 * Any int is accepted; a value outside the listed cases lands in the default branch of test
	 * and apply.
	 */
	public SelectorMapper(int kind) {
		this.kind = kind;
	}
	
	/**
	 * Kind 8 passes an RxOptional only when it holds no value; any other kind reads the input as a
	 * LoginController.LoginState and passes only Invalid or Idle states.
	 */
	@Override
	public boolean test(Object t) {
		boolean b = true;
		switch (this.kind) {
			default:
				LoginController.LoginState it0 = (LoginController.LoginState) t;
				Intrinsics.checkNotNullParameter(it0, "it");
				b = it0 instanceof LoginController.LoginState.Invalid || it0 instanceof LoginController.LoginState.Idle;
				break;
			case 8:
				RxOptional it1 = (RxOptional) t;
				Intrinsics.checkNotNullParameter(it1, "it");
				b = !it1.getHasValue();
				break;
		}
		return b;
	}
	
	/**
	 * Each case casts the input to the type its kind expects and runs an Intrinsics non-null
	 * check, so a null input throws NullPointerException and a wrong type throws
	 * ClassCastException.
	 */
	@Override
	public Object apply(Object t0) {
		Object r = null;
		switch (this.kind) {
			// Kinds 0 and 1 split a Pair; for Pair(a, b), kind 0 returns a and kind 1 returns b.
			case 0:
				Pair it = (Pair) t0;
				Intrinsics.checkNotNullParameter(it, "it");
				r = it.getFirst();
				break;
			case 1:
				Pair it1 = (Pair) t0;
				Intrinsics.checkNotNullParameter(it1, "it");
				r = it1.getSecond();
				break;
			// Kinds 2 and 9 produce the same thing: the response wrapped in a MiniChartQuote.
			case 2:
				MiniChartResponseTO it2 = (MiniChartResponseTO) t0;
				Intrinsics.checkNotNullParameter(it2, "it");
				r = new MiniChartQuote(it2);
				if (r == null) {
					MiniChartQuote val = new MiniChartQuote(new MiniChartResponseTO());
					r = val;
				}
				break;
			// Copies the accounts ListTO into a Kotlin List; a null accounts field fails the
			// expression check.
			case 3:
				AccountsResponseTO it3 = (AccountsResponseTO) t0;
				Intrinsics.checkNotNullParameter(it3, "it");
				ListTO<AccountTO> accounts = it3.accounts;
				Intrinsics.checkNotNullExpressionValue(accounts, "it.accounts");
				r = CollectionsKt.toList(accounts);
				break;
			// Returns the orders field as it is, with no copy and no null check, unlike kind 3.
			case 4:
				OrderResponseTO it4 = (OrderResponseTO) t0;
				Intrinsics.checkNotNullParameter(it4, "it");
				r = it4.orders;
				break;
			// General form of kind 3: any ListTO copied into a List.
			case 5:
				ListTO it5 = (ListTO) t0;
				Intrinsics.checkNotNullParameter(it5, "it");
				r = CollectionsKt.toList(it5);
				break;
			// Converts the order's instrument with PriceFormatter.toInstrument; kind 11 does the
			// same for a position.
			case 6:
				OrderTO it6 = (OrderTO) t0;
				Intrinsics.checkNotNullParameter(it6, "it");
				InstrumentTO orderInstrument = it6.instrument;
				Intrinsics.checkNotNullExpressionValue(orderInstrument, "it.instrument");
				r = PriceFormatter.toInstrument(orderInstrument);
				break;
			// Builds protection view content from stop loss, take profit and instrument. All three
			// must be non-null or the checks throw. Kind 14 repeats this for a position.
			case 7:
				OrderTO order = (OrderTO) t0;
				Intrinsics.checkNotNullParameter(order, "it");
				ProtectionOrderTO stopLoss = order.stopLoss;
				Intrinsics.checkNotNullExpressionValue(stopLoss, "it.stopLoss");
				ProtectionOrderTO takeProfit = order.takeProfit;
				Intrinsics.checkNotNullExpressionValue(takeProfit, "it.takeProfit");
				InstrumentTO instrument = order.instrument;
				Intrinsics.checkNotNullExpressionValue(instrument, "it.instrument");
				r = new DetailsProtectionView.ProtectionStateContent(stopLoss, takeProfit, instrument);
				break;
			case 9:
				MiniChartResponseTO it7 = (MiniChartResponseTO) t0;
				Intrinsics.checkNotNullParameter(it7, "it");
				r = new MiniChartQuote(it7);
				if (r == null) {
					MiniChartQuote val = new MiniChartQuote(new MiniChartResponseTO());
					r = val;
				}
				break;
			// Reduces a position to just its attached-orders and close-by-positions flags.
			case 10:
				PositionTO it8 = (PositionTO) t0;
				Intrinsics.checkNotNullParameter(it8, "it");
				boolean canHaveAttachedOrders = it8.canHaveAttachedOrders;
				boolean hasCloseByPositions = it8.hasCloseByPositions;
				r = new PositionFlags(canHaveAttachedOrders, hasCloseByPositions);
				break;
			case 11:
				PositionTO position = (PositionTO) t0;
				Intrinsics.checkNotNullParameter(position, "it");
				InstrumentTO it9 = position.instrument;
				Intrinsics.checkNotNullExpressionValue(it9, "it.instrument");
				r = PriceFormatter.toInstrument(it9);
				break;
			// Maps the whole position through PriceFormatter.toPosition.
			case 12:
				PositionTO position1 = (PositionTO) t0;
				Intrinsics.checkNotNullParameter(position1, "it");
				r = PriceFormatter.toPosition(position1);
				break;
			// Converts the account transfer object to the app's AccountData.
			case 13:
				AccountTO accountTO = (AccountTO) t0;
				Intrinsics.checkNotNullParameter(accountTO, "it");
				r = AccountDataKtKt.toData(accountTO);
				break;
			case 14:
				PositionTO position2 = (PositionTO) t0;
				Intrinsics.checkNotNullParameter(position2, "it");
				ProtectionOrderTO stopLoss0 = position2.stopLoss;
				Intrinsics.checkNotNullExpressionValue(stopLoss0, "it.stopLoss");
				ProtectionOrderTO takeProfit0 = position2.takeProfit;
				Intrinsics.checkNotNullExpressionValue(takeProfit0, "it.takeProfit");
				InstrumentTO instrument0 = position2.instrument;
				Intrinsics.checkNotNullExpressionValue(instrument0, "it.instrument");
				r = new DetailsProtectionView.ProtectionStateContent(stopLoss0, takeProfit0, instrument0);
				break;
			// Kinds 15 and 24 both return the account id.
			case 15:
				AccountData accountData = (AccountData) t0;
				Intrinsics.checkNotNullParameter(accountData, "it");
				r = accountData.getId();
				break;
			// Returns the position's code.
			case 16:
				PositionData positionData = (PositionData) t0;
				Intrinsics.checkNotNullParameter(positionData, "it");
				r = positionData.getCode();
				break;
			// Wraps a Result2 in an RxOptional, the same type that kind 8 in test checks for
			// emptiness.
			case 17:
				Result2 it10 = (Result2) t0;
				Intrinsics.checkNotNullParameter(it10, "it");
				r = new RxOptional<>(it10);
				break;
			// Pulls only the position size out of the size view-model state.
			case 18:
				PositionSizeViewModel.State it11 = (PositionSizeViewModel.State) t0;
				Intrinsics.checkNotNullParameter(it11, "it");
				r = it11.getPositionSize();
				break;
			// A decimal size is formatted as its absolute value, so -2.5 becomes 2.5 before
			// formatOrDash. Any other Amount is replaced by NotAvailableAmount.INSTANCE first.
			case 19:
				PositionData positionData0 = (PositionData) t0;
				Intrinsics.checkNotNullParameter(positionData0, "positionData");
				Amount that = positionData0.getSize();
				Amount shown;
				if (that instanceof DecimalValue) {
					BigDecimal decimal = ((DecimalValue) that).decimal;
					shown = PriceFormatter.absoluteValue(new DecimalValue(decimal));
				} else {
					shown = NotAvailableAmount.INSTANCE;
				}
				r = PriceFormatter.formatOrDash(shown);
				break;
			// Unformatted counterpart of kind 19: the raw size with its sign kept.
			case 20:
				PositionData positionData1 = (PositionData) t0;
				Intrinsics.checkNotNullParameter(positionData1, "it");
				r = positionData1.getSize();
				break;
			// Maps a details state to a navigation direction. Empty shows the indication screen,
			// and net or plain position details open their screens with account id, code and
			// instrument symbol. Any other state throws NoWhenBranchMatchedException.
			case 21:
				PositionDetailsView.DetailsState it12 = (PositionDetailsView.DetailsState) t0;
				Intrinsics.checkNotNullParameter(it12, "it");
				NavigationDirection that1;
				if (Intrinsics.areEqual(it12, PositionDetailsView.DetailsState.Empty.INSTANCE)) {
					that1 = DxExtensionsKt.getDx(new ActionOnlyNavDirections(R.id.show_indication));
				} else if (it12 instanceof PositionDetailsView.DetailsState.NetPositionDetails) {
					PositionDetailsView.DetailsState.NetPositionDetails netDetails = (PositionDetailsView.DetailsState.NetPositionDetails) it12;
					int accountId = netDetails.getAccountId();
					String code = netDetails.getCode();
					String instrumentSymbol = netDetails.getInstrumentSymbol();
					// Net position details are wrapped as SingleInstance, unlike plain position
					// details below which go through dx.
					OpenNetPositionDetailsDirections nav = new OpenNetPositionDetailsDirections(accountId, code, instrumentSymbol, null);
					that1 = new NavigationDirection.DXSingleInstanceDirection(nav);
				} else {
					if (!(it12 instanceof PositionDetailsView.DetailsState.PositionDetails)) {
						throw new NoWhenBranchMatchedException();
					}
					PositionDetailsView.DetailsState.PositionDetails details = (PositionDetailsView.DetailsState.PositionDetails) it12;
					int accountId0 = details.getAccountId();
					String code0 = details.getCode();
					String instrumentSymbol0 = details.getInstrumentSymbol();
					that1 = DxExtensionsKt.getDx(new OpenPositionDetailsDirections(accountId0, code0, instrumentSymbol0, null));
				}
				r = that1;
				break;
			case 24:
				AccountData accountData1 = (AccountData) t0;
				Intrinsics.checkNotNullParameter(accountData1, "it");
				r = accountData1.getId();
				break;
			// Maps each menu state to its destination. Period and ChartType pass their int value
			// to the balances and trade history directions. An unmatched state throws
			// NoWhenBranchMatchedException.
			case 25:
				MenuModel.MenuState it13 = (MenuModel.MenuState) t0;
				Intrinsics.checkNotNullParameter(it13, "it");
				NavigationDirection that2;
				if (Intrinsics.areEqual(it13, MenuModel.MenuState.Menu.INSTANCE)) {
					ActionOnlyNavDirections nav1 = new ActionOnlyNavDirections(R.id.open_menu);
					// The menu itself is opened as SingleInstance; every other menu state goes
					// through dx.
					that2 = new NavigationDirection.DXSingleInstanceDirection(nav1);
				} else if (Intrinsics.areEqual(it13, MenuModel.MenuState.AccountDetails.INSTANCE)) {
					that2 = DxExtensionsKt.getDx(new ActionOnlyNavDirections(R.id.open_account_details));
				} else if (it13 instanceof MenuModel.MenuState.Period) {
					int periodValue = ((MenuModel.MenuState.Period) it13).value;
					that2 = DxExtensionsKt.getDx(new OpenAccountBalancesDirections(periodValue, null));
				} else if (Intrinsics.areEqual(it13, MenuModel.MenuState.Settings.INSTANCE)) {
					that2 = DxExtensionsKt.getDx(new ActionOnlyNavDirections(R.id.open_settings));
				} else if (Intrinsics.areEqual(it13, MenuModel.MenuState.Indication.INSTANCE)) {
					that2 = DxExtensionsKt.getDx(new ActionOnlyNavDirections(R.id.show_indication));
				} else if (Intrinsics.areEqual(it13, MenuModel.MenuState.CurrencySelector.INSTANCE)) {
					that2 = DxExtensionsKt.getDx(new ActionOnlyNavDirections(R.id.open_currency_selector));
				} else if (Intrinsics.areEqual(it13, MenuModel.MenuState.News.INSTANCE)) {
					that2 = DxExtensionsKt.getDx(new ActionOnlyNavDirections(R.id.open_news));
				} else {
					if (!(it13 instanceof MenuModel.MenuState.ChartType)) {
						throw new NoWhenBranchMatchedException();
					}
					int typeValue = ((MenuModel.MenuState.ChartType) it13).value;
					that2 = DxExtensionsKt.getDx(new OpenTradeHistoryDirections(typeValue, null));
				}
				r = that2;
				break;
			// Identity mapping; the only effect is the non-null check.
			case 26:
				AccountData accountData2 = (AccountData) t0;
				Intrinsics.checkNotNullParameter(accountData2, "it");
				r = accountData2;
				break;
			// Builds a new list and leaves the input untouched; an empty input gives an empty
			// result.
			case 27:
				Iterable<?> it14 = (List) t0;
				Intrinsics.checkNotNullParameter(it14, "it");
				ArrayList destination = new ArrayList<>();
				for (Object element : it14) {
					// Keeps the current account only, in the original order; every element must be an
					// AccountSummary or the cast throws.
					if (((AccountSummary) element).isCurrent()) {
						destination.add(element);
					}
				}
				r = destination;
				break;
			// Extracts the account data from the reevaluation state.
			case 28:
				ReevaluationState it16 = (ReevaluationState) t0;
				Intrinsics.checkNotNullParameter(it16, "it");
				r = it16.getAccountData();
				break;
			// Builds one currency row per available currency and marks as selected the one equal
			// to the display currency. For example, currencies USD and EUR with EUR displayed give
			// rows (false, USD) and (true, EUR), each with its description. The list is presized
			// by collectionSizeOrDefault, which uses 10 when the iterable is not a Collection.
			default:
				ReevaluationState reevaluationState = (ReevaluationState) t0;
				Intrinsics.checkNotNullParameter(reevaluationState, "model");
				Iterable availableCurrencies = reevaluationState.getAvailableCurrencies();
				int size = CollectionsKt.collectionSizeOrDefault(availableCurrencies, 10);
				ArrayList list0 = new ArrayList<>(size);
				for (ReevaluationCurrency currency : (Iterable<ReevaluationCurrency>) availableCurrencies) {
					boolean selected = Intrinsics.areEqual(currency, reevaluationState.getDisplayCurrency());
					String code1 = currency.getCode();
					String description = currency.getDescription();
					list0.add(new CurrencyViewHolder.CurrencyItem(selected, code1, description));
				}
				return list0;
		}
		return r;
	}

	/**
	 * The Action form does nothing for any kind.
	 */
	@Override
	public void run() {}
}
