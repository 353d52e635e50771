/*
 * Checks the watchlist tab's routing. Content from a WatchlistEditViewModel goes through
 * TradingHoursStateMapper's two functions into navigation directions, and WatchlistEditRelay
 * states go through a SwitchingAdapter into routes. actionOf unwraps either kind of
 * NavigationDirection to its action id, so the tests compare ids only.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import com.taldalin.dx.R;

import io.reactivex.subjects.PublishSubject;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import java.lang.reflect.Field;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.WatchlistFlowCoordinator;

/** The watchlist tab shows the full watchlist once it has loaded and follows its routes. */
public class FullWatchlistRoutingTest {

    /**
     * Any other direction kind fails the second cast with ClassCastException.
     */
    private static int actionOf(NavigationDirection direction) {
        if (direction instanceof NavigationDirection.DXSingleInstanceDirection) {
            return ((NavigationDirection.DXSingleInstanceDirection) direction).getNav().getActionId();
        }
        return ((NavigationDirection.DXDirection) direction).getNav().getActionId();
    }

    @Test
    public void theIndicationGivesWayToTheWatchlistOnceContentLoads() {
        PublishSubject<Optional<List<MiniChartData>>> loaded = PublishSubject.create();
        WatchlistEditViewModel model = new WatchlistEditViewModel(loaded);
        // startWith puts an empty Optional first, so the first direction is the indication before
        // anything loads; the values list keeps growing as the subject emits.
        List<NavigationDirection> seen = model.getState()
                .map(SessionState.State::getContent)
                .startWith(new Optional.None<>())
                .map(TradingHoursStateMapper.OPTIONAL_TO_DESTINATION)
                .map(TradingHoursStateMapper.NAV_FROM_INDICATION)
                .test().values();

        // An empty list still counts as loaded: Some, not None, is what selects the watchlist.
        loaded.onNext(new Optional.Some<>(Collections.emptyList()));

        assertEquals(R.id.show_indication, actionOf(seen.get(0)));
        assertEquals(R.id.show_watchlist, actionOf(seen.get(1)));
    }

    @Test
    public void theTabRoutesAddInstrumentAndAccountDetails() throws Exception {
        WatchlistEditRelay relay = new WatchlistEditRelay();
        // SwitchingAdapter's kind 5 only checks its owner (the tab's coordinator) is there.
        Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        // allocateInstance makes a WatchlistFlowCoordinator without running its constructor, so
        // all its fields stay at their default values.
        Object coordinator = unsafe.getType().getMethod("allocateInstance", Class.class).invoke(unsafe.get(null), WatchlistFlowCoordinator.class);
        SwitchingAdapter mapper = new SwitchingAdapter((WatchlistFlowCoordinator) coordinator);
        List<WatchlistEditContract.WatchlistEditState> seen = relay.getState().test().values();

        // Confirm emits the first state and cancel the second, read back as seen indexes 0 and 1.
        relay.onConfirm();
        relay.onCancel();

        assertEquals(R.id.open_add_instrument, actionOf((NavigationDirection) mapper.apply(seen.get(0))));
        assertEquals(R.id.open_account_details, actionOf((NavigationDirection) mapper.apply(seen.get(1))));
    }
}
