/*
 * Builds a ChartModel on ChartParams hosted by a bare DataHolderBase that is also a ChartHost. The
 * test adds a listener to that holder's dispatcher, posts an order-edit event on the model's
 * eventBus, and expects the listener to receive that very event.
 */
package app.core;

import static org.junit.Assert.assertSame;

import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;
import com.fenvetro.dxmarket.client.ui.quote.details.event.ChartOrderEditEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A chart's order-edit events go out on the bus of the chart state that hosts its parameters, so
 * whoever listens to that state hears them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChartModelTest {

    /**
     * Does nothing beyond joining the two types, so the params can be hosted by a holder with a
     * dispatcher.
     */
    static class State extends DataHolderBase implements ChartHost {
        State() {
            super(null);
        }
    }

    @Test
    public void orderEditsReachTheListenersOfTheChartState() {
        State state = new State();
        List<UIEvent> heard = new ArrayList<>();
        // Records every UI event the dispatcher delivers.
        ViewHolderConfig listener = event -> heard.add(event);
        state.dispatcher.addListener(listener);
        ChartModel model = new ChartModel(new ChartParams(state, null), null, false);

        // Built from the model's own eventData and eventExtras.
        ChartOrderEditEvent event = new ChartOrderEditEvent(model, 2, null, 0L, model.eventData, model.eventExtras);
        model.eventBus.post(event);

        // assertSame requires the very object that was posted, and heard.get(0) throws if nothing
        // arrived.
        assertSame(event, heard.get(0));
    }
}
