/*
 * Checks that an ErrorMessage built from a resource id resolves through the context, while one
 * built from text returns that text as is. Equality is by content: failures that wrap equal texts
 * are equal, and in the case tested a resource message does not equal a text message.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ErrorMessageTest {
    @Test
    public void resolvesResourceFromContextAndTextAsIs() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(context.getText(android.R.string.ok), new ErrorMessage(android.R.string.ok).resolve(context));
        assertEquals("No connection", new ErrorMessage("No connection").resolve(context));
    }

    @Test
    public void failuresWithTheSameTextAreEqual() {
        assertEquals(new StatusRepository.StatusState.Failure(new ErrorMessage("x")),
                new StatusRepository.StatusState.Failure(new ErrorMessage("x")));
        assertNotEquals(new ErrorMessage(android.R.string.ok), new ErrorMessage("OK"));
    }
}
