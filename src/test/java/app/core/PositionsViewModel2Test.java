/*
 * Tests PositionsViewModel2 with one position. TOOLBAR and HEADER never emit and do nothing, so
 * the rows come only from the positions feed. The row is checked field by field.
 * openPositionDetails must pass account, code and symbol to the open callback.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ViewSide;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import kotlin.Unit;

/**
 * The single position list: each position of the feed becomes a row with its side, P/L
 * and protection, and tapping a row asks for that position's details.
 */
public class PositionsViewModel2Test {

    /**
     * Never-emitting streams and empty methods keep the toolbar from changing the list.
     */
    private static final EventsScreenContract TOOLBAR = new EventsScreenContract() {
        @Override public Observable<PortfolioToolbarPresenter.ToolbarState> getState() { return Observable.never(); }
        @Override public Observable<PortfolioState.ExpandCollapseState> getExpandCollapseState() { return Observable.never(); }
        @Override public WatchlistController getPositionsViewMode() { return null; }
        @Override public WatchlistController getOrdersViewMode() { return null; }
        @Override public void refreshViewMode() { }
        @Override public void closeViewMode() { }
        @Override public void refreshSelectedAccount() { }
        @Override public void expandCurrentSection() { }
        @Override public void collapseCurrentSection() { }
        @Override public void showIdle() { }
        @Override public void showClosed() { }
    };

    /**
     * The header never emits, so no header state is involved.
     */
    private static final PositionNetHeaderExchange HEADER = new PositionNetHeaderExchange() {
        @Override public Observable<PositionNetHeaderModel.State> getState() { return Observable.never(); }
        @Override public void close() { }
    };

    private static Amount amount(String value) {
        return new DecimalValue(new BigDecimal(value));
    }

    @Test
    public void rowsFollowTheFeedAndATapOpensThePosition() {
        // "2" is the amount the test expects as a Positive side, "-4.20" the P/L, and the last
        // argument the stop-loss value.
        PositionData position = new PositionData(new OrderInfo("EUR/USD", 5, "Euro / US Dollar", false, true),
                amount("1.08500"), 7, "ACC-7", "P-1", amount("2"), amount("-4.20"), 0L,
                NotAvailableAmount.INSTANCE, amount("1.07000"));
        // Holds "account/code/symbol" from the last open call.
        String[] opened = new String[1];
        PositionsViewModel2 model = new PositionsViewModel2(Observable.just(Collections.singletonList(position)),
                TOOLBAR, HEADER,
                (accountId, code, symbol) -> {
                    opened[0] = accountId + "/" + code + "/" + symbol;
                    return Unit.INSTANCE;
                },
                data -> Unit.INSTANCE);

        // blockingFirst takes the first list of rows; just delivers it at once.
        List<PositionListItemState> rows = model.getItemsStream().blockingFirst();

        assertEquals(1, rows.size());
        PositionListItemState row = rows.get(0);
        assertEquals("EUR/USD", row.getInstrumentSymbol());
        assertEquals("1.08500", row.getAveragePrice().toString());
        assertEquals("1.07000", row.getStopLossValue().toString());
        // The ninth argument is NotAvailableAmount, which the test expects to leave the
        // take-profit value null.
        assertNull(row.getTakeProfitValue());
        assertEquals(ViewSide.Positive, row.getPositionSide());
        // A negative P/L of "-4.20" is shown with a Negative side.
        assertEquals(new SideText("-4.20", ViewSide.Negative), row.getPositionOpenPL());
        assertTrue(row.getCloseAvailable());

        model.openPositionDetails(row);
        // The callback receives 7, "P-1" and "EUR/USD", joined here as "7/P-1/EUR/USD".
        assertEquals("7/P-1/EUR/USD", opened[0]);
    }
}
