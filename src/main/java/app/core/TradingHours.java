package app.core;

import java.time.DayOfWeek;

import java.util.Iterator;
import java.util.List;

public class TradingHours {

    public Object schedules;
    public Object weekDays;
    public Object mondaySchedule;
    public boolean isOpen;

    public DaySchedule getSchedule(final DayOfWeek dayOfWeek) {
        Iterator<DaySchedule> it = ((List<DaySchedule>) schedules).iterator();
        DaySchedule next;
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (next.day == dayOfWeek) {
                break;
            }
        }
        DaySchedule daySchedule = next;
        if (daySchedule == null) {
            throw new IllegalStateException(j8.p("DayTradingHoursData does not contains ", dayOfWeek));
        }
        return daySchedule;
    }

    public TradingHours(List<DaySchedule> list) {
        this.schedules = list;
        this.mondaySchedule = getSchedule(DayOfWeek.MONDAY);
        this.weekDays = EntryPoints.r(new DayOfWeek[]{DayOfWeek.MONDAY, DayOfWeek.TUESDAY, DayOfWeek.WEDNESDAY, DayOfWeek.THURSDAY,
                DayOfWeek.FRIDAY, DayOfWeek.SATURDAY, DayOfWeek.SUNDAY});
    }

    public TradingHours() {
        this.schedules = "";
        this.mondaySchedule = "";
        this.weekDays = "";
    }
}
