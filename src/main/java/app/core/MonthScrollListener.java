/*
 * Keeps a MaterialCalendar's header button in step with a scrolling list. On each scroll it picks
 * a visible item position, stores adapter.I's result for it in calendar.v and sets the header text
 * from adapter.a.r.j for the same position. When scrolling settles, it announces the header text
 * for accessibility.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.datepicker.MaterialCalendar;

public class MonthScrollListener extends RecyclerView.OnScrollListener {
    public final MaterialCalendar calendar;
    public final com.google.android.material.datepicker.e adapter;
    public final MaterialButton headerButton;

    public MonthScrollListener(MaterialCalendar calendar, com.google.android.material.datepicker.e adapter, MaterialButton headerButton) {
        this.calendar = calendar;
        this.adapter = adapter;
        this.headerButton = headerButton;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        // Announcing only when the scroll state becomes idle gives one spoken update per scroll
        // instead of one per scroll callback.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.announceForAccessibility(headerButton.getText());
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        // A negative dx takes the first visible item; a dx of zero or more, including purely
        // vertical scrolling, takes the last visible one.
        int layoutManagerOnScreenMonthIndex =
                dx < 0
                        ? calendar.P().findFirstVisibleItemPosition()
                        : calendar.P().findLastVisibleItemPosition();
        calendar.v = adapter.I(layoutManagerOnScreenMonthIndex);
        String yearMonth =
                adapter.a.r.j(layoutManagerOnScreenMonthIndex).s;
        headerButton.setText(yearMonth);
    }
}
