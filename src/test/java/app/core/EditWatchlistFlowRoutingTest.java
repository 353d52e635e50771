/*
 * Maps each holder state to its navigation action id through EditWatchlistStateMapper, and checks
 * the sequence of states the default holder emits.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import com.taldalin.dx.R;

import org.junit.Test;

import java.util.List;

/** The edit-watchlist flow opens on the edit screen and moves to adding instruments when asked. */
public class EditWatchlistFlowRoutingTest {

    /**
     * The mapper returns either a single-instance direction or a plain one, and both carry a nav
     * whose action id is compared; any other kind would fail the cast.
     */
    private static int actionOf(EditWatchlistModel.HolderState state) {
        NavigationDirection direction = EditWatchlistStateMapper.INSTANCE.apply(state);
        if (direction instanceof NavigationDirection.DXSingleInstanceDirection) {
            return ((NavigationDirection.DXSingleInstanceDirection) direction).getNav().getActionId();
        }
        return ((NavigationDirection.DXDirection) direction).getNav().getActionId();
    }

    @Test
    public void theFlowStartsOnTheEditScreenAndOpensAddInstrumentOnRequest() {
        DefaultStateHolder model = new DefaultStateHolder();
        // In RxJava 2, values() hands back the observer's own list, so later emissions show up in
        // seen without reading it again.
        List<EditWatchlistModel.HolderState> seen = model.getState().test().values();

        assertEquals(R.id.open_edit_watchlist, actionOf(seen.get(0)));

        model.openAddInstruments();

        assertEquals(2, seen.size());
        assertEquals(R.id.open_add_instrument, actionOf(seen.get(1)));
    }
}
