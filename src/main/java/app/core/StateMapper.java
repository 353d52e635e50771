/*
 * Combines two reactive inputs into one value for many different screens, as an RxJava BiFunction.
 * Each constructor records its owner object and a kind code, and apply switches on that code,
 * casts the owner and both arguments to the types that code expects, and builds the result.
 * Several cases also write into the owner (account lists, saved sizes, current state, enabled
 * flags, modifiable content), so calling apply changes owner state as well as returning a value.
 * Arguments of the wrong type for the constructed kind throw ClassCastException.
 */
package app.core;

import android.content.res.Resources;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.transport.accounts.CashType;
import com.fenvetro.dxmarket.client.transport.accounts.PlatformType;
import com.fenvetro.dxmarket.client.transport.accounts.StakeType;
import com.fenvetro.dxmarket.client.transport.events.EventDataMapper;
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.BaseSearchInstrumentExchange;
import com.fenvetro.dxmarket.client.ui.autorized.base.instrument.search.InstrumentItemMapper;
import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.close.PositionCloseExchangeImpl;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netOrders.NetOrdersWidgetExchangeImpl;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.InputQuantityState;
import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.OneClickTradingView;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.WatchlistSortingDescriptor;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.base.EditWatchlistExchangeImplInstruments11;
import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.events.EventTO;
import com.fenvetro.mobile.dxplatform.api.events.EventsResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.pipestone.api.util.ListTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.sequences.SequencesKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.BiFunction;

public final class StateMapper implements BiFunction {
    /**
     * Selects the branch of apply; each constructor sets a fixed value from 1 to 15, and apply's
     * default branch serves 15.
     */
    public final int kind;
    /**
     * Object the selected branch casts back to the constructor's parameter type; branches read
     * from it and some write to it.
     */
    public final Object owner;

    public StateMapper(Resources owner) {
        kind = 5;
        this.owner = owner;
    }

    public StateMapper(BaseSearchInstrumentExchange owner) {
        kind = 3;
        this.owner = owner;
    }

    public StateMapper(PositionCloseExchangeImpl owner) {
        kind = 6;
        this.owner = owner;
    }

    public StateMapper(NetOrdersWidgetExchangeImpl owner) {
        kind = 9;
        this.owner = owner;
    }

    public StateMapper(InputQuantityModel owner) {
        kind = 10;
        this.owner = owner;
    }

    public StateMapper(WatchlistsRepository owner) {
        kind = 12;
        this.owner = owner;
    }

    public StateMapper(ChangePriceState owner) {
        kind = 4;
        this.owner = owner;
    }

    public StateMapper(WatchlistsViewModel owner) {
        kind = 13;
        this.owner = owner;
    }

    public StateMapper(WatchlistEditor2 owner) {
        kind = 15;
        this.owner = owner;
    }

    public StateMapper(EventsFeedSource owner) {
        kind = 1;
        this.owner = owner;
    }

    public StateMapper(ContextPositionPresenter owner) {
        kind = 7;
        this.owner = owner;
    }

    public StateMapper(AccountCashBalanceModel owner) {
        kind = 8;
        this.owner = owner;
    }

    public StateMapper(AllWatchlistsPresenter2 owner) {
        kind = 14;
        this.owner = owner;
    }

    public StateMapper(OneClickTradingViewModel2 owner) {
        kind = 11;
        this.owner = owner;
    }

