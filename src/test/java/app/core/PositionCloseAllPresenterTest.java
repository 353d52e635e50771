/*
 * Tests PositionCloseAllPresenter with a fixed list of three positions and a close-all call that
 * counts its own uses and returns a subject the test drives. The expected states are the question,
 * then the progress, then completion.
 */
package app.core;

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation.PositionCloseAllConfirmationDialog.CloseAllState;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;

/**
 * Closing all positions: the question names how many positions it closes; confirming
 * sends the close-all, shows the progress and closes the dialog when the server is done.
 */
public class PositionCloseAllPresenterTest {

    @Test
    public void confirmingClosesAllPositions() {
        PublishSubject<PositionsModel.ClosePositionAction> replies = PublishSubject.create();
        // A one-element array lets the lambda count calls while the variable stays effectively
        // final.
        int[] requests = new int[1];
        // Only the count of three reaches the question, so the entries can be null.
        List<PositionData> positions = Arrays.asList(null, null, null);
        PositionCloseAllPresenter presenter = new PositionCloseAllPresenter(Observable.just(positions), () -> {
            requests[0]++;
            return replies;
        });
        TestObserver<CloseAllState> states = presenter.getState().test();

        presenter.closeAll();
        replies.onNext(PositionsModel.ClosePositionAction.Closed.INSTANCE);
        // Closed followed by Idle is the reply sequence that produces Completed.
        replies.onNext(PositionsModel.ClosePositionAction.Idle.INSTANCE);

        states.assertValues(new CloseAllState.Confirmation(3), CloseAllState.Loading.INSTANCE,
                CloseAllState.Completed.INSTANCE);
        // The close-all is requested exactly once.
        org.junit.Assert.assertEquals(1, requests[0]);
    }
}
