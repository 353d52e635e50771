/*
 * Checks the mappers behind the watchlist tabs. FILTER_BY_TYPE keeps the public watchlists,
 * StateMapper orders them by saved sorting descriptors, and WRAP_PUBLIC_LIST wraps them for the
 * public tab. FIND_SELECTED_WATCHLIST_TYPE and WATCHLIST_TYPE_ORDINAL together give the pager tab
 * of the active watchlist.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.WatchlistSortingDescriptor;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class WatchlistStateMapperTest {
    private final WatchlistScreenData gold = new WatchlistScreenData("Gold", false, WatchlistType.PUBLIC, 1);
    private final WatchlistScreenData mine = new WatchlistScreenData("Mine", true, WatchlistType.PRIVATE, 2);
    private final WatchlistScreenData fx = new WatchlistScreenData("FX", false, WatchlistType.PUBLIC, 3);

    @Test
    @SuppressWarnings("unchecked")
    public void publicTabListsPublicWatchlistsInTheSavedOrder() throws Exception {
        List<WatchlistScreenData> all = Arrays.asList(gold, mine, fx);
        // Mine is private, so only Gold and FX remain, in list order.
        List<WatchlistScreenData> publicOnly = TradingHoursStateMapper.FILTER_BY_TYPE.apply(all);
        // Going by the result below, id 1 (Gold) is saved at position 1 and id 3 (FX) at position
        // 0, so FX comes first.
        List<WatchlistSortingDescriptor> saved = Arrays.asList(
                new WatchlistSortingDescriptor(1, 1), new WatchlistSortingDescriptor(3, 0));

        // StateMapper's kind 14 only checks its owner (the public tab's presenter) is there.
        Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        // allocateInstance creates the presenter without running any constructor, so all its
        // fields keep their default values.
        Object presenter = unsafe.getType().getMethod("allocateInstance", Class.class).invoke(unsafe.get(null), AllWatchlistsPresenter2.class);
        List<WatchlistScreenData> sorted = (List<WatchlistScreenData>) new StateMapper((AllWatchlistsPresenter2) presenter).apply(publicOnly, saved);

        PublicWatchlistState state = TradingHoursStateMapper.WRAP_PUBLIC_LIST.apply(sorted);
        assertEquals(Arrays.asList(fx, gold), state.getWatchlists());
    }

    @Test
    public void pagerOpensOnTheTabOfTheCurrentWatchlist() throws Exception {
        // Mine is the only watchlist marked active, so its type, PRIVATE, is the one picked.
        WatchlistType type = TradingHoursStateMapper.FIND_SELECTED_WATCHLIST_TYPE.apply(Arrays.asList(gold, mine, fx));

        assertEquals(WatchlistType.PRIVATE, type);
        // PRIVATE maps to 1, the tab index the pager opens on.
        assertEquals(Integer.valueOf(1), TradingHoursStateMapper.WATCHLIST_TYPE_ORDINAL.apply(type));
    }
}
