/*
 * Builds OneClickTradingViewModel2 with recording callbacks: ActionCallbacks2 appends each trading
 * action to actions, and the editor function appends the symbol and its flag to editorRequests.
 * With one-click trading off, confirm and cancel must ask for the editor instead of trading; with
 * it on, a typed quantity must win over the default hint and reach the actions.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.oneclick.InputQuantityState;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import org.junit.Test;

public class OneClickTradingViewModel2Test {

    /**
     * JUnit creates a new test instance per method, so both lists start empty in every test.
     */
    private final List<String> actions = new ArrayList<>();
    private final List<String> editorRequests = new ArrayList<>();

    private OneClickTradingViewModel2 viewModel(boolean oneClickEnabled) {
        ActionCallbacks2 callbacks = new ActionCallbacks2() {
            @Override
            public void selectOrder(String quantity) {
                actions.add("quantity " + quantity);
            }

            @Override
            public void cancelSelection() {
                actions.add("cancel");
            }

            @Override
            public void confirmOrder() {
                actions.add("confirm");
            }
        };
        // The one-click flag is a BehaviorSubject, so the model sees it at once; the only other
        // emitting stream supplies "1000", which the test later finds as the default hint, and the
        // rest never emit.
        return new OneClickTradingViewModel2("EUR/USD", BehaviorSubject.createDefault(oneClickEnabled),
                Observable.never(), Observable.just("1000"), Observable.never(), callbacks,
                (symbol, flag) -> {
                    editorRequests.add(symbol + " " + flag);
                    return kotlin.Unit.INSTANCE;
                }, true);
    }

    @Test
    public void withOneClickOffATapAsksForTheEditorInsteadOfTrading() {
        OneClickTradingViewModel2 model = viewModel(false);

        model.confirmOrder();
        model.cancelSelection();

        assertTrue(actions.isEmpty());
        // confirmOrder asked for the editor with false and cancelSelection with true, in call
        // order.
        assertEquals(List.of("EUR/USD false", "EUR/USD true"), editorRequests);
    }

    @Test
    public void typedQuantityIsKeptOverTheDefaultHintAndReachesTheActions() {
        OneClickTradingViewModel2 model = viewModel(true);

        model.selectOrder("5");
        model.confirmOrder();

        InputQuantityState state = model.getOrderMenu().getState().blockingFirst();
        // The "1000" from the constructor remains only the hint, while the quantity is the typed
        // 5.
        assertEquals("1000", state.getDefaultValueHint());
        assertEquals("5", state.getQuantity());
        assertEquals(List.of("quantity 5", "confirm"), actions);
    }
}
