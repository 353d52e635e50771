package app.core;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

/**
 * Time labels under the chart. ChartTimestampsCallback fills ticks, one slot per bar (null where
 * no calendar boundary falls), from the fields below; buildTicks picks the ticks of the visible bars
 * that fit side by side, coarser boundaries first, and drawTicks writes them.
 */
public class TimeAxis {

    /** Day names, Sunday first; set from resources by ChartView. */
    public static String[] dayNames;
    /** Month names, January first; set from resources by ChartView. */
    public static String[] monthNames;

    /** Calendar fields a tick can mark, finest first: minute, hour, day, month, year. */
    public static final int[] TIME_FIELDS = {
        Calendar.MINUTE, Calendar.HOUR_OF_DAY, Calendar.DAY_OF_MONTH, Calendar.MONTH, Calendar.YEAR
    };
    /** Length in minutes of one unit of each field of TIME_FIELDS (a month counts 30 days). */
    public static final int[] FIELD_UNITS = {1, 60, 24 * 60, 30 * 24 * 60, 365 * 24 * 60};
    /** Steps (int[]) each field of TIME_FIELDS is bucketed by, smallest first. */
    public static final Vector<int[]> FIELD_STEPS = new Vector<>();

    static {
        FIELD_STEPS.add(new int[]{1, 5, 10, 15, 30});
        FIELD_STEPS.add(new int[]{1, 2, 3, 4, 6, 12});
        FIELD_STEPS.add(new int[]{1});
        FIELD_STEPS.add(new int[]{1, 3, 6});
        FIELD_STEPS.add(new int[]{1});
    }

    /**
     * One slot per bar, oldest first.
     */
    public TimeTick[] ticks;

    /**
     * Label of a boundary at calendar for a tick period given in minutes: the time of day below a
     * day, day and month below a month, the month name below a year, else the year.
     */
    public static String createLabel(Calendar calendar, int period) {
        int month = calendar.get(Calendar.MONTH);
        if (period < FIELD_UNITS[2]) {
            return String.format(Locale.US, "%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        } else if (period < FIELD_UNITS[3]) {
            return calendar.get(Calendar.DAY_OF_MONTH) + " " + monthName(month);
        } else if (period < FIELD_UNITS[4]) {
            return monthName(month);
        } else {
            return String.valueOf(calendar.get(Calendar.YEAR));
        }
    }

    private static String monthName(int month) {
        String[] names = monthNames;
        return names != null && month < names.length ? names[month].trim() : String.valueOf(month + 1);
    }

    /**
     * Ticks of bars first..last (clamped to the slots) with x set to the bar position in content
     * pixels: a tick stored at bar i lies ratio of a bar back from bar i + 1. Ticks finer than
     * the bar period (periodSeconds) are skipped; of the rest, those with the longest period are
     * kept first and a tick closer than labelWidth to a kept one is dropped. The result is in bar
     * order.
     */
    public List<TimeTick> buildTicks(int first, int last, int periodSeconds, int barWidth, int labelWidth) {
        TimeTick[] slots = ticks;
        List<TimeTick> candidates = new ArrayList<>();
        if (slots == null) {
            return candidates;
        }
        int from = Math.max(0, first);
        int to = Math.min(last, slots.length - 1);
        for (int i = from; i <= to; i++) {
            TimeTick tick = slots[i];
            if (tick == null || tick.count * 60L < periodSeconds) {
                continue;
            }
            tick.x = (int) ((i + 1 - tick.ratio) * barWidth) + barWidth / 2;
            candidates.add(tick);
        }
        List<TimeTick> byPeriod = new ArrayList<>(candidates);
        Collections.sort(byPeriod, (a, b) -> Integer.compare(b.count, a.count));
        List<TimeTick> kept = new ArrayList<>();
        for (TimeTick tick : byPeriod) {
            boolean fits = true;
            for (TimeTick other : kept) {
                if (Math.abs(other.x - tick.x) < labelWidth) {
                    fits = false;
                    break;
                }
            }
            if (fits) {
                kept.add(tick);
            }
        }
        candidates.retainAll(kept);
        return candidates;
    }

    /**
     * Writes each tick's label centred on its x, from the top of the time axis, in color.
     */
    public static void drawTicks(List<TimeTick> ticks, ChartCanvas canvas, int color) {
        canvas.textPaint.setColor(color);
        for (TimeTick tick : ticks) {
            int width = canvas.getTextWidth(tick.label);
            canvas.drawText(tick.x - width / 2, 0, tick.label);
        }
    }
}
