/*
 * Tests PositionDetailsPresenter with a positions source whose lists are empty and whose
 * availability the test switches. The presenter shows Empty until availability turns true, then
 * the net position it was built with. showDetails then switches to one position.
 */
package app.core;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Net position details: the screen waits (Empty) until positions are available, then
 * shows the net position; opening one of its positions switches to that position's details.
 */
public class PositionDetailsPresenterTest {

    /**
     * The default false is replayed on subscription, so the first state is Empty.
     */
    private final BehaviorSubject<Boolean> available = BehaviorSubject.createDefault(false);

    /**
     * Only isAvailable matters here; both lists stay empty.
     */
    private final PositionsObservables positions = new PositionsObservables() {
        @Override
        public Observable<List<AggregatedPositionData>> getPositions() {
            return Observable.just(Collections.emptyList());
        }

        @Override
        public Observable<Boolean> isAvailable() {
            return available;
        }

        @Override
        public Observable<List<PositionData>> getWatchlists() {
            return Observable.just(Collections.emptyList());
        }
    };

    @Test
    public void netPositionShownOnceAvailableThenASinglePositionOpens() {
        PositionDetailsPresenter presenter = new PositionDetailsPresenter(7, "EURUSD-NET", "EUR/USD", positions);
        TestObserver<PositionDetailsView.DetailsState> states = presenter.getState().test();

        available.onNext(true);
        // A second true must not repeat the net position state; the expected values hold it once.
        available.onNext(true);
        // Switches to the details of position P-101 on account 7.
        presenter.showDetails(7, "P-101", "EUR/USD");

        states.assertValues(
                PositionDetailsView.DetailsState.Empty.INSTANCE,
                new PositionDetailsView.DetailsState.NetPositionDetails(7, "EURUSD-NET", "EUR/USD"),
                new PositionDetailsView.DetailsState.PositionDetails(7, "P-101", "EUR/USD"));
    }
}
