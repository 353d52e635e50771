/*
 * Starts a Material-themed activity whose content is a bare CoordinatorLayout and attaches a
 * MessageDispatcher fed by an ExchangeMessagesHolder. After idling the main looper, it reads what
 * the snackbar text view shows. Messages arrive by post, by show, or from an exchange added to the
 * holder, and the order of queued snackbars is checked by advancing the looper clock.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fenvetro.dxmarket.client.transport.events.AlertEventType;
import com.fenvetro.dxmarket.client.transport.events.EventType;
import com.taldalin.dx.R;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.Observable;

/**
 * Messages reach the activity's coordinator layout as snackbars, from its message source and
 * when posted; an alert shows its title above its detail; a field's newer error replaces the older.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageDispatcherTest {

    public static class Host extends AppCompatActivity {
        CoordinatorLayout container;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so Material snackbar views can resolve their
            // theme attributes.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            container = new CoordinatorLayout(this);
            setContentView(container);
        }
    }

    /**
     * Rebuilt in setUp for every test, so no messages or dispatcher state carry over between
     * tests.
     */
    private Host host;
    private ExchangeMessagesHolder messages;
    private MessageDispatcher dispatcher;

    @Before
    public void setUp() throws ClassNotFoundException {
        // Material's snackbar manager is one per process: a snackbar another test left showing would
        // hold back the next one, so each test starts with a new manager
        ReflectionHelpers.setStaticField(
                Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        host = Robolectric.buildActivity(Host.class).setup().get();
        messages = new ExchangeMessagesHolder();
        dispatcher = new MessageDispatcher(messages);
        // Gives the dispatcher the layout its snackbars are shown in.
        dispatcher.attachTo(host.container);
    }

    private CharSequence shownText() {
        // Idling runs the posted show first; a null result means no snackbar text view exists at
        // all.
        ShadowLooper.idleMainLooper();
        // Searched from the root view so the text is found wherever the snackbar sits in the
        // hierarchy.
        View text = host.container.getRootView().findViewById(R.id.snackbar_text);
        return text == null ? null : ((TextView) text).getText().toString();
    }

    @Test
    public void aPostedErrorIsShownAsSnackbar() {
        dispatcher.post(new ErrorSnackbarMessage(new ErrorMessage("Order rejected")));

        assertEquals("Order rejected", shownText());
    }

    @Test
    public void twoMessagesAtOnceShowOneAfterTheOther() {
        // an order's placement and fill come in one answer; the editor then clears its errors
        dispatcher.post(new ErrorSnackbarMessage(new ErrorMessage("Order placed")));
        dispatcher.post(new ErrorSnackbarMessage(new ErrorMessage("Order filled")));
        dispatcher.post(new ClearErrorsMessage());

        // The first message shows alone. Three seconds later it is still up, and after five
        // seconds in all the second has replaced it, so the two queue rather than overlap.
        assertEquals("Order placed", shownText());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("Order placed", shownText());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals("Order filled", shownText());
    }

    @Test
    public void aScreensPlainTextIsShownAsSnackbar() {
        // a screen's showMessage hands the activity's display a plain text, not a queued message
        dispatcher.show(MessageTextsKt.ifNotEmpty("Quantity too small"));

        assertEquals("Quantity too small", shownText());
    }

    @Test
    public void aMessageOfTheSourceIsShown() {
        // The exchange's observable emits one list at once, so its message shows as soon as the
        // exchange is added.
        messages.addExchange(() -> Observable.just(Collections.<TextMessage>singletonList(
                new ErrorSnackbarMessage(new ErrorMessage("Margin call")))));

        assertEquals("Margin call", shownText());
    }

    @Test
    public void aTriggeredAlertShowsItsTitleAndDetail() {
        // Alert id 7 and its text make up the detail line; the title comes from the alert type
        // through the activity's resources.
        AlertEventData event = new AlertEventData(EventType.ALERT_EVENT, 0L, AlertEventType.ALERT_TRIGGERED,
                new AlertData(7L, "EURUSD above 1.1", 0L));

        dispatcher.post(new SnackbarAlertMessage(event, host.getResources()));

        // startsWith allows more detail text after the alert's own.
        assertEquals(true, shownText().toString().startsWith("Alert 7: EURUSD above 1.1"));
        TextView title = host.container.getRootView().findViewById(R.id.snackbar_title);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("Alert triggered", title.getText().toString());
    }

    @Test
    public void nothingIsShownOnceDetached() {
        // With the delegate cleared, a post leaves no snackbar text view to find.
        dispatcher.setDelegate(null);
        dispatcher.post(new ErrorSnackbarMessage(new ErrorMessage("Order rejected")));

        assertNull(shownText());
    }

    @Test
    public void aFieldErrorIsReplacedByTheNewerOneOfItsField() {
        dispatcher.post(new FieldErrorMessage(new ErrorMessage("Size too small"), "size"));
        // Both errors name the field size, and only the later one is shown, replacing the first
        // rather than queuing behind it.
        dispatcher.post(new FieldErrorMessage(new ErrorMessage("Size too large"), "size"));

        assertEquals("Size too large", shownText());
    }
}
