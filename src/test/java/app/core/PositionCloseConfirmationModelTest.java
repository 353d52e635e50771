/*
 * Tests PositionCloseConfirmationModel with one fixed position and a close call that records
 * "symbol/code" and returns a subject the test drives. The first state is the confirmation built
 * from the position. dismiss sends the close, and the replies then decide between Loading,
 * Completed and Error.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ViewSide;
import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseConfirmationDialog.CloseState;

import org.junit.Test;

import java.math.BigDecimal;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

import static org.junit.Assert.assertEquals;

/**
 * Closing one position: the dialog shows the picked position; confirming sends the close
 * of its symbol and code, shows the progress while the request is out and closes when it is done,
 * or shows the server's error.
 */
public class PositionCloseConfirmationModelTest {

    private static Amount amount(String value) {
        return new DecimalValue(new BigDecimal(value));
    }

    /**
     * The sixth argument, "-2", is what the test expects to give a Negative side;
     * PositionsViewModel2Test passes "2" and expects Positive.
     */
    private final PositionData position = new PositionData(new OrderInfo("EUR/USD", 5, "Euro / US Dollar", false, true),
            amount("1.08500"), 7, "ACC-7", "P-1", amount("-2"), amount("3.10"), 0L,
            NotAvailableAmount.INSTANCE, NotAvailableAmount.INSTANCE);

    private final PublishSubject<PositionsModel.ClosePositionAction> replies = PublishSubject.create();
    /**
     * Holds the last "symbol/code" that the close call received.
     */
    private final String[] closed = new String[1];

    /**
     * JUnit creates a new instance for each test, so every test gets its own model, subject and
     * record.
     */
    private final PositionCloseConfirmationModel model = new PositionCloseConfirmationModel(
            Observable.just(position),
            (symbol, code) -> {
                closed[0] = symbol + "/" + code;
                return replies;
            });

    @Test
    public void confirmingClosesThePickedPosition() {
        TestObserver<CloseState> states = model.getState().test();

        // In this model dismiss is the call that sends the close request.
        model.dismiss();
        replies.onNext(PositionsModel.ClosePositionAction.Closed.INSTANCE);
        replies.onNext(PositionsModel.ClosePositionAction.Idle.INSTANCE);

        // The close is sent for symbol "EUR/USD" with code "P-1".
        assertEquals("EUR/USD/P-1", closed[0]);
        CloseState.Confirmation confirmation = (CloseState.Confirmation) states.values().get(0);
        assertEquals("EUR/USD", confirmation.getSymbol());
        assertEquals(ViewSide.Negative, confirmation.getPositionSide());
        assertEquals("P-1", confirmation.getPositionCode().toString());
        states.assertValueAt(1, CloseState.Loading.INSTANCE);
        states.assertValueAt(2, CloseState.Completed.INSTANCE);
    }

    @Test
    public void aRefusedCloseShowsTheError() {
        // skip(1) drops the Confirmation state, so only the states after the request are checked.
        TestObserver<CloseState> states = model.getState().skip(1).test();
        ErrorMessage message = new ErrorMessage("Position is locked");

        model.dismiss();
        replies.onNext(new PositionsModel.ClosePositionAction.Error(message));

        // The Error state carries the same message; the check relies on equality of the states.
        states.assertValue(new CloseState.Error(message));
    }
}
