package app.core;

import java.util.Comparator;
import java.util.Date;

/**
 * The news-list orderings of ComparatorByKind (its kinds 2 and 3), split out so the news list
 * builds without the crash-report and position types its other kinds read: days newest first,
 * and the items of a day newest first.
 */
public final class NewsDayComparators {

    public static final Comparator<Date> BY_DATE_DESC = (date, earlier) -> -date.compareTo(earlier);

    public static final Comparator<TimestampedKey> BY_TIMESTAMP_DESC =
            (timestampedKey, anotherTimestampedKey) ->
                    -timestampedKey.timestamp.compareTo(anotherTimestampedKey.timestamp);

    private NewsDayComparators() {
    }
}
