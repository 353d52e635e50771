/*
 * Checks that the server selector button's state joins the API level stream, the selected server's
 * key and the debug-mode flag: the label is the key followed by the level in brackets, and the
 * second field follows debug mode as it changes.
 */
package app.core;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.BehaviorSubject;

import org.junit.Test;

import kotlin.Unit;

public class CombinedStateHolderTest {
    /**
     * Builds a server entry where only the key matters; the count is zero and the items are empty,
     * so the key alone reaches the label.
     */
    private static KeyedCollection server(String key) {
        return new KeyedCollection() {
            @Override public int getCount() { return 0; }
            @Override public Maybe<SocketAddress> getItems() { return Maybe.empty(); }
            @Override public String getKey() { return key; }
        };
    }

    @Test
    public void serverFooterShowsOnlyInDebugModeWithServerAndApiLevel() {
        BehaviorSubject<Boolean> debugMode = BehaviorSubject.createDefault(false);
        CombinedStateHolder holder = new CombinedStateHolder(Observable.just(22), Observable.just(server("Demo")),
                debugMode, () -> Unit.INSTANCE, () -> Unit.INSTANCE);
        // Subscribing before the flag flips records both emissions, the default false and then
        // true, and the label "Demo [22]" stays the same in both.
        TestObserver<ServerSelectorButtonState> states = holder.getState().test();
        debugMode.onNext(true);
        states.assertValues(new ServerSelectorButtonState("Demo [22]", false),
                new ServerSelectorButtonState("Demo [22]", true));
    }
}
