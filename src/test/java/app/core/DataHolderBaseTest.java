/*
 * Checks that a change notified from a worker thread reaches the dispatcher's listeners on the
 * main thread, queued through the main looper, with the holder name carried in a
 * DataHolderChangedEvent.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fenvetro.dxmarket.client.ui.generic.event.common.DataHolderChangedEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class DataHolderBaseTest {

    @Test
    public void changeNotifiedOffTheMainThreadReachesListenerOnMainThread() throws Exception {
        DataHolderBase holder = new DataHolderBase(null) {
        };
        AtomicReference<Thread> handledOn = new AtomicReference<>();
        AtomicReference<String> key = new AtomicReference<>();
        // Records the thread it runs on and the holder name from the event, so both where and what
        // is delivered can be asserted.
        ViewHolderConfig listener = event -> {
            handledOn.set(Thread.currentThread());
            key.set(((DataHolderChangedEvent) event).holderName);
            return true;
        };
        holder.dispatcher.addListener(listener);

        Thread worker = new Thread(() -> holder.notifyChanged("chart_params"));
        worker.start();
        worker.join();
        // Once the worker has finished, the listener has still not run, which shows that delivery
        // is posted rather than made on the caller's thread.
        assertNull(handledOn.get());

        // Running the queued main-looper work is what delivers the event.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper().getThread(), handledOn.get());
        assertEquals("chart_params", key.get());
    }
}
