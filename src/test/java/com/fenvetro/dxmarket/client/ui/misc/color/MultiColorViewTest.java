/*
 * Measures MultiColorView with three colors, an unbounded width and an exact 20 px height, and
 * expects a width of 3 × 20 + 2 × 2 = 64 and the height left at 20.
 */
package com.fenvetro.dxmarket.client.ui.misc.color;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.ColorAdapter;

/**
 * The view is as wide as its square swatches plus the gaps between them.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiColorViewTest {

    @Test
    public void widthCountsSwatchesAndGaps() {
        MultiColorView view = new MultiColorView(RuntimeEnvironment.getApplication(), null);
        view.setAdapter(new ColorAdapter(Color.RED, Color.GREEN, Color.BLUE));

        // An UNSPECIFIED width lets the view report its natural width, and the EXACTLY height
        // fixes the side of each square swatch.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));

        // three 20 px swatches and two gaps of the default 2dp (2 px at mdpi)
        assertEquals(64, view.getMeasuredWidth());
        assertEquals(20, view.getMeasuredHeight());
    }
}
