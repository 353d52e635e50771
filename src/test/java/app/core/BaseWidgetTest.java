/*
 * Builds a minimal BaseWidget with a header, a button and a body view, attaches it to a
 * FragmentActivity, then taps the header and the button in turn. The ViewStateHolder passed in is
 * the state the widget toggles and the test reads with blockingFirst. The main looper is idled
 * after each step so that work posted by the widget reaches the views before the asserts. The
 * button's selected flag must follow the state: unselected while expanded, selected while
 * collapsed.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A widget's header and button move its expand/collapse state to the other side each tap, and the
 * button is selected while the state is collapsed.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseWidgetTest {

    public static class Widget extends BaseWidget {
        /**
         * The header and button fields are package-visible so the test can click them directly.
         */
        View header;
        View button;

        public Widget(PortfolioState state) {
            super(0, state);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // onViewCreated finds the body by child index 2, so the three views must be added in
            // this order.
            LinearLayout root = new LinearLayout(requireContext());
            header = new View(requireContext());
            button = new View(requireContext());
            root.addView(header);
            root.addView(button);
            root.addView(new View(requireContext()));
            return root;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            // Hands the button, header and body to the base class's setup methods before calling
            // super.onViewCreated.
            setupExpandCollapseButton(button);
            setupHeader(header);
            setupBody(((ViewGroup) view).getChildAt(2));
            super.onViewCreated(view, savedInstanceState);
        }
    }

    @Test
    public void tapsToggleTheStateAndTheButtonFollowsIt() {
        // Starts expanded, which is why the button begins unselected.
        ViewStateHolder state = new ViewStateHolder();
        Widget widget = new Widget(state);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, widget).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(widget.button.isSelected());

        // A header tap moves Expanded to Collapsed and selects the button.
        widget.header.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PortfolioState.ExpandCollapseState.Collapsed.INSTANCE, state.getState().blockingFirst());
        assertTrue(widget.button.isSelected());

        // A button tap does the same toggle from the other side, back to Expanded.
        widget.button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PortfolioState.ExpandCollapseState.Expanded.INSTANCE, state.getState().blockingFirst());
        assertFalse(widget.button.isSelected());
    }
}
