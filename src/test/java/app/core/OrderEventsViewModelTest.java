/*
 * Checks how OrderEventsViewModel polls the events feed over LoopbackTest's client and peer. The
 * model is given a last-read time of 100 and a subject of answers that the test pushes into.
 * peer.reads returns the subscription the client sent, so each test sees the lastTimeStamp of
 * every request. The first request starts at the last-read time, and each answer's last-event time
 * becomes the next request's start. An answer that brings nothing new sends no further request.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.fenvetro.mobile.dxplatform.api.events.EventsRequestTO;
import com.fenvetro.pipestone.api.protocol.data.SubscriptionRequest;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

import org.junit.Test;

import java.util.Collections;

public class OrderEventsViewModelTest extends LoopbackTest {
    @Test
    public void eventsArePolledFromTheLastReadTimeThenFromEachAnswersLastEvent() throws Exception {
        PublishSubject<EventResponseData> answers = PublishSubject.create();
        // The first lambda supplies the last-read time, 100, and the third supplies the stream of
        // answers the test drives.
        OrderEventsViewModel events = new OrderEventsViewModel(() -> 100L, new EventsFeedController(client), () -> answers);
        TestObserver<EventSource.Response2> shown = events.getEvents().test();
        client.start(Collections.singletonList(peer.spec()));
        peer.accept(true);

        assertEquals(100L, ((EventsRequestTO) peer.reads(SubscriptionRequest.class).subscription).lastTimeStamp);
        // An answer ending at 250 is shown as it came, and the next request's lastTimeStamp moves
        // from 100 to 250.
        answers.onNext(new EventResponseData(Collections.emptyList(), 250L));
        shown.assertValue(new EventSource.Response2.EventResponse(Collections.emptyList(), 250L));
        assertEquals(250L, ((EventsRequestTO) peer.reads(SubscriptionRequest.class).subscription).lastTimeStamp);

        shown.dispose();
    }

    @Test
    public void anAnswerWithNothingNewAsksNoMore() throws Exception {
        PublishSubject<EventResponseData> answers = PublishSubject.create();
        OrderEventsViewModel events = new OrderEventsViewModel(() -> 100L, new EventsFeedController(client), () -> answers);
        TestObserver<EventSource.Response2> shown = events.getEvents().test();
        client.start(Collections.singletonList(peer.spec()));
        peer.accept(true);
        peer.reads(SubscriptionRequest.class);
        Assembler<?, ?> feed = (Assembler<?, ?>) client.getFeed(ApiRequests.events);

        // the first request's answer, then the server's answers to the request for its last event
        answers.onNext(new EventResponseData(Collections.emptyList(), 100L));
        answers.onNext(new EventResponseData(Collections.emptyList(), 100L));

        // The feed's request fields are read under its lock. No pending request and a sent version
        // of 1 show that the two answers at 100 triggered no further request.
        synchronized (feed) {
            assertNull(feed.pendingRequest);
            assertEquals(1, feed.sentRequestVersion);
        }
        shown.dispose();
    }
}
