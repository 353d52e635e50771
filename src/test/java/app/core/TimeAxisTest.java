package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import java.util.List;

/**
 * Of time labels that would overlap, the coarser boundary is kept; boundaries finer than a bar are
 * not labelled at all.
 */
public class TimeAxisTest {

    @Test
    public void overlappingLabelsKeepTheCoarserBoundary() {
        TimeAxis axis = new TimeAxis();
        TimeTick hour = new TimeTick("10:00", 60, 0.0, 11);
        TimeTick day = new TimeTick("5 Mar", 24 * 60, 0.0, 5);
        TimeTick later = new TimeTick("14:00", 60, 0.0, 11);
        axis.ticks = new TimeTick[]{hour, day, null, null, null, later};

        List<TimeTick> shown = axis.buildTicks(0, 5, 60, 10, 30);

        assertEquals(2, shown.size());
        assertSame(day, shown.get(0));
        assertSame(later, shown.get(1));
        assertEquals(25, day.x);
    }

    @Test
    public void boundariesFinerThanABarAreSkipped() {
        TimeAxis axis = new TimeAxis();
        axis.ticks = new TimeTick[]{new TimeTick("10:05", 5, 0.0, 12), null};

        assertEquals(0, axis.buildTicks(0, 1, 3600, 10, 30).size());
    }
}
