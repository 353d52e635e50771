/*
 * Round-trips the create-order navigation arguments: the directions object writes the symbol and
 * the buy flag into a bundle, and the screen's args read them back unchanged, under Robolectric
 * because a bundle needs Android classes.
 */
package app.core;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class CreateOrderDirectionsTest {

    @Test
    public void createOrderScreenReadsTheSymbolAndSideItWasSent() {
        CreateOrderArgs args = CreateOrderArgs.fromBundle(new CreateOrderDirections("EURUSD", true).getArguments());
        assertEquals("EURUSD", args.getSymbol());
        assertTrue(args.isBuy());
    }
}
