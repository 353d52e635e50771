/*
 * Builds a small navigation host in a Robolectric activity to check the back handler from
 * createCloseAppBackHandler. Host supplies a graph of three destinations, all showing Screen, and
 * returns the handler as its back callback. start attaches the host and runs the main looper;
 * backFrom presses back and reports where the controller landed.
 */
package com.fenvetro.dxmarket.client.ui.architecture.coordinator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.fragment.FragmentNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.BaseNavHostFragment;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * A flow closed by back: at its start screen back leaves through the given directions, on any
 * later screen back returns to the screen before.
 */
@RunWith(RobolectricTestRunner.class)
public class CloseAppBackHandlerTest {
    /**
     * Used as destination ids in the graph; CLOSED is also the action id of the directions the
     * handler leaves through.
     */
    private static final int START = 1;
    private static final int DETAILS = 2;
    private static final int CLOSED = 3;

    /**
     * Public and static with a no-argument constructor so FragmentNavigator can create it from its
     * class name.
     */
    public static class Screen extends Fragment {
    }

    public static class Host extends BaseNavHostFragment {
        /**
         * Created once per host. The action id CLOSED matches no action in the graph, so
         * navigating with it goes to the CLOSED destination itself.
         */
        private final Lazy<OnBackPressedCallback> back =
                CoordinatorKt.createCloseAppBackHandler(this, new ActionOnlyNavDirections(CLOSED));

        @Override
        public Lazy<NavGraph> getNavGraph() {
            // Built on first use from the host's own NavController, whose navigator provider
            // supplies the graph and fragment navigators.
            return LazyKt.lazy(() -> {
                NavController controller = getNavController();
                NavGraph graph = new NavGraph(controller.getNavigatorProvider().getNavigator(NavGraphNavigator.class));
                FragmentNavigator navigator = controller.getNavigatorProvider().getNavigator(FragmentNavigator.class);
                for (int id : new int[]{START, DETAILS, CLOSED}) {
                    FragmentNavigator.Destination destination = navigator.createDestination();
                    destination.setId(id);
                    destination.setClassName(Screen.class.getName());
                    graph.addDestination(destination);
                }
                graph.setStartDestination(START);
                return graph;
            });
        }

        @Override
        public Lazy<OnBackPressedCallback> getBackPressCallback() {
            return back;
        }
    }

    private static Host start() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Host host = new Host();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        // Idling the main looper runs work the attach posted, so the start destination is in place
        // before a test presses back.
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static int backFrom(Host host) {
        host.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        // Executing pending child transactions lets the navigation's fragment change finish before
        // the destination is read.
        host.getChildFragmentManager().executePendingTransactions();
        return host.getNavController().getCurrentDestination().getId();
    }

    @Test
    public void backAtTheStartScreenLeavesThroughTheDirections() {
        // At START there is no earlier screen, so the handler navigates to CLOSED.
        assertEquals(CLOSED, backFrom(start()));
    }

    @Test
    public void backOnALaterScreenReturnsToTheOneBefore() {
        Host host = start();
        host.getNavController().navigate(DETAILS);
        host.getChildFragmentManager().executePendingTransactions();
        assertEquals(START, backFrom(host));
    }
}
