/*
 * RxJava Function that plays three roles picked by kind, which together build a watchlist screen
 * stream. Kind 0 loads a watchlist and flat-maps it through kind 1, which loads quotes for the
 * instruments. It then maps the results through kind 2 into row items and attaches the original
 * screen data; any kind other than 0 or 1 formats rows. All three roles share the owner's
 * repository, schedulers and context.
 */
package app.core;

import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import io.reactivex.Observable;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistWithInstruments;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableMap;

public final class WatchlistMapper implements Function {

    public final int kind;
    public final WatchlistDependencies owner;

    public WatchlistMapper(WatchlistDependencies watchlistDependencies, int i) {
        this.kind = i;
        this.owner = watchlistDependencies;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                WatchlistWithInstruments data = (WatchlistWithInstruments) obj;
                // The request carries the watchlist id, its name, a flag that is true only for
                // PRIVATE watchlists, and the instruments. In flatMap, false means errors are not
                // delayed, and Integer.MAX_VALUE puts no limit on concurrent inner quote streams.
                Observable stream = owner.repository.loadWatchlist(new WatchlistRequest(data.getWatchlist().getId(), data.getWatchlist().getName(),
                                data.getWatchlist().getType() == WatchlistType.PRIVATE, data.getInstruments()))
                        .observeOn(owner.repository.scheduler())
                        .flatMap(new WatchlistMapper(owner, 1), false, Integer.MAX_VALUE);
                WatchlistMapper rowsMapper = new WatchlistMapper(owner, 2);
                Objects.requireNonNull(stream);
                // Wrapping in ObservableMap twice applies row formatting and then data attachment,
                // in that order, to each emission.
                ObservableMap mapped = new ObservableMap<>(stream, rowsMapper);
                ScreenDataAttacher attacher = new ScreenDataAttacher(data);
                return new ObservableMap<>(mapped, attacher);
            }
            case 1: {
                WatchlistWithInstruments2 watchlistWithInstruments = (WatchlistWithInstruments2) obj;
                // Quote results are moved to the background scheduler before kind 2 formats them.
                return owner.repository.loadQuotes(watchlistWithInstruments.getInstruments())
                        .observeOn(owner.schedulers.background());
            }
            default: {
                Iterable iterable = (List) obj;
                // collectionSizeOrDefault sizes the list from the iterable when it is a
                // collection, otherwise starting at 10.
                ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (WatchlistRowData row : (Iterable<WatchlistRowData>) iterable) {
                    Pair<QuoteTO, ChartTO> quoteAndChart = row.quoteAndChart;
                    FormattedPrice bid = row.bid;
                    FormattedPrice ask = row.ask;
                    String symbol = row.symbol.toString();
                    CharSequence description = row.description;
                    Amount percent = row.percent;
                    CharSequence percentText;
                    // A DecimalValue percent is formatted with the "0.00" pattern and an empty
                    // fallback, then gets a "%" suffix; any other Amount shows the dash string
                    // resource.
                    if (percent instanceof DecimalValue) {
                        Objects.requireNonNull((DecimalValue) percent);
                        percentText = PriceFormatter.formatOrDefault(percent, "0.00", "") + "%";
                    } else {
                        percentText = owner.context.getText(com.taldalin.dx.R.string.dash);
                    }
                    // selectBySign chooses among the neutral, positive and negative colours from
                    // the same row.percent, whether or not it is a DecimalValue.
                    PriceChangeColor direction = PriceFormatter.selectBySign(row.percent, PriceChangeColor.Neutral.INSTANCE,
                            PriceChangeColor.Positive.INSTANCE, PriceChangeColor.Negative.INSTANCE);
                    list.add(new WatchlistItemData(quoteAndChart, bid, ask, symbol, description, direction, percentText));
                }
                // The result is a fresh list copy, so later changes to the working list do not
                // reach subscribers.
                return CollectionsKt.toList(list);
            }
        }
    }

}
