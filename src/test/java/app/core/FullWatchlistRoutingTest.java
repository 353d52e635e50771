package app.core;

import static org.junit.Assert.assertEquals;

import com.taldalin.dx.R;

import io.reactivex.subjects.PublishSubject;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Issue 8: the watchlist tab shows the full watchlist once it has loaded and follows its routes. */
public class FullWatchlistRoutingTest {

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
        List<NavigationDirection> seen = model.getState()
                .map(SessionState.State::getContent)
                .startWith(new Optional.None<>())
                .map(TradingHoursStateMapper.OPTIONAL_TO_DESTINATION)
                .map(TradingHoursStateMapper.NAV_FROM_INDICATION)
                .test().values();

        loaded.onNext(new Optional.Some<>(Collections.emptyList()));

        assertEquals(R.id.show_indication, actionOf(seen.get(0)));
        assertEquals(R.id.show_watchlist, actionOf(seen.get(1)));
    }

    @Test
    public void theTabRoutesAddInstrumentAndAccountDetails() {
        WatchlistEditRelay relay = new WatchlistEditRelay();
        WatchlistNavigationMapper mapper = new WatchlistNavigationMapper(null);
        List<WatchlistEditContract.WatchlistEditState> seen = relay.getState().test().values();

        relay.onConfirm();
        relay.onCancel();

        assertEquals(R.id.open_add_instrument, actionOf(mapper.apply(seen.get(0))));
        assertEquals(R.id.open_account_details, actionOf(mapper.apply(seen.get(1))));
    }
}