    public StateMapper(AccountTileViewModel owner) {
        kind = 2;
        this.owner = owner;
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        PositionCloseSelectorExchangeImpl.ActionItem createActionItem;
        Object accountScreenData;
        int i2 = this.kind;
        // num holds -1, passed in cases 2 and 4 in place of a changeColor result for the label
        // pieces that get no computed colour.
        Integer num = -1;
        // obj3 stays null unless case 9 finds a matching order, so null there means no match.
        Object obj3 = null;
        // i4 is case 12's found flag: 0 until a watchlist with the requested id is seen, then 1.
        int i4 = 0;
        switch (i2) {
            case 1:
                EventsFeedSource eventsFeedSource = (EventsFeedSource) this.owner;
                EventsResponseTO eventsResponseTO = (EventsResponseTO) obj;
                List list2 = (List) obj2;
                Intrinsics.checkNotNullParameter(eventsFeedSource, "this$0");
                Intrinsics.checkNotNullParameter(eventsResponseTO, "eventResponse");
                Intrinsics.checkNotNullParameter(list2, "accounts");
                // The provider's account list is cleared and refilled in place rather than
                // replaced, so every holder of that same list object sees the new accounts.
                EventTextProvider eventTextProvider = eventsFeedSource.resourceStrings;
                eventTextProvider.accounts.clear();
                eventTextProvider.accounts.addAll(list2);
                ListTO<EventTO> listTO = eventsResponseTO.events;
                Intrinsics.checkNotNullExpressionValue(listTO, "eventResponse.events");
                // Events are mapped lazily through a sequence with an EventDataMapper bound to the
                // feed source, then collected in their original order; lastEventTime is carried
                // over unchanged.
                return new EventResponseData((List) SequencesKt.toList(SequencesKt.map(CollectionsKt.asSequence(listTO), new EventDataMapper(eventsFeedSource))), eventsResponseTO.lastEventTime);
            case 2:
                AccountTileViewModel accountTileViewModel = (AccountTileViewModel) this.owner;
                PositionData positionData = (PositionData) obj;
                AccountData accountData = (AccountData) obj2;
                Intrinsics.checkNotNullParameter(accountTileViewModel, "this$0");
                Intrinsics.checkNotNullParameter(positionData, "position");
                Intrinsics.checkNotNullParameter(accountData, "account");
                // First row: the signed position size as text, coloured by changeColor for that
                // amount.
                Amount amount = positionData.getSize();
                String c = PriceFormatter.formatOrDash(amount);
                Pair pair2 = new Pair(new TextViewState.Label.TextLabel(c), Integer.valueOf(accountTileViewModel.changeColor(amount)));
                int i5 = R.string.position_details_neutral;
                ArrayList labels = new ArrayList();
                labels.add(pair2);
                TextViewState textViewState = new TextViewState(labels, null);
                Amount amount2 = positionData.getSize();
                BigDecimal bigDecimal = BigDecimal.ZERO;
                Intrinsics.checkNotNullExpressionValue(bigDecimal, "ZERO");
                // The sign of the size picks the direction label: above zero gives long, below
                // zero short, and exactly zero keeps the neutral default; a size of -3 yields
                // position_details_short.
                int compareTo = amount2.compareTo(new DecimalValue(bigDecimal));
                if (compareTo != 0) {
                    if (compareTo > 0) {
                        i5 = R.string.position_details_long;
                    } else {
                        i5 = R.string.position_details_short;
                    }
                }
                ArrayList labels2 = new ArrayList();
                labels2.add(new Pair(new TextViewState.Label.ResourceLabel(i5), Integer.valueOf(accountTileViewModel.changeColor(amount2))));
                TextViewState textViewState2 = new TextViewState(labels2, null);
                // Fill price uses the instrument's pip count for its decimals and is built with
                // the Neutral direction whatever the position's sign.
                FormattedPrice p = TradingFormatUtils.INSTANCE.buildFormattedDecimal(positionData.getPrice(), positionData.getInstrument().getPipCount(), FormattedPrice.Direction.Neutral);
                String string = accountTileViewModel.getResources().getString(R.string.position_details_fill_price);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.st\u2026ition_details_fill_price)");
                Amount amount3 = positionData.getFpl();
                String str = accountData.getAccountCurrency().getCurrencyCode();
                // The profit/loss row has three pieces: the coloured fpl amount, a space, then the
                // account currency code; the last two get the -1 value instead of a computed
                // colour.
                ArrayList labels3 = new ArrayList();
                Pair pair3 = new Pair(new TextViewState.Label.TextLabel(PriceFormatter.formatOrDash(amount3)), Integer.valueOf(accountTileViewModel.changeColor(amount3)));
                labels3.add(pair3);
                Pair pair4 = new Pair(new TextViewState.Label.TextLabel(" "), num);
                labels3.add(pair4);
                Intrinsics.checkNotNullParameter(str, "text");
                Pair pair5 = new Pair(new TextViewState.Label.TextLabel(str), num);
                labels3.add(pair5);
                TextViewState textViewState3 = new TextViewState(labels3, null);
                String string2 = accountTileViewModel.getResources().getString(R.string.position_details_profit_loss);
                Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.st\u2026tion_details_profit_loss)");
                // Argument order matters: size row, direction row, formatted price and its title,
                // then the value row and its title.
                return new TitleContent(textViewState, textViewState2, p, string, textViewState3, string2);
            case 3:
                BaseSearchInstrumentExchange baseSearchInstrumentExchange = (BaseSearchInstrumentExchange) this.owner;
                InstrumentSearch.SearchState searchState = (InstrumentSearch.SearchState) obj;
                List list3 = (List) obj2;
                Intrinsics.checkNotNullParameter(baseSearchInstrumentExchange, "this$0");
                Intrinsics.checkNotNullParameter(searchState, "response");
                Intrinsics.checkNotNullParameter(list3, "watchlistContent");
                // Only HasResult yields items; each instrument goes through an
                // InstrumentItemMapper given the exchange, this state and the watchlist content,
                // keeping result order.
                if (searchState instanceof InstrumentSearch.SearchState.HasResult) {
                    return SequencesKt.toList(SequencesKt.map(CollectionsKt.asSequence(((InstrumentSearch.SearchState.HasResult) searchState).getInstruments()), new InstrumentItemMapper(baseSearchInstrumentExchange, searchState, list3)));
                }
                // Typing and Submitted states and the Empty singleton all give an empty list; any
                // other SearchState subtype throws NoWhenBranchMatchedException.
                if (!(searchState instanceof InstrumentSearch.SearchState.Typing) && !(searchState instanceof InstrumentSearch.SearchState.Submitted)) {
                    if (Intrinsics.areEqual(searchState, InstrumentSearch.SearchState.Empty.INSTANCE)) {
                        return EmptyList.INSTANCE;
                    }
                    throw new NoWhenBranchMatchedException();
                }
                return EmptyList.INSTANCE;
            case 4:
                // Same layout as case 2 but for an order: size and direction come from the order
                // converted through PriceFormatter.toOrder.
                ChangePriceState changePriceState = (ChangePriceState) this.owner;
                AccountTO accountTO = (AccountTO) obj;
                OrderTO orderTO = (OrderTO) obj2;
                Intrinsics.checkNotNullParameter(changePriceState, "this$0");
                Intrinsics.checkNotNullParameter(accountTO, "$noName_0");
                Intrinsics.checkNotNullParameter(orderTO, "order");
                Amount amount4 = PriceFormatter.toOrder(orderTO).getSize();
                String c2 = PriceFormatter.formatOrDash(amount4);
                Pair pair6 = new Pair(new TextViewState.Label.TextLabel(c2), Integer.valueOf(changePriceState.getChangeColor(amount4)));
                int i6 = R.string.position_details_neutral;
                ArrayList labels4 = new ArrayList();
                labels4.add(pair6);
                TextViewState textViewState4 = new TextViewState(labels4, null);
                Amount amount5 = PriceFormatter.toOrder(orderTO).getSize();
                BigDecimal bigDecimal2 = BigDecimal.ZERO;
                Intrinsics.checkNotNullExpressionValue(bigDecimal2, "ZERO");
                // Zero, positive and negative order sizes map to neutral, long and short exactly
                // as in case 2; a size of 10 gives position_details_long.
                int compareTo2 = amount5.compareTo(new DecimalValue(bigDecimal2));
                if (compareTo2 != 0) {
                    if (compareTo2 > 0) {
                        i6 = R.string.position_details_long;
                    } else {
                        i6 = R.string.position_details_short;
                    }
                }
                ArrayList labels5 = new ArrayList();
                labels5.add(new Pair(new TextViewState.Label.ResourceLabel(i6), Integer.valueOf(changePriceState.getChangeColor(amount5))));
                TextViewState textViewState5 = new TextViewState(labels5, null);
                // Price decimals come from the order instrument's precision rather than a pip
                // count.
                FormattedPrice o = TradingFormatUtils.buildFormattedPrice(orderTO.price, orderTO.instrument.precision, FormattedPrice.Direction.Neutral);
                String string3 = changePriceState.getResources().getString(R.string.position_details_fill_price);
                Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(R.st\u2026ition_details_fill_price)");
                // The last row is the order type's name as plain text with the -1 colour value,
                // titled with the order_type string.
                String str2 = orderTO.type.name;
                Intrinsics.checkNotNullExpressionValue(str2, "order.type.name()");
                Pair pair7 = new Pair(new TextViewState.Label.TextLabel(str2), num);
                ArrayList labels6 = new ArrayList();
                labels6.add(pair7);
                String string4 = changePriceState.getResources().getString(R.string.order_type);
                Intrinsics.checkNotNullExpressionValue(string4, "resources.getString(R.string.order_type)");
                return new TitleContent(textViewState4, textViewState5, o, string3, new TextViewState(labels6, null), string4);
            case 5:
                Resources resources = (Resources) this.owner;
                PositionData positionData2 = (PositionData) obj;
                List list4 = (List) obj2;
                Intrinsics.checkNotNullParameter(resources, "$resources");
                Intrinsics.checkNotNullParameter(positionData2, "pos");
                Intrinsics.checkNotNullParameter(list4, "closeType");
                // One action item per section, in the same order; collectionSizeOrDefault presizes
                // the list to the section count, using 10 only for iterables that are not
                // collections.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list4, 10));
                Iterator it2 = list4.iterator();
                while (it2.hasNext()) {
                    PositionCloseSelectorExchangeImpl.Section section = (PositionCloseSelectorExchangeImpl.Section) it2.next();
                    // EmptySection becomes a PositionAction titled close_position carrying the
                    // position, LoadingSection becomes a CloseAction titled
                    // ab_position_close_by_title, and any other section throws
                    // NoWhenBranchMatchedException, failing the whole result.
                    if (Intrinsics.areEqual(section, PositionCloseSelectorExchangeImpl.EmptySection.Companion.getInstance())) {
                        String string5 = resources.getString(R.string.close_position);
                        Intrinsics.checkNotNullExpressionValue(string5, "resources.getString(R.string.close_position)");
                        createActionItem = new PositionCloseSelectorExchangeImpl.PositionAction(string5, positionData2);
                    } else if (Intrinsics.areEqual(section, PositionCloseSelectorExchangeImpl.LoadingSection.Companion.getInstance())) {
                        String string6 = resources.getString(R.string.ab_position_close_by_title);
                        Intrinsics.checkNotNullExpressionValue(string6, "resources.getString(R.st\u2026_position_close_by_title)");
                        createActionItem = new PositionCloseSelectorExchangeImpl.CloseAction(string6);
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                    arrayList.add(createActionItem);
                }
                return arrayList;
            case 6:
                PositionCloseExchangeImpl positionCloseExchangeImpl = (PositionCloseExchangeImpl) this.owner;
                String str3 = (String) obj;
                PositionData positionData3 = (PositionData) obj2;
                Intrinsics.checkNotNullParameter(positionCloseExchangeImpl, "this$0");
                Intrinsics.checkNotNullParameter(str3, "positionSize");
                Intrinsics.checkNotNullParameter(positionData3, "position");
                Amount amount6 = positionData3.getSize();
                Amount absoluteSize;
                // Only a DecimalValue size is turned into a magnitude; its absolute value is taken
                // so short and long positions show the same number, and any other Amount becomes
                // NotAvailableAmount.
                if (amount6 instanceof DecimalValue) {
                    BigDecimal bigDecimal3 = ((DecimalValue) amount6).decimal;
                    absoluteSize = PriceFormatter.absoluteValue(new DecimalValue(bigDecimal3));
                } else {
                    absoluteSize = NotAvailableAmount.INSTANCE;
                }
                String c3 = PriceFormatter.formatOrDash(absoluteSize);
                // Empty input, or input equal to the formatted full size, returns just that size;
                // otherwise both are joined, so a full size formatted as 5 with input 2 gives "2
                // of 5".
                if ((str3.length() == 0) || Intrinsics.areEqual(str3, c3)) {
                    return c3;
                }
                return str3 + " of " + c3;
            case 7:
                ContextPositionPresenter contextPositionPresenter = (ContextPositionPresenter) this.owner;
                String str4 = (String) obj;
                PositionSizeViewModel.PositionSizeOptions positionSizeOptions = (PositionSizeViewModel.PositionSizeOptions) obj2;
                Intrinsics.checkNotNullParameter(contextPositionPresenter, "this$0");
                Intrinsics.checkNotNullParameter(str4, "positionSize");
                Intrinsics.checkNotNullParameter(positionSizeOptions, "options");
                // Before returning, the entered size is pushed into the presenter's model and
                // stored along with the options, so later presenter code sees the values of this
                // latest emission.
                contextPositionPresenter.model.setPositionSize(str4);
                contextPositionPresenter.savedValue = str4;
                contextPositionPresenter.inputListener = positionSizeOptions;
                return new PositionSizeViewModel.State(str4, positionSizeOptions);
            case 8:
                AccountCashBalanceModel accountCashBalanceModel = (AccountCashBalanceModel) this.owner;
                List list5 = (List) obj;
                AccountData accountData2 = (AccountData) obj2;
                Intrinsics.checkNotNullParameter(accountCashBalanceModel, "this$0");
                Intrinsics.checkNotNullParameter(list5, "accounts");
                Intrinsics.checkNotNullParameter(accountData2, "current");
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list5, 10));
                Iterator it3 = list5.iterator();
                while (it3.hasNext()) {
                    AccountData accountData3 = (AccountData) it3.next();
                    // An account is marked current when its id equals the current account's id.
                    boolean z = accountData3.getId() == accountData2.getId();
                    // CASH accounts get CashAccountScreenData including multi-currency metrics;
                    // every other cash type, null included, becomes MarginAccountScreenData
                    // without them.
                    if (accountData3.getCashType() == CashType.CASH) {
                        int i7 = accountData3.getId();
                        String str5 = accountData3.getCode();
                        String str6 = accountData3.getAccountCurrency().getCurrencyCode();
                        String str7 = accountData3.getDisplayCurrency().getCurrencyCode();
                        // True when account and display currency are equal by equals.
                        boolean b = Intrinsics.areEqual(accountData3.getAccountCurrency(), accountData3.getDisplayCurrency());
                        PlatformType platformType = accountData3.getPlatformType();
                        StakeType stakeType = accountData3.getStakeType();
                        List<AccountMetric> list6 = accountData3.getAccountMetrics();
                        List<MultiCurrencyMetrics> list7 = accountData3.getMultiCurrencyMetrics();
                        accountScreenData = new CashAccountScreenData(i7, z, str5, str6, str7, b, platformType, stakeType, list6, list7);
                    } else {
                        int i8 = accountData3.getId();
                        String str8 = accountData3.getCode();
                        String str9 = accountData3.getAccountCurrency().getCurrencyCode();
                        String str10 = accountData3.getDisplayCurrency().getCurrencyCode();
                        boolean b2 = Intrinsics.areEqual(accountData3.getAccountCurrency(), accountData3.getDisplayCurrency());
                        PlatformType platformType2 = accountData3.getPlatformType();
                        StakeType stakeType2 = accountData3.getStakeType();
                        List<AccountMetric> list8 = accountData3.getAccountMetrics();
                        accountScreenData = new MarginAccountScreenData(i8, z, str8, str9, str10, b2, platformType2, stakeType2, list8);
                    }
                    arrayList2.add(accountScreenData);
                }
                // The mapped list is copied into a fresh list by toList before returning.
                return CollectionsKt.toList(arrayList2);
            case 9:
                NetOrdersWidgetExchangeImpl netOrdersWidgetExchangeImpl = (NetOrdersWidgetExchangeImpl) this.owner;
                List list9 = (List) obj;
                String str11 = (String) obj2;
                Objects.requireNonNull(netOrdersWidgetExchangeImpl);
                // Scans a copy of the incoming orders and stops at the first whose symbol equals
                // the widget's instrument symbol; later orders with the same symbol are ignored.
                Iterator it4 = CollectionsKt.toList(list9).iterator();
                while (true) {
                    if (!it4.hasNext()) {
                        break;
                    }
                    Object next2 = it4.next();
                    if (Intrinsics.areEqual(((AggregatedOrder) next2).getSymbol(), netOrdersWidgetExchangeImpl.getInstrumentSymbol())) {
                        obj3 = next2;
                        break;
                    }
                }
                AggregatedOrder aggregatedOrder2 = (AggregatedOrder) obj3;
                // No match falls back to AggregatedOrder.EMPTY, so the pair's first element is not
                // null here.
                if (aggregatedOrder2 == null) {
                    AggregatedOrder aggregatedOrder3 = AggregatedOrder.EMPTY;
                    aggregatedOrder2 = AggregatedOrder.EMPTY;
                }
                // The second input string is passed through unchanged beside the chosen order.
                return new Pair(aggregatedOrder2, str11);
            case 10:
                InputQuantityModel inputQuantityModel = (InputQuantityModel) this.owner;
                InputQuantityState inputQuantityState = (InputQuantityState) obj;
                InputQuantityState inputQuantityState2 = (InputQuantityState) obj2;
                Intrinsics.checkNotNullParameter(inputQuantityModel, "this$0");
                Intrinsics.checkNotNullParameter(inputQuantityState, "model");
                Intrinsics.checkNotNullParameter(inputQuantityState2, "userQuantity");
                // Merges the two states: hint, error state and input type come from the model
                // state and only the quantity from the user's state; the merged state is stored as
                // currentState before being returned.
                InputQuantityState quantityState = new InputQuantityState(inputQuantityState.getDefaultValueHint(), inputQuantityState.getErrorState(), inputQuantityState2.getQuantity(), inputQuantityState.getInputType());
                inputQuantityModel.currentState = quantityState;
                return quantityState;
            case 11:
                OneClickTradingViewModel2 oneClickTradingViewModel2 = (OneClickTradingViewModel2) this.owner;
                QuoteData quoteData = (QuoteData) obj;
                Boolean bool = (Boolean) obj2;
                Intrinsics.checkNotNullParameter(oneClickTradingViewModel2, "this$0");
                Intrinsics.checkNotNullParameter(quoteData, "quote");
                Intrinsics.checkNotNullParameter(bool, "oneClickEnabled");
                // The latest enabled flag is stored on the view model before the view state is
                // built.
                oneClickTradingViewModel2.isEnabled = bool;
                boolean booleanValue = bool.booleanValue();
                boolean z2 = booleanValue;
                OrderInfo quoteInfo = quoteData.getInstrumentData();
                boolean z3 = quoteInfo.getTradeStatus();
                // The third flag is true only when the enabled input and defaultEnabled are both
                // set; enabled true with defaultEnabled false gives false, while the second flag
                // still reports true.
                if (!(booleanValue && oneClickTradingViewModel2.defaultEnabled)) {
                    z2 = false;
                }
                FormattedPrice bidPrice = quoteData.getBid();
                FormattedPrice askPrice = quoteData.getAsk();
                String c4 = PriceFormatter.formatOrDash(quoteData.getSpread());
                // Trade status from the instrument data comes first, then the two flags, the bid
                // and ask as supplied, and the spread formatted by formatOrDash.
                return new OneClickTradingView.State(z3, booleanValue, z2, bidPrice, askPrice, c4);
            case 12:
                WatchlistsRepository watchlistsRepository = (WatchlistsRepository) this.owner;
                List list10 = (List) obj;
                int intValue = ((Integer) obj2).intValue();
                Objects.requireNonNull(watchlistsRepository);
                // The loop does not stop at a match, so every watchlist is visited; i4 ends as 1
                // if any has the requested id.
                Iterator it5 = list10.iterator();
                while (true) {
                    if (it5.hasNext()) {
                        if (((RawWatchlist) it5.next()).getId() == intValue) {
                            i4 = 1;
                        }
                    } else {
                        break;
                    }
                }
                // Falls back to the first watchlist when the requested one is absent
                if (i4 == 0) {
                    // An empty list always reaches get(0) here and throws
                    // IndexOutOfBoundsException.
                    intValue = ((RawWatchlist) list10.get(0)).getId();
                }
                ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list10, 10));
                Iterator it6 = list10.iterator();
                while (it6.hasNext()) {
                    RawWatchlist rawWatchlist = (RawWatchlist) it6.next();
                    // Entries keep list order and selection is by id equality, so for requested id
                    // 7 every watchlist with id 7 is marked selected.
                    arrayList3.add(new WatchlistScreenData(rawWatchlist.getName(), rawWatchlist.getId() == intValue, rawWatchlist.getType(), rawWatchlist.getId()));
                }
                return arrayList3;
            case 13:
                WatchlistsViewModel watchlistsViewModel = (WatchlistsViewModel) this.owner;
                List list11 = (List) obj;
                List list12 = (List) obj2;
                Objects.requireNonNull(watchlistsViewModel);
                // The id-to-sort-position map is sized from the descriptor count but never below
                // 16; a repeated id keeps the sort position of its last descriptor.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list12, 10));
                Map linkedHashMap = new LinkedHashMap(capacity >= 16 ? capacity : 16);
                Iterator it7 = list12.iterator();
                while (it7.hasNext()) {
                    WatchlistSortingDescriptor watchlistSortingDescriptor = (WatchlistSortingDescriptor) it7.next();
                    linkedHashMap.put(watchlistSortingDescriptor.getId(), watchlistSortingDescriptor.getSortPosition());
                }
                // sortedWith returns a new list and leaves the input list unchanged;
                // WatchlistComparator, given the map, decides the order.
                return CollectionsKt.sortedWith(list11, new WatchlistComparator(linkedHashMap));
            case 14:
                AllWatchlistsPresenter2 allWatchlistsPresenter2 = (AllWatchlistsPresenter2) this.owner;
                List list13 = (List) obj;
                List list14 = (List) obj2;
                Objects.requireNonNull(allWatchlistsPresenter2);
                int capacity2 = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list14, 10));
                Map linkedHashMap2 = new LinkedHashMap(capacity2 >= 16 ? capacity2 : 16);
                Iterator it8 = list14.iterator();
                while (it8.hasNext()) {
                    WatchlistSortingDescriptor watchlistSortingDescriptor2 = (WatchlistSortingDescriptor) it8.next();
                    linkedHashMap2.put(watchlistSortingDescriptor2.getId(), watchlistSortingDescriptor2.getSortPosition());
                }
                // Same as case 13, but WatchlistComparator2 decides the order.
                return CollectionsKt.sortedWith(list13, new WatchlistComparator2(linkedHashMap2));
            default:
                // Reached only for kind 15, the one code no earlier case handles.
                WatchlistEditor2 watchlistEditor2 = (WatchlistEditor2) this.owner;
                List list15 = (List) obj;
                List list16 = (List) obj2;
                Intrinsics.checkNotNullParameter(watchlistEditor2, "this$0");
                Intrinsics.checkNotNullParameter(list15, "content");
                Intrinsics.checkNotNullParameter(list16, "modified");
                // Only a size difference between the incoming content and the modified list resets
                // the editor's modifiable content; 5 items against 5 keeps the current edits,
                // while 6 against 5 reloads all 6.
                if (list15.size() != list16.size()) {
                    watchlistEditor2.getModifiableContent().clear();
                    watchlistEditor2.getModifiableContent().addAll(list15);
                }
                // The result is built from the editor's modifiable content, not directly from
                // either input, mapped item by item in order.
                return SequencesKt.toList(SequencesKt.map(CollectionsKt.asSequence(watchlistEditor2.getModifiableContent()), new EditWatchlistExchangeImplInstruments11(watchlistEditor2)));
        }
    }
}
