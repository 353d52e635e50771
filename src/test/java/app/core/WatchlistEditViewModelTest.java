/*
 * Feeds WatchlistEditViewModel's loaded-content subject and checks what happens after the user's
 * first action. The state stream has emitted one state and completed, so a later load is ignored.
 * The action itself is published on the actions stream as NameChanged with the same name.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

/** Once the user acts on the edit screen, newly loaded content no longer replaces the edits. */
public class WatchlistEditViewModelTest {

    @Test
    public void loadedContentStopsAtTheFirstUserAction() {
        PublishSubject<Optional<List<MiniChartData>>> loaded = PublishSubject.create();
        WatchlistEditViewModel model = new WatchlistEditViewModel(loaded);
        TestObserver<SessionState.State> states = model.getState().test();
        TestObserver<core.SessionState.Action> actions = model.getActionsFlow().test();

        // The first load arrives before any user action.
        loaded.onNext(new Optional.None<>());
        model.openInstrumentDetails("Metals");
        // This load comes after the action, when the state stream has already completed, so it
        // adds no state.
        loaded.onNext(new Optional.Some<>(Collections.emptyList()));

        assertEquals(1, states.valueCount());
        states.assertComplete();
        actions.assertValue(new core.SessionState.Action.NameChanged("Metals"));
    }
}
