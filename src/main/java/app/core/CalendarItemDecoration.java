/*
 * Draws highlight bands behind year cells in a grid RecyclerView, one set per date range from
 * materialCalendar. The ends of each range become years, then adapter positions, then grid rows.
 * Each laid-out row from the first to the last gets one rectangle.
 */
package app.core;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;

import java.util.Calendar;

public class CalendarItemDecoration extends RecyclerView.ItemDecoration {

    public final MaterialCalendar<?> materialCalendar;
    /**
     * These are reused for every range and every draw, so onDraw allocates no Calendar; each range
     * overwrites both.
     */
    public final Calendar startCalendar = CalendarUtils.newCalendar();
    public final Calendar endCalendar = CalendarUtils.newCalendar();

    public CalendarItemDecoration(@NonNull MaterialCalendar<?> materialCalendar) {
        this.materialCalendar = materialCalendar;
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The year-to-position and row math below needs a YearAdapter in a GridLayoutManager; with
        // anything else, nothing is drawn.
        if (!(parent.getAdapter() instanceof YearAdapter) || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        YearAdapter adapter = (YearAdapter) parent.getAdapter();
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

        for (Pair<Long, Long> range : materialCalendar.t.m()) {
            // A range missing either end is skipped.
            if (range.first == null || range.second == null) {
                continue;
            }
            startCalendar.setTimeInMillis(
                    range.first);
            endCalendar.setTimeInMillis(
                    range.second);
            int startPosition = adapter.positionOf(startCalendar.get(
                    Calendar.YEAR));
            int endPosition = adapter.positionOf(endCalendar.get(
                    Calendar.YEAR));
            View firstView = layoutManager.findViewByPosition(startPosition);
            View lastView = layoutManager.findViewByPosition(endPosition);
            // Rows come from integer division by the span count. With 3 spans, positions 4 and 10
            // give rows 1 and 3, so rows 1, 2 and 3 get bands.
            int firstRow = startPosition / layoutManager.getSpanCount();
            int lastRow = endPosition / layoutManager.getSpanCount();
            for (int row = firstRow; row <= lastRow; row++) {
                // The first cell of the row sets the band's top and bottom; if that cell is not
                // laid out, the row is skipped.
                View firstYearOfRow = layoutManager.findViewByPosition(layoutManager.getSpanCount() * row);

                if (firstYearOfRow != null) {
                    int top = firstYearOfRow.getTop() + materialCalendar.
                            x.d.a.top;
                    int bottom = firstYearOfRow.getBottom() - materialCalendar.
                            x.d.a.bottom;
                    // The band starts at the centre of the start year on the first row and at the
                    // left edge on other rows. The right side mirrors this, so a range within one
                    // row spans centre to centre.
                    int left = (row == firstRow) ? firstView.getLeft() + (
                            firstView.getWidth()
                                    / 2) :
                            0;
                    int right = (row == lastRow) ? lastView.getLeft() + (lastView.getWidth()
                            / 2) :
                            parent.getWidth();
                    canvas.drawRect(left, top, right, bottom, materialCalendar.x.h);
                }
            }
        }
    }
}
