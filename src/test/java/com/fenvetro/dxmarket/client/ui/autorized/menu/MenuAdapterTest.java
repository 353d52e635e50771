/*
 * Checks how the side menu's `RecyclerView` adapter turns menu items into rows. It binds rows for
 * a plain app entry, a divider and an external link, then reads each row's text and end icon.
 * Clicking the link row must hand that same item back through the adapter's callback.
 */
package com.fenvetro.dxmarket.client.ui.autorized.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.MenuItem;
import com.taldalin.dx.R;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MenuAdapterTest {

    /**
     * Collects every item the adapter's click callback receives, in order; each test instance
     * starts with an empty list.
     */
    private final List<MenuItem> tapped = new ArrayList<>();
    /**
     * The callback is a Kotlin function, so the lambda must return `Unit.INSTANCE` after recording
     * the item.
     */
    private final MenuAdapter adapter = new MenuAdapter(item -> { tapped.add(item); return Unit.INSTANCE; });

    /**
     * Builds and binds one row by hand, without a layout pass, using the view type the adapter
     * reports for that position. Each call makes a fresh parent and holder, so rows share no
     * state.
     */
    private Button row(int position) {
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // Creating the holder with the position's own view type matters: a divider position yields
        // a different layout than a button row, and the cast to `Button` below would fail for it.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(parent, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return (Button) holder.itemView;
    }

    /** A link row shows the link's name with the external-link icon, the app's own rows show none; a tap hands the item back. */
    @Test
    public void onlyLinksCarryTheExternalIconAndATapHandsTheItemBack() {
        MenuItem link = new MenuItem.ExternalLink("Portal", "https://portal.invalid");
        adapter.submitList(Arrays.asList(MenuItem.News.INSTANCE, MenuItem.Divider.INSTANCE, link));

        Button news = row(0);
        assertEquals("News", news.getText().toString());
        // Index 2 of `getCompoundDrawables()` is the right-hand drawable (the order is left, top,
        // right, bottom), where the external icon is expected.
        assertNull(news.getCompoundDrawables()[2]);
        // The divider's view type is its layout resource id, so position 1 is checked without
        // binding a row for it.
        assertEquals(R.layout.menu_fragment_divider, adapter.getItemViewType(1));
        Button portal = row(2);
        assertEquals("Portal", portal.getText().toString());
        assertNotNull(portal.getCompoundDrawables()[2]);

        // The click goes through the listener bound in `row(2)`, so `tapped` must then hold
        // exactly the link object submitted above.
        portal.performClick();
        assertEquals(Collections.singletonList(link), tapped);
    }
}
