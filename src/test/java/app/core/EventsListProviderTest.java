/*
 * Pushes one event response into the provider's feed, then checks the message list it emits and
 * the read time it reports. The event carries the filled-order type but is partial-fill data, and
 * the expected text says partially filled.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import com.fenvetro.dxmarket.client.transport.events.EventType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An answer of the events feed becomes the list of its messages, and its last event time is kept as read. */
@RunWith(RobolectricTestRunner.class)
public class EventsListProviderTest {

    @Test
    public void aPartialFillOfTheFeedBecomesAMessageWithItsText() {
        Resources resources = RuntimeEnvironment.getApplication().getResources();
        PublishSubject<EventSource.Response2> feed = PublishSubject.create();
        List<Long> readTimes = new ArrayList<>();
        // The read-time callback records each time it receives; the resources are used to resolve
        // the message text.
        EventsListProvider provider = new EventsListProvider(feed, time -> { readTimes.add(time); return kotlin.Unit.INSTANCE; }, resources);
        TestObserver<List<TextMessage>> items = provider.getItems().test();
        // One amount is reused for every amount field, since only the text and the read time are
        // checked.
        Amount one = PriceFormatter.fromDouble(1.0);

        // The event and the response both carry 500, the value expected as the read time.
        feed.onNext(new EventSource.Response2.EventResponse(Collections.singletonList(new PartiallyFilledEventData(
                EventType.FILLED_ORDER_EVENT, 500L, "42", "EURUSD", "BUY", one, "LIMIT", one, one, one, one)), 500L));

        List<TextMessage> shown = items.values().get(0);
        assertEquals(1, shown.size());
        // The message text is a list of pairs, and the first element of the first pair is expected
        // to be a plain text label.
        TextViewState.Label.TextLabel text = (TextViewState.Label.TextLabel) shown.get(0).getText().getItems().get(0).getFirst();
        assertEquals("Order partially filled", text.getText().toString());
        assertEquals(Collections.singletonList(500L), readTimes);
    }
}
