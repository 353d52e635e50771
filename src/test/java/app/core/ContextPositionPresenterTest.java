/*
 * Drives the size presenter against a dynamic proxy of its model that records which editor
 * callbacks are registered and the last size forwarded to it. The first test subscribes, fires the
 * registered callback's summary-loaded event, then types a size. The second checks that disposing
 * the state subscription unregisters the callback. Both tests read the callback list only after
 * subscribing.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorContextTO;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

/**
 * The close screen's size field: it starts at the whole position size, takes the typed size into
 * the model, and once the editor has loaded shows the lot size and the whole size as hint.
 */
public class ContextPositionPresenterTest {

    /**
     * Filled by the proxy's addCallback and emptied by removeCallback, so its size shows whether a
     * registration is still live.
     */
    private final List<TradingEventListener> callbacks = new ArrayList<>();
    /**
     * A one-element array lets the proxy lambda store the last setPositionSize argument; it stays
     * null until the presenter forwards a size.
     */
    private final String[] enteredSize = {null};

    /**
     * Position fixture for which the test expects the first state's size and the later hint both
     * to read "5".
     */
    private final PositionData position = new PositionData(new OrderInfo("EUR/USD", 5, "Euro / US Dollar", false, true),
            new DecimalValue(new BigDecimal("1.085")), 7, "ACC-7", "P-1", new DecimalValue(new BigDecimal("-5")),
            NotAvailableAmount.INSTANCE, 0L, NotAvailableAmount.INSTANCE, NotAvailableAmount.INSTANCE);

    /**
     * The proxy answers only the calls it matches by name and returns null for every other method,
     * so any other method with a primitive return type would throw when the null is unboxed.
     */
    private final SearchInputContract model = (SearchInputContract) Proxy.newProxyInstance(
            SearchInputContract.class.getClassLoader(), new Class<?>[]{SearchInputContract.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getPositionState": return Observable.just(position);
                    case "getHint": return "Lot size 1";
                    case "matches": return true;
                    // The List result is returned as it is; if the interface method is void, the
                    // proxy's return value is ignored.
                    case "addCallback": return callbacks.add((TradingEventListener) args[0]);
                    case "removeCallback": return callbacks.remove(args[0]);
                    case "setPositionSize": enteredSize[0] = (String) args[0]; return null;
                    default: return null;
                }
            });

    @Test
    public void typedSizeGoesToTheModelWithTheWholeSizeAsHint() {
        ContextPositionPresenter presenter = new ContextPositionPresenter(model);
        TestObserver<PositionSizeViewModel.State> states = presenter.getState().test();
        // Every string lookup returns an empty string, which is enough for the editor presenter
        // built below.
        StringProvider strings = (StringProvider) Proxy.newProxyInstance(StringProvider.class.getClassLoader(),
                new Class<?>[]{StringProvider.class}, (proxy, method, args) -> "");
        // Simulates the editor finishing its load through the first registered callback; the
        // lot-size and hint options are expected in states after this.
        callbacks.get(0).onSummaryLoaded(new OrderEditorPresenter(new OrderEntryFactory(), new OrderEditorContextTO(), "EUR/USD", strings));

        presenter.onLotSizeChanged("2");

        // Index 0 is the state emitted on subscription before any typing, and index 1 is the state
        // after "2" is typed.
        assertEquals("5", states.values().get(0).getPositionSize());
        PositionSizeViewModel.State typed = states.values().get(1);
        assertEquals("2", typed.getPositionSize());
        assertEquals("5", typed.getOptions().getHint().toString());
        assertEquals("Lot size 1", typed.getOptions().getLotSize().toString());
        // The typed text also reaches the model unchanged through setPositionSize.
        assertEquals("2", enteredSize[0]);
    }

    /** Leaving the close screen unregisters the size field's editor callback (ListenerCancelAction's kind 7). */
    @Test
    public void leavingTheScreenRemovesTheEditorCallback() {
        TestObserver<PositionSizeViewModel.State> states = new ContextPositionPresenter(model).getState().test();
        assertEquals(1, callbacks.size());

        // Disposing the only subscriber is what triggers removeCallback here.
        states.dispose();

        assertTrue(callbacks.isEmpty());
    }
}
