/*
 * Builds the logged-in shell over a loopback client with a state stream that never emits and an
 * empty call list. The test then checks the bottom navigation: four items, with the watchlist tab
 * selected first. Selecting the search item replaces the activity nav controller's graph with the
 * search graph.
 */
package com.fenvetro.dxmarket.client.ui.generic.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.core.*;

import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedSession;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.taldalin.dx.R;

import io.reactivex.Observable;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/**
 * After login the app holds an authorized scope; the side activity then starts with its four tabs and
 * switching to Search shows the search graph.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SmartphoneSideNavigationActivityTest {

    @Test
    public void startsWithFourTabs() throws Exception {
        SmartphoneSideNavigationActivity activity =
                AuthorizedSession.shell(LoopbackPeer.client(), Observable.never(), new ArrayList<>());

        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation_view);
        assertEquals(4, tabs.getMenu().size());
        // The watchlist item is selected when the shell first starts.
        assertEquals(R.id.watchlist, tabs.getSelectedItemId());
        tabs.setSelectedItemId(R.id.search);
        // The tab switch takes effect through the main looper, so it is idled before the graph is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.search, activity.getNavController().getGraph().getId());
    }
}
