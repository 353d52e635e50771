/*
 * Tests the Rx adapters in FeedExtKt over a Feed of accounts. LoopbackTest's client talks to a
 * peer that the test drives as the server. answerAccounts keys the feed, starts the client,
 * accepts the connection and reads the subscription request; each test then fills the answer with
 * a response or an error and sends it. Streams are subscribed before answerAccounts runs, so every
 * event from the first request on is observed.
 */
package com.fenvetro.dxmarket.client.extensions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.core.ApiRequests;
import app.core.AssemblerBase;
import app.core.Feed;
import app.core.LoopbackTest;
import app.core.ScreenEvent;
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO;
import com.fenvetro.pipestone.api.protocol.data.SubscriptionRequest;
import com.fenvetro.pipestone.api.protocol.data.SubscriptionResponse;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.api.util.ErrorTypeEnum;

import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.Collections;

public class FeedExtTest extends LoopbackTest {
    /**
     * The answer echoes the request's feedId and version so it replies to that exact subscription;
     * responseVersion starts at 1.
     */
    private SubscriptionResponse answerAccounts(Feed<AccountsRequestTO, AccountsResponseTO> feed) throws Exception {
        feed.setKey(new AccountsRequestTO());
        client.start(Collections.singletonList(peer.spec()));
        peer.accept(true);
        SubscriptionRequest request = peer.reads(SubscriptionRequest.class);
        SubscriptionResponse answer = new SubscriptionResponse();
        answer.feedId = request.feedId;
        answer.requestVersion = request.version;
        answer.responseVersion = 1;
        return answer;
    }

    @Test
    public void feedShowsLoadingThenTheServersResponse() throws Exception {
        Feed<AccountsRequestTO, AccountsResponseTO> feed = client.getFeed(ApiRequests.accounts);
        TestObserver<ScreenEvent<AccountsResponseTO>> events = FeedExtKt.asObservable(feed).test();
        TestObserver<AccountsResponseTO> data = FeedExtKt.asDataObservable(feed).test();
        SubscriptionResponse answer = answerAccounts(feed);
        answer.response = new AccountsResponseTO();
        peer.sends(answer);

        // Waiting on data first makes sure the response has arrived before the events list is read
        // by index.
        data.awaitCount(1);
        data.assertValue(new AccountsResponseTO());
        assertTrue(events.values().get(0) instanceof ScreenEvent.Loading);
        // Two fresh instances are compared, so this relies on ScreenEvent.Success and
        // AccountsResponseTO being equal by value.
        assertEquals(new ScreenEvent.Success<>(new AccountsResponseTO()), events.values().get(1));
    }

    @Test
    public void serverErrorEndsTheFeedsStreamWithAnError() throws Exception {
        Feed<AccountsRequestTO, AccountsResponseTO> feed = client.getFeed(ApiRequests.accounts);
        TestObserver<AccountsResponseTO> data = FeedExtKt.asDataObservable(feed).test();
        SubscriptionResponse answer = answerAccounts(feed);
        answer.error = new ErrorTO(ErrorTypeEnum.ERROR, "E1", "no accounts");
        peer.sends(answer);

        // await returns when the stream ends or after 5 seconds; the stream must have ended with
        // an IllegalStateException and no value before it.
        data.await(5, java.util.concurrent.TimeUnit.SECONDS);
        data.assertError(IllegalStateException.class);
        data.assertNoValues();
    }

    @Test
    public void dataPublishedWhileTheStreamSubscribesIsNotLost() throws Exception {
        Feed<AccountsRequestTO, AccountsResponseTO> feed = client.getFeed(ApiRequests.accounts);
        // The feed's listener goes in only once the server's data has been published and told.
        AssemblerBase<AccountsRequestTO, AccountsResponseTO> late = (AssemblerBase<AccountsRequestTO, AccountsResponseTO>) Proxy.newProxyInstance(
                AssemblerBase.class.getClassLoader(), new Class<?>[]{AssemblerBase.class}, (proxy, method, args) -> {
                    while (method.getName().equals("addListener") && feed.currentValue() == null)
                        Thread.sleep(10);
                    Thread.sleep(method.getName().equals("addListener") ? 200 : 0);
                    // The same interface method is invoked on the real feed, so apart from timing
                    // the proxy behaves as the feed does.
                    return method.invoke(feed, args);
                });
        // subscribeOn(io) keeps the blocked addListener off the test thread, which must go on to
        // answer the subscription or the feed would never get a value.
        TestObserver<AccountsResponseTO> data = FeedExtKt.asDataObservableLazy(() -> late).subscribeOn(Schedulers.io()).test();
        SubscriptionResponse answer = answerAccounts(feed);
        answer.response = new AccountsResponseTO();
        peer.sends(answer);

        data.awaitCount(1);
        // The value must come through even though it was published before the listener was added.
        data.assertValue(new AccountsResponseTO());
    }
}
