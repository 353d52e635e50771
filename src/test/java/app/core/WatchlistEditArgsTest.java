/*
 * Round-trips an EditMode.Edit through a Bundle that is written to a Parcel and read back, the way
 * saved arguments are restored. It then checks that EditWatchlistArgs.fromBundle finds an equal
 * mode under the key "mode".
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import com.fenvetro.dxmarket.client.transport.watchlist.WatchlistType;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.base.WatchlistScreenData;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.instrument.edit.EditMode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The edit-watchlist flow reads the watchlist it edits back from its saved arguments. */
@RunWith(RobolectricTestRunner.class)
public class WatchlistEditArgsTest {

    @Test
    public void theEditedWatchlistSurvivesTheArgumentsBeingParcelled() {
        WatchlistScreenData watchlist = new WatchlistScreenData("Metals", true, WatchlistType.PRIVATE, 7);
        Bundle args = new Bundle();
        args.putParcelable("mode", new EditMode.Edit(watchlist));

        Parcel parcel = Parcel.obtain();
        args.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so it must be reset to 0 before
        // createFromParcel can read.
        parcel.setDataPosition(0);
        Bundle restored = Bundle.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        // The restored mode is a new instance, so this relies on EditMode.Edit and
        // WatchlistScreenData comparing by value.
        assertEquals(new EditMode.Edit(watchlist), EditWatchlistArgs.fromBundle(restored).getMode());
    }
}
