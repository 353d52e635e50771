package app.core;

import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentTO;
import com.fenvetro.pipestone.api.util.StringListTO;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Function;

/**
 * The watchlist mappers of ResponseMapper (its kinds 9 and 10), split out so the watchlist feeds
 * build without the other kinds.
 */
public final class WatchlistResponseMapper implements Function {
    public static final WatchlistResponseMapper watchlistMapper = new WatchlistResponseMapper(0);
    public static final WatchlistResponseMapper watchlistWithContentMapper = new WatchlistResponseMapper(1);

    public final int kind;

    public WatchlistResponseMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        switch (this.kind) {
            case 0:
                WatchlistTO it11 = (WatchlistTO) value;
                Intrinsics.checkNotNullParameter(it11, "it");
                return PriceFormatter.toWatchlist(it11);
            default:
                WatchlistWithContentResponseTO it12 = (WatchlistWithContentResponseTO) value;
                Intrinsics.checkNotNullParameter(it12, "it");
                WatchlistWithContentTO watchlistWithContentTO = it12.watchlistWithContent;
                Intrinsics.checkNotNullExpressionValue(watchlistWithContentTO, "it.watchlistWithContentTO");
                WatchlistTO watchlistTO4 = watchlistWithContentTO.watchlist;
                Intrinsics.checkNotNullExpressionValue(watchlistTO4, "watchlist");
                WatchlistDescriptionData description2 = PriceFormatter.toWatchlist(watchlistTO4);
                StringListTO stringListTO = watchlistWithContentTO.content;
                Intrinsics.checkNotNullExpressionValue(stringListTO, "content");
                // The watchlist content is passed through as the raw list of instrument strings.
                List instrumentsData = CollectionsKt.toList(stringListTO);
                return new WatchlistWithInstruments2(description2, instrumentsData);
        }
    }
}
