/*
 * Lays out a 100 × 200 RecyclerView with a LinearLayoutManager and an adapter of three fixed 100 ×
 * 10 rows, so all three rows become children. It then asks a color DividerDecoration for the
 * offsets of the first child and the last child. The first must reserve 2 px at the bottom and the
 * last none.
 */
package com.fenvetro.dxmarket.client.ui.misc.recycler.decoration;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A color divider reserves 2 px below every row but the last one.
 */
@RunWith(RobolectricTestRunner.class)
public class DividerDecorationTest {

    @Test
    public void lastRowGetsNoDivider() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(parent.getContext());
                // Three rows of 10 px take 30 px of the 200 px height, so layout creates all three
                // and getChildAt(2) exists.
                row.setLayoutParams(new RecyclerView.LayoutParams(100, 10));
                return new RecyclerView.ViewHolder(row) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // Measuring and laying out synchronously creates the child views before getItemOffsets is
        // called; without it getChildAt would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 200);

        // Only the color is set; the thickness comes from the builder's default.
        DividerDecoration decoration = new DividerDecoration(
                new DividerDecoration.DividerBuilder(context).setColor(Color.BLACK));
        // getItemOffsets writes into the Rect it is given, and new Rects start at zero, so a side
        // it leaves alone reads as 0.
        Rect first = new Rect();
        Rect last = new Rect();
        decoration.getItemOffsets(first, list.getChildAt(0), list, new RecyclerView.State());
        decoration.getItemOffsets(last, list.getChildAt(2), list, new RecyclerView.State());

        assertEquals(2, first.bottom);
        assertEquals(0, last.bottom);
    }
}
