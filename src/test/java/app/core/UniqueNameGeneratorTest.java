/*
 * Checks how UniqueNameGenerator.render builds a name from a base name, the names already taken
 * and a fallback.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** A new or copied watchlist gets a name no other watchlist has. */
public class UniqueNameGeneratorTest {

    private final UniqueNameGenerator generator = new UniqueNameGenerator();

    @Test
    public void aTakenNameGetsTheNextTwoDigitIndex() {
        // Indexes are two-digit and start at 01. With Main 02 taken the next is Main 03, even
        // though Main 01 is free. A blank base falls back to the third argument.
        assertEquals("Main 01", generator.render("Main", Collections.singletonList("Main"), "Watchlist"));
        assertEquals("Main 03", generator.render("Main", Arrays.asList("Main", "Main 02"), "Watchlist"));
        assertEquals("Watchlist", generator.render(" ", Arrays.asList("Main"), "Watchlist"));
    }
}
