/*
 * Checks the sheet that closes all positions by hosting it in a themed activity and driving it
 * through a PublishSubject of CloseAllState values. The anonymous controller counts closeAll calls
 * and answers each one with Loading, as a server request would. The subject only reaches current
 * subscribers, so every test shows the dialog first and emits states afterwards. The tests then
 * read the confirm button, progress indication and text views to see each state drawn.
 */
package com.fenvetro.dxmarket.client.ui.autorized.portfolio.positions.switchable.base.confirmation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.taldalin.dx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.CloseAllController;
import app.core.ErrorMessage;
import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Close all positions: confirm asks the controller to close all and is disabled while the
 * request runs; an error shows its text and enables confirm again; completion closes the sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class PositionCloseAllConfirmationDialogTest {

    /**
     * Bare activity that gives the dialog a fragment manager to be shown in.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The Material theme is applied before super.onCreate so that Material widgets in the
            // sheet's layout can inflate.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Emissions made before the dialog subscribes are dropped, so states are only pushed after
     * show() returns.
     */
    private final PublishSubject<PositionCloseAllConfirmationDialog.CloseAllState> states = PublishSubject.create();
    private int closeAllCalls;

    /**
     * closeAll emits Loading synchronously inside the click, so the disabled-button check right
     * after performClick already sees Loading.
     */
    private final CloseAllController controller = new CloseAllController() {
        @Override
        public Observable<PositionCloseAllConfirmationDialog.CloseAllState> getState() {
            return states;
        }

        @Override
        public void closeAll() {
            closeAllCalls++;
            states.onNext(PositionCloseAllConfirmationDialog.CloseAllState.Loading.INSTANCE);
        }
    };

    /**
     * showNow commits the fragment transaction at once, which lets callers use requireView
     * straight after.
     */
    private PositionCloseAllConfirmationDialog show() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        PositionCloseAllConfirmationDialog dialog = new PositionCloseAllConfirmationDialog(controller);
        dialog.showNow(host.getSupportFragmentManager(), null);
        return dialog;
    }

    @Test
    public void confirmClosesAllAndCompletionDismisses() {
        PositionCloseAllConfirmationDialog dialog = show();
        View root = dialog.requireView();
        // Emitted after the view exists so that the dialog's subscription receives it; the count
        // of 3 is not asserted.
        states.onNext(new PositionCloseAllConfirmationDialog.CloseAllState.Confirmation(3));

        root.findViewById(R.id.confirm_button).performClick();

        assertEquals(1, closeAllCalls);
        assertFalse(root.findViewById(R.id.confirm_button).isEnabled());
        assertEquals(View.VISIBLE, root.findViewById(R.id.indication).getVisibility());

        states.onNext(PositionCloseAllConfirmationDialog.CloseAllState.Completed.INSTANCE);
        // Completed leads to a dismissal that runs on the main looper, so the looper is drained
        // before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }

    @Test
    public void errorShowsItsTextAndEnablesConfirmAgain() {
        PositionCloseAllConfirmationDialog dialog = show();
        View root = dialog.requireView();
        // Starts from Loading so the Error that follows has to undo the loading state: button
        // disabled, indication shown.
        states.onNext(PositionCloseAllConfirmationDialog.CloseAllState.Loading.INSTANCE);

        states.onNext(new PositionCloseAllConfirmationDialog.CloseAllState.Error(new ErrorMessage("Market is closed")));

        assertEquals("Market is closed", ((TextView) root.findViewById(R.id.confirmation_text)).getText().toString());
        assertTrue(root.findViewById(R.id.confirm_button).isEnabled());
        assertEquals(View.GONE, root.findViewById(R.id.indication).getVisibility());
        // An error leaves the sheet open so that confirm can be pressed again.
        assertTrue(dialog.isAdded());
    }
}
