/*
 * Adapter for a row of weekday column headers, one item per day of the week, starting from the
 * locale's first day of the week. getItem and getView both shift the position by firstDayOfWeek
 * and wrap it past the week length. getView then sets the shared calendar to that day and reads
 * its display names.
 */
package app.core;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taldalin.dx.R;

import java.util.Calendar;
import java.util.Locale;

public class DaysOfWeekAdapter extends BaseAdapter {
    /**
     * Style passed to getDisplayName for the visible label, chosen by platform level: 4 from API
     * 26 on, otherwise 1.
     */
    public static final int dayNameStyle = (Build.VERSION.SDK_INT >= 26 ? 4 : 1);
    @NonNull
    public final Calendar calendar = CalendarUtils.getCalendar();
    /**
     * Field 7 is Calendar.DAY_OF_WEEK, so this is the highest weekday number, and it is also the
     * item count.
     */
    public final int daysInWeek = this.calendar.getMaximum(7);
    public final int firstDayOfWeek;

    public DaysOfWeekAdapter() {
        this.firstDayOfWeek = this.calendar.getFirstDayOfWeek();
    }

    public int getCount() {
        return this.daysInWeek;
    }

    @Nullable
    public Object getItem(int i) {
        if (i >= this.daysInWeek) {
            return null;
        }
        // Example: with firstDayOfWeek 2 and 7 days, position 5 gives 7 with no wrap, and position
        // 6 gives 8, which wraps to 1.
        int dayIndex = this.firstDayOfWeek + i;
        int count = this.daysInWeek;
        return Integer.valueOf(dayIndex > count ? dayIndex - count : dayIndex);
    }

    public long getItemId(int i) {
        return 0;
    }

    @Nullable
    @SuppressLint({"WrongConstant"})
    public View getView(int i, @Nullable View view, @NonNull ViewGroup viewGroup) {
        TextView textView = (TextView) view;
        if (view == null) {
            textView = (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mtrl_calendar_day_of_week, viewGroup, false);
        }
        Calendar dayCalendar = this.calendar;
        int dayIndex = this.firstDayOfWeek + i;
        int count = this.daysInWeek;
        int day = dayIndex > count ? dayIndex - count : dayIndex;
        // Mutates the shared calendar, so both labels below depend on this set running just before
        // them.
        dayCalendar.set(7, day);
        textView.setText(this.calendar.getDisplayName(7, dayNameStyle, Locale.getDefault()));
        // The accessibility description uses the long name (style 2), formatted into the column
        // header string.
        textView.setContentDescription(String.format(viewGroup.getContext().getString(R.string.mtrl_picker_day_of_week_column_header), this.calendar.getDisplayName(7, 2, Locale.getDefault())));
        return textView;
    }
}
