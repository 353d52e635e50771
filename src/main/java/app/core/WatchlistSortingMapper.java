package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.WatchlistSortingDescriptor;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;
import io.reactivex.functions.BiFunction;

/**
 * The watchlist sorting combiners of StateMapper (its kinds 13 and 14), split out so the watchlist
 * screens build without the other screens' states StateMapper reads: the watchlists are sorted by
 * the sort position their id has among the descriptors.
 */
public final class WatchlistSortingMapper
        implements BiFunction<List<WatchlistScreenData>, List<WatchlistSortingDescriptor>, List<WatchlistScreenData>> {
    /** Kind 13, for WatchlistsViewModel. */
    public static final WatchlistSortingMapper watchlistsSorter = new WatchlistSortingMapper(0);
    /** Kind 14, for AllWatchlistsPresenter2. */
    public static final WatchlistSortingMapper screenDataSorter = new WatchlistSortingMapper(1);

    public final int kind;

    public WatchlistSortingMapper(int kind) {
        this.kind = kind;
    }

    // Builds an id-to-sortPosition map, with a minimum capacity of 16, and sorts the list with it.
    // A later descriptor with the same id overwrites an earlier one.
    @Override
    @SuppressWarnings("unchecked")
    public List<WatchlistScreenData> apply(List<WatchlistScreenData> obj, List<WatchlistSortingDescriptor> obj2) {
        List list11 = (List) obj;
        List list12 = (List) obj2;
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list12, 10));
        Map linkedHashMap = new LinkedHashMap(capacity >= 16 ? capacity : 16);
        Iterator it7 = list12.iterator();
        while (it7.hasNext()) {
            WatchlistSortingDescriptor watchlistSortingDescriptor = (WatchlistSortingDescriptor) it7.next();
            linkedHashMap.put(watchlistSortingDescriptor.getId(), watchlistSortingDescriptor.getSortPosition());
        }
        if (this.kind == 0) {
            return CollectionsKt.sortedWith(list11, new WatchlistComparator(linkedHashMap));
        }
        return CollectionsKt.sortedWith(list11, new WatchlistComparator2(linkedHashMap));
    }
}
