/*
 * Sets a prefix and a formatted price on PipsTextView. It then checks the Spanned text the view
 * builds, the TextAppearanceSpans over the price digits, and that the price's direction shows up
 * in the view's drawable state.
 */
package com.fenvetro.mobile.dx.library.pipstextview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.TextAppearanceSpan;

import app.core.FormattedPrice;
import com.taldalin.dx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PipsTextViewTest {

    @Test
    public void segmentsFollowThePrefixAndTheDirectionIsADrawableState() {
        PipsTextView view = new PipsTextView(RuntimeEnvironment.getApplication(), null);
        view.setPrefix("$");
        view.setPipsText(new FormattedPrice("1.23456", 2, 4, 1, FormattedPrice.Direction.Up));

        Spanned text = (Spanned) view.getText();
        assertEquals("$1.23456", text.toString());
        TextAppearanceSpan[] spans = text.getSpans(0, text.length(), TextAppearanceSpan.class);
        // There are three spans after the one-character prefix. In "$1.23456", 1 to 5 covers
        // "1.23", 5 to 7 covers "45" and 7 to 8 covers "6". The loop compares them in the order
        // getSpans returns them.
        assertEquals(3, spans.length);
        int[][] expected = {{1, 5}, {5, 7}, {7, 8}};
        for (int i = 0; i < spans.length; i++) {
            assertEquals(expected[i][0], text.getSpanStart(spans[i]));
            assertEquals(expected[i][1], text.getSpanEnd(spans[i]));
        }
        boolean up = false;
        // The whole state array is scanned because the position of R.attr.up among the other
        // states is not fixed.
        for (int state : view.getDrawableState()) {
            up |= state == R.attr.up;
        }
        assertTrue(up);
    }
}
