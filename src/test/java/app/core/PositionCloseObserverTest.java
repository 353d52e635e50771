/*
 * Inflates the real close-position layout under the app theme and feeds two states to
 * PositionCloseObserver. The binding holds only the views the test checks, and null is passed for
 * the rest. Idle must show the full-screen indication. Content must hide the indication and the
 * overlay and put the quantity text into the summary field.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import android.view.ContextThemeWrapper;

import com.fenvetro.dxmarket.client.ui.generic.indication.DefaultIndicationViewImpl;
import com.fenvetro.mobile.dx.library.frameedittext.FrameEditTextWithInfo;
import com.taldalin.dx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/**
 * The close screen's state rendering: Idle shows the full-screen indication, Content hides it
 * and shows the quantity in the summary field.
 */
@RunWith(RobolectricTestRunner.class)
public class PositionCloseObserverTest {

    @Test
    public void contentHidesTheIndicationAndShowsTheQuantity() {
        // The theme wrapper lets the layout's theme attributes resolve; with no parent, the root
        // is returned without being attached.
        View root = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Dx))
                .inflate(R.layout.fragment_position_close, null);
        RelativeLayout overlay = root.findViewById(R.id.overlay_indication);
        DefaultIndicationViewImpl indication = root.findViewById(R.id.default_indication);
        FrameEditTextWithInfo summary = root.findViewById(R.id.position_close_quantity);
        TextView margin = root.findViewById(R.id.margin_impact_value);
        // The same overlay layout is passed for both parts of OverlayBinding.
        PositionCloseBinding binding = new PositionCloseBinding(null, null, null, null, indication, null, null,
                margin, new OverlayBinding(overlay, overlay), null, null, summary, root.findViewById(R.id.position_close_value));
        PositionCloseObserver observer = new PositionCloseObserver(null, binding);

        observer.accept(WatchlistContract.State.Idle.INSTANCE);
        assertEquals(View.VISIBLE, indication.getVisibility());

        // The Content state holds an empty text state and the quantity "2.5", which must appear in
        // the summary field.
        observer.accept(new WatchlistContract.State.Content(new TextViewState(new ArrayList<>()), "2.5"));
        assertEquals(View.GONE, indication.getVisibility());
        assertEquals(View.GONE, overlay.getVisibility());
        assertEquals("2.5", summary.getValue().getText().toString());
    }
}
