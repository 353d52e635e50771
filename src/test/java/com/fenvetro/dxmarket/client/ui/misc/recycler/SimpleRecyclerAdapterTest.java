/*
 * The subclass Names supplies the inflate function, the item identity check and the binding. The
 * test calls the adapter's holder creation and binding methods directly, with a bare FrameLayout
 * as the parent and no RecyclerView attached. It submits two items, binds position 1, and expects
 * a count of 2 and the second item's text in the row.
 */
package com.fenvetro.dxmarket.client.ui.misc.recycler;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * Rows are created through the adapter's inflate function and bound from the submitted list.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleRecyclerAdapterTest {

    /**
     * A minimal ViewBinding whose root is a single TextView, so holder.itemView is that TextView
     * and can be cast back for the check.
     */
    static final class Row implements ViewBinding {
        final TextView text;

        Row(TextView text) {
            this.text = text;
        }

        @NonNull
        @Override
        public View getRoot() {
            return text;
        }
    }

    static final class Names extends SimpleRecyclerAdapter<String, Row> {
        Names() {
            // The inflate function ignores the inflater and the attach flag and builds the row
            // from the parent's context alone.
            super((inflater, parent, attach) -> new Row(new TextView(parent.getContext())));
        }

        @Override
        public boolean areItemsSame(String a, String b) {
            return a.equals(b);
        }

        @Override
        protected void bindItem(String item, Row binding) {
            binding.text.setText(item);
        }
    }

    @Test
    public void submittedItemsAreBoundIntoInflatedRows() {
        Names adapter = new Names();
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

        adapter.submitItems(Arrays.asList("EUR/USD", "GBP/USD"));
        // View type 0 is passed because the adapter has only one kind of row.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        // Binding position 1 rather than 0 shows that the item is taken from the given index and
        // not always from the first entry.
        adapter.onBindViewHolder(holder, 1);

        assertEquals(2, adapter.getItemCount());
        assertEquals("GBP/USD", ((TextView) holder.itemView).getText().toString());
    }
}
