package app.core;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Provides helper methods needed for getting properly sectioned list of positions
 */
public class SectionedList<H, T> implements SectionedItems<T> {
    public final List<T> items = new ArrayList<>();
    public final int[] sectionPositions;
    public final Object[] sections;

    /**
     * Initialize {@link SectionedItems} using groups provided as {@link Map} of sectionHeader to List of items
     * @param groups {@link Map} where groups could be sorted with a help of provided comparator
     * @param groupComparator specifies order for groups, could be null
     */
    public SectionedList(Map<H, List<T>> groups, Comparator<H> groupComparator) {
        // Section arrays are sized to the key count up front, so each key yields exactly one
        // section even when its list is empty.
        sections = new Object[groups.keySet().size()];
        sectionPositions = new int[groups.keySet().size()];
        int position = 0;
        int indexOfSection = 0;
        Iterable<H> keySet = groups.keySet();
        if (groupComparator != null) {
            // Keys that compare equal under the comparator merge in the TreeSet, leaving trailing
            // array slots null and zero.
            TreeSet<H> treeSet = new TreeSet<>(groupComparator);
            for (H key : keySet) {
                treeSet.add(key);
            }
            keySet = treeSet;
        }
        for (H group : keySet) {
            List<T> section = groups.get(group);
            items.addAll(section);
            // Records each section's start index in items, e.g. sizes 3, 0 and 2 give positions 0,
            // 3 and 3.
            sectionPositions[indexOfSection] = position;
            position += section.size();
            sections[indexOfSection++] = group;
        }
    }

    @Override
    public List<T> getItems() {
        return items;
    }

    @Override
    public Object[] getSections() {
        return sections;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Indexes past the last section return -1; negative indexes still throw.
        if (sectionPositions.length - 1 < sectionIndex) {
            return -1;
        }
        return sectionPositions[sectionIndex];
    }

    @Override
    public int getSectionForPosition(int position) {
        // Linear scan returns the last section starting at or before position; with empty sections
        // sharing a start, the earlier one is chosen.
        for (int i = 1; i < sectionPositions.length; i++) {
            if (position < sectionPositions[i]) {
                return i - 1;
            }
        }
        // Positions in or beyond the last section map to it; with no sections this returns -1.
        return sectionPositions.length - 1;
    }
}
