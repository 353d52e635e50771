/*
 * Tests that PositionNetHeaderExchangeImpl turns each positions list into one header state. For
 * example, 10.50 + (-3.00) = 7.50 gives a Positive Active state with close-all offered, and the
 * empty list that follows gives a Neutral "0" Summary.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ViewSide;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;

import io.reactivex.Observable;

/**
 * The net P/L header of the position lists: the open P/L of the positions summed, with
 * the close-all button while there is a position; an empty list shows zero without it.
 */
public class PositionNetHeaderExchangeImplTest {

    /**
     * Every position has size 1; only the open P/L given as fpl varies.
     */
    private static AggregatedPositionData position(String symbol, String fpl) {
        Amount size = new DecimalValue(BigDecimal.ONE);
        return new AggregatedPositionData(symbol, 1, "ACC-1", symbol + "-NET", size,
                new DecimalValue(new BigDecimal(fpl)), Collections.emptyList());
    }

    @Test
    public void sumsTheOpenPlAndOffersCloseAll() {
        // Two lists are emitted in a row: two positions, then none.
        PositionNetHeaderExchangeImpl header = new PositionNetHeaderExchangeImpl(
                Observable.just(Arrays.asList(position("EUR/USD", "10.50"), position("GBP/USD", "-3.00")),
                        Collections.emptyList()),
                () -> kotlin.Unit.INSTANCE);

        // The states are compared by equality, so the text must be exactly "7.50" and "0".
        header.getState().test().assertValues(
                new PositionNetHeaderModel.State.Active(new SideText("7.50", ViewSide.Positive), true),
                new PositionNetHeaderModel.State.Summary(new SideText("0", ViewSide.Neutral)));
    }
}
