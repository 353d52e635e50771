package app.core;

import static org.junit.Assert.assertEquals;

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.renaming.RenameWatchlistExchange.Status;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 15: the rename dialog's model rejects a name too short, too long or already used. */
public class RenameWatchlistModelTest {

    private final List<String> renamed = new ArrayList<>();
    private final RenameWatchlistModel model = new RenameWatchlistModel("Main", Arrays.asList("Main", "Metals"), name -> {
        renamed.add(name);
        return kotlin.Unit.INSTANCE;
    });

    private Status statusFor(String name) {
        model.onNameChanged(name);
        return model.getState().blockingFirst().getStatus();
    }

    @Test
    public void aNameTooShortTooLongOrUsedIsRefusedAndTheOwnNameIsKept() {
        assertEquals(Status.INVALID_TOO_SHORT, statusFor("F"));
        assertEquals(Status.INVALID_TOO_SHORT, statusFor("   "));
        assertEquals(Status.INVALID_TOO_LONG, statusFor("A watchlist name too long"));
        assertEquals(Status.INVALID_EXISTED, statusFor("Metals"));
        assertEquals(Status.VALID, statusFor("Main"));
        assertEquals(Status.VALID, statusFor("Forex"));
    }

    @Test
    public void dismissRenamesOnlyWhenTheNameChanged() {
        model.dismiss();
        assertEquals(0, renamed.size());
        model.onNameChanged("Forex");
        model.dismiss();
        assertEquals(Arrays.asList("Forex"), renamed);
    }
}
