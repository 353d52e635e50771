/*
 * Static helpers for Robolectric tests. settle alternates idling the main looper with short sleeps
 * until a condition holds, and find walks nested fragment managers.
 */
package app.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.function.BooleanSupplier;

/** What the shell tests share: waiting on the main looper for a screen, and finding a fragment in the tree. */
public final class ShellTests {
    private ShellTests() {
    }

    /** Runs the main looper until done (10 s at the most), then once more. */
    public static void settle(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds of a 100 ms sleep; the condition is checked before each idle, so a
        // condition already true costs no sleep.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // One last idle runs work posted by the step that made the condition true. It also runs
        // when the limit ran out without the condition ever holding.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first fragment of that type in the manager or its children, depth first. */
    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            // Searches a fragment's children before moving to its next sibling, which makes the
            // search depth first.
            T child = find(fragment.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        // Null when no fragment of the type exists anywhere below this manager.
        return null;
    }
}
