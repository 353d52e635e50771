/*
 * Exercises RenameWatchlistModel for a watchlist named "Main" among "Main" and "Metals". Each
 * typed name is fed in and the status is read back from the first state. Dismiss calls the rename
 * callback only when the name differs from the original. The last test shows RenameWatchlistDialog
 * and checks that OK and the hint follow the status.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming.RenameWatchlistDialog;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming.RenameWatchlistExchange.Status;
import com.fenvetro.dxmarket.client.ui.login.LoginFlowCoordinatorTest;
import com.fenvetro.dxmarket.library.databinding.RenameWatchlistDialogBinding;
import com.taldalin.dx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rename dialog's model rejects a name too short, too long or already used. */
@RunWith(RobolectricTestRunner.class)
public class RenameWatchlistModelTest {

    private final List<String> renamed = new ArrayList<>();
    /**
     * The callback records each rename and returns Unit as the Kotlin function type requires.
     */
    private final RenameWatchlistModel model = new RenameWatchlistModel("Main", Arrays.asList("Main", "Metals"), name -> {
        renamed.add(name);
        return kotlin.Unit.INSTANCE;
    });

    /**
     * blockingFirst reads the state current after the name change.
     */
    private Status statusFor(String name) {
        model.onNameChanged(name);
        return model.getState().blockingFirst().getStatus();
    }

    @Test
    public void aNameTooShortTooLongOrUsedIsRefusedAndTheOwnNameIsKept() {
        assertEquals(Status.INVALID_TOO_SHORT, statusFor("F"));
        // Three spaces count as too short, like the one-letter "F".
        assertEquals(Status.INVALID_TOO_SHORT, statusFor("   "));
        // This 25-character name is too long.
        assertEquals(Status.INVALID_TOO_LONG, statusFor("A watchlist name too long"));
        assertEquals(Status.INVALID_EXISTED, statusFor("Metals"));
        // "Main" is in the used list but is the watchlist's own name, so it is valid.
        assertEquals(Status.VALID, statusFor("Main"));
        assertEquals(Status.VALID, statusFor("Forex"));
    }

    @Test
    public void dismissRenamesOnlyWhenTheNameChanged() {
        // Nothing was typed yet, so dismiss renames nothing.
        model.dismiss();
        assertEquals(0, renamed.size());
        model.onNameChanged("Forex");
        model.dismiss();
        assertEquals(Arrays.asList("Forex"), renamed);
    }

    /** The dialog shows the model's verdict (StateConsumer's kind 25): a refused name disables OK with its text. */
    @Test
    public void theDialogShowsTheVerdictOnTheTypedName() {
        // Hosts the dialog in the activity from LoginFlowCoordinatorTest.
        LoginFlowCoordinatorTest.Host host = Robolectric.buildActivity(LoginFlowCoordinatorTest.Host.class).setup().get();
        RenameWatchlistDialog dialog = new RenameWatchlistDialog(model);
        dialog.show(host.getSupportFragmentManager(), null);
        // Idling lets the dialog create its view so the binding exists.
        ShadowLooper.idleMainLooper();
        RenameWatchlistDialogBinding binding = dialog.getBinding();
        binding.editText.setText("F");
        // Each edit needs an idle for the new status to reach the views.
        ShadowLooper.idleMainLooper();
        assertFalse(binding.okButton.isEnabled());
        assertEquals(host.getString(R.string.rename_watchlist_dialog_hint_invalid_short), binding.editHint.getText().toString());
        binding.editText.setText("Forex");
        ShadowLooper.idleMainLooper();
        assertTrue(binding.okButton.isEnabled());
        assertEquals(host.getString(R.string.rename_watchlist_dialog_hint_new_name), binding.editHint.getText().toString());
    }
}
