/*
 * Runs a real FragmentActivity under Robolectric and adds a Host fragment whose graph has two
 * fragment destinations, FIRST and SECOND. Each names a Screen class that only the test's Factory
 * can build, because both need a constructor argument. The tests check three things: the host
 * installs that factory on its child fragment manager, navigating and popping swap the shown
 * screen, and the back callback is enabled only while the host is attached. Each step runs pending
 * transactions or idles the main looper before asserting.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.NavGraphNavigator;
import androidx.navigation.fragment.FragmentNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * A flow host (FactoryFragment on BaseNavHostFragment) builds its screens through its own factory
 * and switches between them by navigation.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class FlowHostTest {
    /**
     * Destination ids in the graph; navigate and getCurrentDestination are compared against these.
     */
    private static final int FIRST = 1;
    private static final int SECOND = 2;

    /**
     * Has no no-argument constructor, so the default fragment factory can't create it; label tells
     * which Factory branch built it.
     */
    public static class Screen extends Fragment {
        public final String label;

        public Screen(String label) {
            this.label = label;
        }
    }

    /**
     * A subclass so both destinations can be cast to Screen and still be told apart by class name.
     */
    public static class OtherScreen extends Screen {
        public OtherScreen(String label) {
            super(label);
        }
    }

    /** Builds the screens with constructor arguments, which the default factory can't. */
    public static class Factory extends SingleFragmentFactory2<Screen> {
        /**
         * Records every class name asked for, in order, including names passed on to the parent
         * factory.
         */
        final List<String> built = new ArrayList<>();

        @Override
        public Fragment instantiate(ClassLoader classLoader, String className) {
            built.add(className);
            if (className.equals(Screen.class.getName())) return new Screen("first");
            if (className.equals(OtherScreen.class.getName())) return new OtherScreen("second");
            return super.instantiate(classLoader, className);
        }
    }

    public static class Host extends SingleFragmentFactory<Screen> {
        /**
         * Kept in fields so tests can compare the very instances the host hands out with what the
         * fragment manager and dispatcher hold.
         */
        final Factory factory = new Factory();
        final OnBackPressedCallback back = new BackPressCallback2();

        @Override
        public Lazy<SingleFragmentFactory2<? super Screen>> getFragmentFactory() {
            // Every lazy returns the same field, so all reads share one factory instance.
            return LazyKt.lazy(() -> factory);
        }

        @Override
        public Lazy<NavGraph> getNavGraph() {
            return LazyKt.lazy(() -> {
                NavController controller = getNavController();
                // Destinations are created by the controller's own navigators, so the graph uses
                // the same navigator instances the controller will route through.
                NavGraph graph = new NavGraph(controller.getNavigatorProvider().getNavigator(NavGraphNavigator.class));
                FragmentNavigator navigator = controller.getNavigatorProvider().getNavigator(FragmentNavigator.class);
                FragmentNavigator.Destination first = navigator.createDestination();
                first.setId(FIRST);
                first.setClassName(Screen.class.getName());
                FragmentNavigator.Destination second = navigator.createDestination();
                second.setId(SECOND);
                second.setClassName(OtherScreen.class.getName());
                graph.addDestination(first);
                graph.addDestination(second);
                // FIRST is where the host opens, so the first screen built is the Screen labelled
                // first.
                graph.setStartDestination(FIRST);
                return graph;
            });
        }

        @Override
        public Lazy<OnBackPressedCallback> getBackPressCallback() {
            return LazyKt.lazy(() -> back);
        }
    }

    private Host start() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Host host = new Host();
        // commitNow attaches the host at once; idling the main looper then runs anything posted
        // during attach before the test looks.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    private static Fragment shown(Host host) {
        // The shown screen is the child manager's primary navigation fragment, the one navigation
        // made current.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void startScreenIsBuiltByTheHostsFactory() {
        Host host = start();
        assertSame(host.factory, host.getChildFragmentManager().getFragmentFactory());
        assertEquals(FIRST, host.getNavController().getCurrentDestination().getId());
        assertEquals("first", ((Screen) shown(host)).label);
    }

    @Test
    public void navigatingSwitchesToTheNextScreenAndBackReturns() {
        Host host = start();
        host.getNavController().navigate(SECOND);
        // Running pending transactions makes the new screen current before the assertion reads it.
        host.getChildFragmentManager().executePendingTransactions();
        assertEquals("second", ((Screen) shown(host)).label);
        assertTrue(host.factory.built.contains(OtherScreen.class.getName()));

        // Returns true because SECOND sits above FIRST on the back stack.
        assertTrue(host.getNavController().popBackStack());
        host.getChildFragmentManager().executePendingTransactions();
        assertEquals("first", ((Screen) shown(host)).label);
    }

    @Test
    public void backPressGoesToTheFlowsCallbackWhileStarted() {
        Host host = start();
        FragmentActivity activity = host.requireActivity();
        // Enabled while the host is attached; removing it with commitNow must turn the callback
        // off at once.
        assertTrue(activity.getOnBackPressedDispatcher().hasEnabledCallbacks());
        activity.getSupportFragmentManager().beginTransaction().remove(host).commitNow();
        assertFalse(activity.getOnBackPressedDispatcher().hasEnabledCallbacks());
    }
}
