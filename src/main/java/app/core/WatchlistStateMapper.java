package app.core;

import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleJust;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

/**
 * The watchlist mappers of TradingHoursStateMapper (its kinds 6, 7, 11 to 15, 17 to 21 and 23),
 * split out so the watchlist screens build without the other kinds. The kind numbers are the hub's.
 */
public final class WatchlistStateMapper<T, R> implements Function<T, R> {
    public final int kind;

    public WatchlistStateMapper(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final R apply(T value) {
        return (R) map(value);
    }

    private Object map(Object o) {
        try {
            // Shared by branches: case 6 falls back to this type, and case 21 keeps only entries
            // of this type.
            WatchlistType defaultType = WatchlistType.PUBLIC;
            WatchlistType selectedType = null;
            // Stays 0 unless case 7 sees ordinal 0.
            int pageIndex = 0;
            switch (this.kind) {
            // Returns the type of the first active entry. It is PUBLIC when the list is empty or
            // no entry is active.
            case 6: {
                Iterable listScreenData = (List) o;
                Intrinsics.checkNotNullParameter(listScreenData, "listScreenData");
                Iterator iterator3 = listScreenData.iterator();
                Object next4;
                do {
                    if (!iterator3.hasNext()) {
                        next4 = null;
                        break;
                    }
                    next4 = iterator3.next();
                } while (!((WatchlistScreenData) next4).isActive());
                WatchlistScreenData watchlistScreenData = (WatchlistScreenData) next4;
                if (watchlistScreenData != null) {
                    selectedType = watchlistScreenData.getType();
                }
                return selectedType != null ? selectedType : defaultType;
            }
            // Ordinal 0 maps to page 1 and ordinal 1 to page 0. Any other ordinal throws
            // NoWhenBranchMatchedException.
            case 7: {
                WatchlistType watchlistType2 = (WatchlistType) o;
                Intrinsics.checkNotNullParameter(watchlistType2, "it");
                int ordinal = watchlistType2.ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        throw new NoWhenBranchMatchedException();
                    }
                } else {
                    pageIndex = 1;
                }
                return pageIndex;
            }
            case 11: {
                PrivateWatchlistState privateWatchlistState = (PrivateWatchlistState) o;
                Intrinsics.checkNotNullParameter(privateWatchlistState, "it");
                return privateWatchlistState.getWatchlists();
            }
            case 12: {
                List p2 = (List) o;
                Intrinsics.checkNotNullParameter(p2, "it");
                return new PrivateWatchlistState(p2);
            }
            // A failure becomes an error Single instead of being thrown here. A success is wrapped
            // in a Single of the converted screen data.
            case 13: {
                ActionResult result = (ActionResult) o;
                Intrinsics.checkNotNullParameter(result, "result");
                Single single;
                if (result instanceof ActionResult.Failure) {
                    single = Single.error(((ActionResult.Failure) result).getError());
                } else {
                    if (!(result instanceof ActionResult.Success)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    WatchlistScreenData screenData = TradingUtils.INSTANCE.toWatchlistScreenData(
                            (WatchlistDescriptionData) ((ActionResult.Success) result).getValue());
                    single = new SingleJust<>(screenData);
                }
                return single;
            }
            // Keeps the PRIVATE entries in their original order.
            case 14: {
                Iterable iterable2 = (List) o;
                Intrinsics.checkNotNullParameter(iterable2, "listScreenData");
                ArrayList list3 = new ArrayList<>();
                for (Object watchlistScreenData2 : iterable2) {
                    if (((WatchlistScreenData) watchlistScreenData2).getType() == WatchlistType.PRIVATE) {
                        list3.add(watchlistScreenData2);
                    }
                }
                return list3;
            }
            // A failure's exception is rethrown as is, even when checked, through the catch below.
            // Kind 20 is the same.
            case 15:
            case 20: {
                ActionResult result2 = (ActionResult) o;
                Intrinsics.checkNotNullParameter(result2, "it");
                if (result2 instanceof ActionResult.Failure) {
                    throw ((ActionResult.Failure) result2).getError();
                }
                if (!(result2 instanceof ActionResult.Success)) {
                    throw new NoWhenBranchMatchedException();
                }
                return TradingUtils.INSTANCE.toWatchlistScreenData(
                        (WatchlistDescriptionData) ((ActionResult.Success) result2).getValue());
            }
            // true maps to Loading and false to Loaded.
            case 17: {
                Boolean isLoaded = (Boolean) o;
                Intrinsics.checkNotNullParameter(isLoaded, "isLoaded");
                return isLoaded.booleanValue() ? PortfolioStateContract.PortfolioState.Loading.INSTANCE
                        : PortfolioStateContract.PortfolioState.Loaded.INSTANCE;
            }
            case 18: {
                List p3 = (List) o;
                Intrinsics.checkNotNullParameter(p3, "it");
                return new PublicWatchlistState(p3);
            }
            // A copy as a new editable watchlist: id 0 and the editable flag set, name, active
            // flag and instruments kept.
            case 19: {
                WatchlistWithInstruments2 watchlistWithInstruments = (WatchlistWithInstruments2) o;
                Intrinsics.checkNotNullParameter(watchlistWithInstruments, "it");
                WatchlistDescriptionData description = watchlistWithInstruments.getWatchlistDescriptionData();
                return new WatchlistWithInstruments2(
                        new WatchlistDescriptionData(0, description.getName(), true, description.getActive()),
                        watchlistWithInstruments.getInstruments());
            }
            // Keeps only PUBLIC entries, through defaultType.
            case 21: {
                Iterable iterable4 = (List) o;
                Intrinsics.checkNotNullParameter(iterable4, "listScreenData");
                ArrayList list4 = new ArrayList<>();
                for (Object watchlistScreenData3 : iterable4) {
                    if (((WatchlistScreenData) watchlistScreenData3).getType() == defaultType) {
                        list4.add(watchlistScreenData3);
                    }
                }
                return list4;
            }
            default: {
                PublicWatchlistState publicWatchlistState = (PublicWatchlistState) o;
                Intrinsics.checkNotNullParameter(publicWatchlistState, "it");
                return publicWatchlistState.getWatchlists();
            }
            }
        } catch (Throwable thrown) {
            // Rethrows the same throwable unchanged, without wrapping it.
            throw rethrowUnchecked(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final WatchlistStateMapper<List<WatchlistScreenData>, WatchlistType> FIND_SELECTED_WATCHLIST_TYPE = new WatchlistStateMapper<>(6);
    public static final WatchlistStateMapper<WatchlistType, Integer> WATCHLIST_TYPE_ORDINAL = new WatchlistStateMapper<>(7);
    public static final WatchlistStateMapper<PrivateWatchlistState, List<WatchlistScreenData>> WATCHLIST_FRAGMENT_ITEMS = new WatchlistStateMapper<>(11);
    public static final WatchlistStateMapper<List<WatchlistScreenData>, PrivateWatchlistState> WRAP_PRIVATE_LIST = new WatchlistStateMapper<>(12);
    public static final WatchlistStateMapper<ActionResult<WatchlistDescriptionData>, Single<WatchlistScreenData>> RESULT_TO_SCREEN_DATA = new WatchlistStateMapper<>(13);
    public static final WatchlistStateMapper<List<WatchlistScreenData>, List<WatchlistScreenData>> FILTER_PRIVATE = new WatchlistStateMapper<>(14);
    public static final WatchlistStateMapper<ActionResult<WatchlistDescriptionData>, WatchlistScreenData> UNWRAP_RESULT = new WatchlistStateMapper<>(15);
    public static final WatchlistStateMapper<Boolean, PortfolioStateContract.PortfolioState> LOADING_TO_STATE = new WatchlistStateMapper<>(17);
    public static final WatchlistStateMapper<List<WatchlistScreenData>, PublicWatchlistState> WRAP_PUBLIC_LIST = new WatchlistStateMapper<>(18);
    public static final WatchlistStateMapper<WatchlistWithInstruments2, WatchlistWithInstruments2> COPY_WITH_FLAG = new WatchlistStateMapper<>(19);
    public static final WatchlistStateMapper<ActionResult<WatchlistDescriptionData>, WatchlistScreenData> UNWRAP_RESULT_2 = new WatchlistStateMapper<>(20);
    public static final WatchlistStateMapper<List<WatchlistScreenData>, List<WatchlistScreenData>> FILTER_BY_TYPE = new WatchlistStateMapper<>(21);
    public static final WatchlistStateMapper<PublicWatchlistState, List<WatchlistScreenData>> PUBLIC_ITEMS = new WatchlistStateMapper<>(23);
}
