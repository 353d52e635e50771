/*
 * Holds a week of per-day trading schedules and looks one up by weekday. The list constructor
 * stores the schedules before resolving Monday, so it throws IllegalStateException when the list
 * has no Monday entry. weekDays is a fixed Monday-to-Sunday order.
 */
package app.core;

import java.time.DayOfWeek;

import java.util.Iterator;
import java.util.List;

public class TradingHours {

    public Object schedules;
    public Object weekDays;
    public Object mondaySchedule;
    public boolean isOpen;

    /**
     * Linear scan that returns the first entry for the given day, so with duplicate days the
     * earlier one wins. When no entry matches, it throws IllegalStateException naming the day.
     */
    public DayTradingHoursData getSchedule(final DayOfWeek dayOfWeek) {
        Iterator<DayTradingHoursData> it = ((List<DayTradingHoursData>) schedules).iterator();
        DayTradingHoursData next;
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (next.getDay() == dayOfWeek) {
                break;
            }
        }
        DayTradingHoursData daySchedule = next;
        if (daySchedule == null) {
            throw new IllegalStateException("DayTradingHoursData does not contains " + dayOfWeek);
        }
        return daySchedule;
    }

    public TradingHours(List<DayTradingHoursData> list) {
        // This assignment must come before getSchedule, which reads schedules.
        this.schedules = list;
        this.mondaySchedule = getSchedule(DayOfWeek.MONDAY);
        this.weekDays = java.util.Arrays.asList(new DayOfWeek[]{DayOfWeek.MONDAY, DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY, DayOfWeek.THURSDAY,
                DayOfWeek.FRIDAY, DayOfWeek.SATURDAY, DayOfWeek.SUNDAY});
    }

    public TradingHours() {
        this.schedules = "";
        this.mondaySchedule = "";
        this.weekDays = "";
    }
}
