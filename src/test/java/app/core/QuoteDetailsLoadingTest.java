/*
 * Feeds SymbolDetailsState values to QuoteDetailsLoading and checks that its flag starts true and
 * turns false exactly once.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO;

import org.junit.Test;

import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

/**
 * The quote details overlay shows until the symbol's first details arrive, and only changes once.
 */
public class QuoteDetailsLoadingTest {

    @Test
    public void theOverlayGoesWhenTheFirstDetailsArrive() {
        PublishSubject<SymbolDetailsState.State> states = PublishSubject.create();
        TestObserver<Boolean> shown = new QuoteDetailsLoading(states).getBooleanFlow().test();

        // True is emitted on subscription, before any state arrives.
        shown.assertValues(true);
        states.onNext(new SymbolDetailsState.State(new SymbolDetailsResultTO(), null));
        // A second state adds no value, so the flag changes only on the first details.
        states.onNext(new SymbolDetailsState.State(new SymbolDetailsResultTO(), null));
        shown.assertValues(true, false);
    }
}
