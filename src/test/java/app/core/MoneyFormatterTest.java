/*
 * Checks two money-text helpers directly: highlightText puts one colour span over a
 * case-insensitive match of the word, and formatAmount turns a missing amount into a dash.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Money text: the side word of a close-by card is coloured where it first occurs, whatever its
 * case; an amount that is not a number shows as a dash.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyFormatterTest {

    @Test
    public void highlightsTheFirstMatchIgnoringCase() {
        SpannableString text = new SpannableString("P1 SELL 5 EURUSD");
        MoneyFormatter.highlightText(text, "sell", Color.RED);

        // In "P1 SELL 5 EURUSD" the word starts after "P1 " at index 3, and its four letters end
        // at the exclusive index 7, so exactly one span is expected over that range.
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(1, spans.length);
        assertEquals(3, text.getSpanStart(spans[0]));
        assertEquals(7, text.getSpanEnd(spans[0]));
    }

    @Test
    public void notANumberIsADash() {
        // The last argument is the amount; with it null the result is a lone dash even though a
        // currency symbol is passed.
        CharSequence text = MoneyFormatter.formatAmount(RuntimeEnvironment.getApplication(), 0L, "$", null);
        assertEquals("-", text.toString());
    }
}
