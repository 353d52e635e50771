/*
 * Lays out a real RecyclerView with two rows 10 pixels high in a 100 by 100 box, so both children
 * exist. It then asks ItemSpacingDecoration for each row's offsets directly. The decoration is
 * built with 7 and 1, and the test checks only the top offsets: 0 for the first row and 7 for the
 * second.
 */
package app.core;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every list row but the first gets the top gap. */
@RunWith(RobolectricTestRunner.class)
public class ItemSpacingDecorationTest {

    @Test
    public void onlyTheFirstRowHasNoTopGap() {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(100, 10));
                return new RecyclerView.ViewHolder(row) { };
            }
            @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
            @Override public int getItemCount() { return 2; }
        });
        // Measuring and laying out is what creates the two children; without it getChildAt would
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 100);

        ItemSpacingDecoration decoration = new ItemSpacingDecoration(7, 1);
        Rect first = new Rect();
        Rect second = new Rect();
        // Offsets go into fresh Rects whose fields start at 0, so a top the decoration leaves
        // untouched reads 0.
        decoration.getItemOffsets(first, list.getChildAt(0), list, new RecyclerView.State());
        decoration.getItemOffsets(second, list.getChildAt(1), list, new RecyclerView.State());

        assertEquals(0, first.top);
        assertEquals(7, second.top);
    }
}
