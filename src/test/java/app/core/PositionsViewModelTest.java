/*
 * Drives PositionsViewModel from two BehaviorSubjects, the toolbar's view mode and the position
 * list, and records its state stream and events with TestObservers. Both subjects start with a
 * value, so subscribing to getState yields a page at once. The first test pushes a position and
 * then a view-mode change, and expects one page per step. The second test skips that first page
 * and checks what the close and details calls produce.
 */
package app.core;

import org.junit.Test;

import java.util.Collections;
import java.util.List;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.BehaviorSubject;

import static org.junit.Assert.assertTrue;

/**
 * The switchable position list: the page follows the toolbar's view mode (single or net)
 * and shows the empty page while there is no position; the close requests open their
 * confirmations and the details requests go out as events.
 */
public class PositionsViewModelTest {

    /**
     * DismissAction is the starting mode. The first test expects Positions once a position arrives
     * under it, and NetPositions after RetryAction.
     */
    private final BehaviorSubject<WatchlistController.WatchlistAction> viewMode =
            BehaviorSubject.createDefault(WatchlistController.WatchlistAction.DismissAction.INSTANCE);
    private final BehaviorSubject<List<AggregatedPositionData>> positions =
            BehaviorSubject.createDefault(Collections.emptyList());
    private final PositionsViewModel model = new PositionsViewModel(viewMode, positions);

    @Test
    public void pageFollowsViewModeAndPositions() {
        TestObserver<PositionsScreenType.PositionsScreenValue> pages = model.getState().test();

        positions.onNext(Collections.singletonList(AggregatedPositionData.Companion.getNO_DATA()));
        viewMode.onNext(WatchlistController.WatchlistAction.RetryAction.INSTANCE);

        pages.assertValues(
                PositionsScreenType.PositionsScreenValue.EmptyPositions.INSTANCE,
                PositionsScreenType.PositionsScreenValue.Positions.INSTANCE,
                PositionsScreenType.PositionsScreenValue.NetPositions.INSTANCE);
    }

    @Test
    public void closeRequestsOpenConfirmationsAndDetailsGoOut() {
        // skip(1) drops the page emitted on subscription (the empty page from the default empty
        // list), so index 0 is the first confirmation.
        TestObserver<PositionsScreenType.PositionsScreenValue> pages = model.getState().skip(1).test();
        TestObserver<NetPositionsController.Event> events = model.getEvents().test();

        model.closeDialog();
        model.dismiss();
        model.openNetPositionDetails(7, "EUR/USD-NET", "EUR/USD");

        // Only the type is checked, because ClosePositionConfirmation is not a shared INSTANCE
        // like the other pages.
        assertTrue(pages.values().get(0) instanceof PositionsScreenType.PositionsScreenValue.ClosePositionConfirmation);
        pages.assertValueAt(1, PositionsScreenType.PositionsScreenValue.CloseAllPositionConfirmation.INSTANCE);
        events.assertValue(new NetPositionsController.Event.NetPositionDetails(7, "EUR/USD-NET", "EUR/USD"));
    }
}
