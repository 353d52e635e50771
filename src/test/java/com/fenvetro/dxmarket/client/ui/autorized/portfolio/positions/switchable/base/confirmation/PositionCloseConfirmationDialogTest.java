/*
 * Checks the single-position close sheet by hosting it in a themed activity and feeding it
 * CloseState values through a PublishSubject. The controller's dismiss method is the one confirm
 * reaches. It counts the request and emits Loading straight away, so the test can see the button
 * disabled in the same call. The Confirmation state is pushed only after showNow, because the
 * subject does not replay to late subscribers.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.fenvetro.dxmarket.client.ui.autorized.portfolio.base.view.ViewSide;
import com.taldalin.dx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.CloseConfirmationController;
import app.core.SideText;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Close one position: the sheet shows the position it is about to close, and confirm
 * sends the close through the controller, keeping confirm disabled while it runs.
 */
@RunWith(RobolectricTestRunner.class)
public class PositionCloseConfirmationDialogTest {

    /**
     * Bare themed activity whose fragment manager hosts the dialog.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme must be set before super.onCreate so the Material layout of the sheet
            // inflates.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Hot subject: values sent before the dialog subscribes are lost.
     */
    private final PublishSubject<PositionCloseConfirmationDialog.CloseState> states = PublishSubject.create();
    private int closeRequests;

    /**
     * Confirm reaches dismiss, which counts the call and emits Loading synchronously, as the real
     * close request would.
     */
    private final CloseConfirmationController controller = new CloseConfirmationController() {
        @Override
        public Observable<PositionCloseConfirmationDialog.CloseState> getState() {
            return states;
        }

        @Override
        public void dismiss() {
            closeRequests++;
            states.onNext(PositionCloseConfirmationDialog.CloseState.Loading.INSTANCE);
        }
    };

    @Test
    public void showsThePositionAndConfirmSendsTheClose() {
        AppCompatActivity host = Robolectric.buildActivity(Host.class).setup().get();
        PositionCloseConfirmationDialog dialog = new PositionCloseConfirmationDialog(controller);
        // showNow commits synchronously, so requireView below does not throw.
        dialog.showNow(host.getSupportFragmentManager(), null);
        View root = dialog.requireView();

        // Six values go in; the test checks that symbol, size, average price and code reach their
        // own views, and leaves the side and the SideText value unchecked.
        states.onNext(new PositionCloseConfirmationDialog.CloseState.Confirmation(
                "EUR/USD", ViewSide.Positive, "1.5", "1.08500", new SideText("12.30", ViewSide.Positive), "P-101"));

        assertEquals("EUR/USD", ((TextView) root.findViewById(R.id.confirmation_title)).getText().toString());
        assertEquals("1.5", ((TextView) root.findViewById(R.id.position_size)).getText().toString());
        assertEquals("1.08500", ((TextView) root.findViewById(R.id.position_average_price)).getText().toString());
        assertEquals("P-101", ((TextView) root.findViewById(R.id.position_code)).getText().toString());

        // The click runs dismiss, whose Loading emission disables confirm before performClick
        // returns.
        root.findViewById(R.id.confirm_button).performClick();

        assertEquals(1, closeRequests);
        assertFalse(root.findViewById(R.id.confirm_button).isEnabled());
    }
}
