/*
 * Builds ToolbarWatchlistViewModel from anonymous implementations of its dependencies. It checks
 * that onEditClicked passes exactly one EditMode.Edit, for the watchlist marked current, to
 * EditModePresenter's navigation callback. Only the watchlist list source emits real data: two
 * watchlists, with the current one second. The account state, mini-chart rows and content feed
 * either never emit or emit nothing useful, so the choice rests on the list alone.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The watchlist toolbar's edit button opens the editor on the current watchlist. */
@RunWith(RobolectricTestRunner.class)
public class WatchlistEditButtonTest {

    /**
     * Listed first and not active, so the click has to pick by the active flag and not by
     * position.
     */
    private final WatchlistScreenData other = new WatchlistScreenData("Majors", false, WatchlistType.PUBLIC, 1);
    private final WatchlistScreenData current = new WatchlistScreenData("My watchlist", true, WatchlistType.PRIVATE, 3);

    @Test
    public void theEditButtonOpensTheEditorOnTheCurrentWatchlist() {
        List<EditMode> opened = new ArrayList<>();
        // The account balance never arrives; the edit click must open the editor without it.
        StatefulViewModel account = new StatefulViewModel() {
            @Override public Observable<AccountBalance> getState() { return Observable.never(); }
            @Override public void refresh() { }
        };
        WatchlistViewModelContract watchlists = new WatchlistViewModelContract() {
            // Observable.just emits this list synchronously to each subscriber.
            @Override public Observable<List<WatchlistScreenData>> observeScreenData() { return Observable.just(Arrays.asList(other, current)); }
            @Override public void selectItem(int position) { }
            @Override public Observable<Boolean> observeVisible() { return Observable.just(true); }
        };
        ItemsSource2 rows = new ItemsSource2() {
            @Override public Observable<Optional<List<MiniChartData>>> getOptionalFlow() { return Observable.never(); }
            @Override public Observable<List<MiniChartData>> getItemsFlow() { return Observable.just(Collections.emptyList()); }
        };
        WatchlistModelObservables feeds = new WatchlistModelObservables() {
            @Override public Completable subscribeMiniCharts(List<String> instruments) { return Completable.complete(); }
            @Override public Completable subscribeWatchlist(WatchlistDescriptionData watchlist) { return Completable.complete(); }
            @Override public Observable<WatchlistWithInstruments2> watchlistContent() { return Observable.never(); }
            @Override public Observable<WatchlistDescriptionData> observeWatchlist(String name) { return Observable.never(); }
        };
        // The three trailing lambdas are further callbacks the view model takes; they do nothing
        // here.
        ToolbarWatchlistViewModel exchange = new ToolbarWatchlistViewModel(
                new EditModePresenter(account, mode -> { opened.add(mode); return Unit.INSTANCE; }),
                new WatchlistDependencies(watchlists, rows, feeds, RuntimeEnvironment.getApplication().getResources()),
                () -> Unit.INSTANCE, symbol -> Unit.INSTANCE, () -> Unit.INSTANCE);

        exchange.onEditClicked();

        // Exactly one opening, an Edit rather than a Create, for the current watchlist.
        assertEquals(Collections.singletonList(new EditMode.Edit(current)), opened);
    }
}
