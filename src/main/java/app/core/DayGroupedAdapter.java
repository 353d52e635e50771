/*
 * Builds a day-sectioned news list. setGroupedItems buckets the items by local midnight, sorts
 * each bucket and hands a SectionedList to submitData. createBinder gives every row a
 * NewsOrderViewHolder holding the current newsStore.
 */
package app.core;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * News list adapter: the items are grouped into one section per calendar day (default time zone),
 * the newest day first and the newest item first within a day. Rows are bound by news-mode
 * NewsOrderViewHolders (news mode), which read the visited news of newsStore.
 */
public class DayGroupedAdapter extends GenericListAdapter<TimestampedKey> {

    public static final int DEFAULT_VIEW_TYPE = 0;

    /**
     * Passed to each holder when it is created, so a store assigned later reaches only holders
     * made after the assignment.
     */
    public NewsStore newsStore;

    public DayGroupedAdapter(Context context, @LayoutRes int listItemLayoutId, ViewHolderConfig viewHolderConfig) {
        super(context, listItemLayoutId, viewHolderConfig);
    }

    @Override
    public BaseViewHolder2 createBinder(Context context, View root, ViewHolderConfig viewHolderConfig) {
        return new NewsOrderViewHolder(context, root, viewHolderConfig, newsStore);
    }

    /**
     * Replaces the rows with the items loaded for key.
     */
    @SuppressWarnings("unchecked")
    public void setGroupedItems(Object key, List<TimestampedKey> items) {
        Map<Date, List<TimestampedKey>> days = new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        for (TimestampedKey item : items) {
            calendar.setTime(item.timestamp);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            // Truncating to midnight makes items at 09:15 and 23:40 on the same local day share
            // one Date key, since Date equality compares milliseconds.
            Date day = calendar.getTime();
            List<TimestampedKey> dayItems = days.get(day);
            if (dayItems == null) {
                dayItems = new ArrayList<>();
                days.put(day, dayItems);
            }
            dayItems.add(item);
        }
        for (List<TimestampedKey> dayItems : days.values()) {
            Collections.sort(dayItems, ComparatorByKind.BY_TIMESTAMP_DESC);
        }
        // The sections are ordered by BY_DATE_DESC, so the HashMap's iteration order never shows
        // in the list.
        submitData(new SectionedList<Date, TimestampedKey>(days, ComparatorByKind.BY_DATE_DESC));
    }
}
