/*
 * Tests PositionCloseByPresenter: the confirmation state takes the target from the first response
 * and picks the close-by position whose code matches the holder's description. Any later response
 * must not add another state.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation.PositionCloseByConfirmationDialog;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByResponseTO;
import com.fenvetro.pipestone.api.util.ListTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class PositionCloseByPresenterTest {

    private static PositionTO position(String code) {
        PositionTO position = new PositionTO();
        position.code = code;
        return position;
    }

    @Test
    public void confirmationShowsTheTargetAndThePickedPositionOfTheFirstResponseOnly() {
        // The description "P2" is what selects P2 from the response's positions.
        InputFieldsViewModel holder = new InputFieldsViewModel(null);
        holder.description.update("P2");
        PositionCloseByResponseTO first = new PositionCloseByResponseTO();
        first.targetPosition = position("P0");
        first.positions = new ListTO<>(Arrays.asList(position("P1"), position("P2")));
        PositionCloseByResponseTO second = new PositionCloseByResponseTO();
        // The second response targets P9; if it were used, a second state would appear.
        second.targetPosition = position("P9");

        // just emits both responses at subscription, so assertValueCount(1) below shows the second
        // one is ignored.
        TestObserver<PositionCloseByConfirmationDialog.State> states =
                new PositionCloseByPresenter(holder, Observable.just(first, second), () -> kotlin.Unit.INSTANCE).getState().test();

        states.assertValueCount(1);
        PositionCloseByConfirmationDialog.State state = states.values().get(0);
        // assertSame checks that the target is the same object as in the first response, not an
        // equal copy.
        assertSame(first.targetPosition, state.position);
        assertEquals("P2", state.closeByPosition.code);
    }
}
