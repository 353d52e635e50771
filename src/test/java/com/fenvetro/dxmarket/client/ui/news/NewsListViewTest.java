/*
 * Fills NewsListView's adapter with one item under the group "all". It registers a
 * ViewHolderConfig on the list's performer that passes each event to a DefaultUIEventProcessor,
 * where only the news-click handler is overridden. It then clicks position 0 and expects the
 * handler to receive that same item instance.
 */
package com.fenvetro.dxmarket.client.ui.news;

import static org.junit.Assert.assertSame;

import com.fenvetro.dxmarket.client.ui.generic.event.DefaultUIEventProcessor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import app.core.TimestampedKey;
import app.core.ViewHolderConfig;

/**
 * A tapped news row reaches the listeners of the list's bus as a click event carrying its item,
 * dispatched to the handler method for that event type.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsListViewTest {

    @Test
    public void tappedRowReachesTheNewsClickHandlerWithItsItem() {
        NewsListView list = new NewsListView(RuntimeEnvironment.getApplication(), null);
        TimestampedKey item = new TimestampedKey("Rates on hold", null, "n1", null, new Date(), null, false);
        list.getAdapter().setGroupedItems("all", Collections.singletonList(item));
        AtomicReference<TimestampedKey> clicked = new AtomicReference<>();
        // The event calls back into the processor method for its own type, so only a news-click
        // event reaches the overridden method and sets clicked.
        ViewHolderConfig screen = event -> event.accept(new DefaultUIEventProcessor() {
            @Override
            public boolean onNewsListViewClicked(NewsListView.NewsListViewClickedEvent e) {
                clicked.set(e.item);
                return true;
            }
        });
        list.getPerformer().addListener(screen);

        // A null view and position 0 are enough to click the list's first and only row.
        list.performItemClick(null, 0, 0);

        // assertSame checks identity, so the event must carry the adapter's own item object and
        // not a copy of it.
        assertSame(item, clicked.get());
    }
}
