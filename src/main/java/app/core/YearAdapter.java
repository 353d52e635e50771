/*
 * RecyclerView adapter for a year list in a Material date picker. Each position maps to a year by
 * adding an offset read from the calendar, and each row shows that year styled as today's,
 * selected or plain.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalin.dx.R;
import com.google.android.material.datepicker.MaterialCalendar;

import java.util.Calendar;
import java.util.Locale;

public class YearAdapter extends RecyclerView.Adapter {
    public final MaterialCalendar<?> calendar;

    public static class YearViewHolder extends RecyclerView.ViewHolder {
        public final TextView yearText;

        public YearViewHolder(TextView yearText) {
            super(yearText);
            this.yearText = yearText;
        }
    }

    public YearAdapter(MaterialCalendar<?> calendar) {
        this.calendar = calendar;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new YearViewHolder((TextView) LayoutInflater.from(viewGroup.getContext()).inflate((int) R.layout.mtrl_calendar_year, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        YearViewHolder yearViewHolder = (YearViewHolder) holder;
        // Position 0 is the value held in calendar.u.r.u, and positionOf reverses this mapping.
        int year = this.calendar.u.r.u + i;
        String format = yearViewHolder.yearText.getContext().getString(R.string.mtrl_picker_navigate_to_year_description);
        // The default locale decides the digits shown, and the content description fills the year
        // into a string resource template.
        yearViewHolder.yearText.setText(String.format(Locale.getDefault(), "%d", Integer.valueOf(year)));
        yearViewHolder.yearText.setContentDescription(String.format(format, Integer.valueOf(year)));
        CalendarStyles styles = this.calendar.x;
        Calendar utcCalendar = CalendarUtils.todayCalendar();
        // Field 1 is Calendar.YEAR. Today's year gets its own style, but any selection falling in
        // the bound year overrides it, and the same calendar object is reused for each selection
        // time.
        ItemStyle calendarItemStyle = utcCalendar.get(1) == year ? styles.todayYearStyle : styles.yearStyle;
        for (Long selection : this.calendar.t.r()) {
            utcCalendar.setTimeInMillis(selection.longValue());
            if (utcCalendar.get(1) == year) {
                calendarItemStyle = styles.selectedYearStyle;
            }
        }
        calendarItemStyle.applyTo(yearViewHolder.yearText);
        yearViewHolder.yearText.setOnClickListener(new com.google.android.material.datepicker.f(this, year));
    }

    public int positionOf(int i) {
        // Subtracts the same calendar.u.r.u value; if it holds 2000, year 2024 gives row 24.
        return i - this.calendar.u.r.u;
    }

    @Override
    public int getItemCount() {
        return this.calendar.u.v;
    }
}
