/*
 * Builds ExpandableLayout by hand with a header and a content view, then calls onFinishInflate
 * itself as an inflater would after adding children. The layout starts expanded. One header click
 * collapses it once 600 ms of main-looper time have passed, and a second click reports it expanded
 * again straight away.
 */
package com.fenvetro.dxmarket.client.ui.misc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * A click on the header collapses expanded content once the animation has run, and a second click
 * expands it again.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpandableLayoutTest {

    @Test
    public void headerClickTogglesContent() {
        Context context = RuntimeEnvironment.getApplication();
        ExpandableLayout layout = new ExpandableLayout(context, null);
        View header = new TextView(context);
        View content = new TextView(context);
        layout.addView(header);
        layout.addView(content);
        layout.onFinishInflate();
        assertTrue(layout.isExpanded());

        header.performClick();
        // Collapsing waits for its animation; advancing the main looper by 600 ms lets it finish
        // before isExpanded is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(layout.isExpanded());

        header.performClick();
        // No idling is done here, so the expanded state must be reported as soon as the click
        // returns.
        assertTrue(layout.isExpanded());
    }
}
