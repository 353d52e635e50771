/*
 * Checks WatchlistSortingPreferences, which keeps sorting state per user and exposes it as
 * streams. Each write is followed by idling the main looper so posted work and new emissions
 * happen before the assertions. Each test calls clear at the end, because every instance is built
 * on the same application context and state left behind could reach other tests.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.ListOfWatchlistSortingDescriptors;
import com.fenvetro.dxmarket.client.ui.autorized.watchlist.aggregated.data.WatchlistSortingDescriptor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import io.reactivex.observers.TestObserver;

/**
 * Watchlist sorting is kept per user: applied and restored orders go under separate keys, the sort
 * mode under its own, and the streams emit again after each change.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchlistSortingPreferencesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void appliedSortingReachesTheUpdatesButNotTheRestoredOrder() {
        WatchlistSortingPreferences preferences = new WatchlistSortingPreferences(context, "alice");
        // Both streams are subscribed before the change, so each one's first value is the state
        // before applySorting.
        TestObserver<List<WatchlistSortingDescriptor>> updates = preferences.getSortingDescriptorsUpdates().test();
        TestObserver<List<WatchlistSortingDescriptor>> restored = preferences.getSortingDescriptors().test();
        List<WatchlistSortingDescriptor> order = Arrays.asList(
                new WatchlistSortingDescriptor(7, 0), new WatchlistSortingDescriptor(3, 1));

        preferences.applySorting(new ListOfWatchlistSortingDescriptors(order));
        shadowOf(Looper.getMainLooper()).idle();

        // Updates start with the empty list and end with the applied order.
        updates.assertValueAt(0, Collections.emptyList());
        assertEquals(order, updates.values().get(updates.valueCount() - 1));
        // The restored order emits the empty list twice, once on subscribe and once after the
        // change, because applySorting leaves it empty.
        restored.assertValuesOnly(Collections.emptyList(), Collections.emptyList());
        preferences.clear();
    }

    @Test
    public void sortModeIsKeptPerUser() {
        WatchlistSortingPreferences alice = new WatchlistSortingPreferences(context, "alice");
        WatchlistSortingPreferences bob = new WatchlistSortingPreferences(context, "bob");

        // Sort mode 2 is written for alice only, so bob still reads the default 0.
        alice.setSortOrder(2);
        shadowOf(Looper.getMainLooper()).idle();

        // assertValuesOnly also checks that the stream has neither completed nor failed.
        alice.getSortModeState().test().assertValuesOnly(2);
        bob.getSortModeState().test().assertValuesOnly(0);
        alice.clear();
        bob.clear();
    }
}
