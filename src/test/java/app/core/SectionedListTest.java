/*
 * Builds a SectionedList and a ListUpdate from grouped maps. It checks the flat item list, the
 * section keys and the mapping between row positions and sections in both directions. A
 * LinkedHashMap keeps insertion order, so any reordering seen must come from the comparator.
 */
package app.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SectionedListTest {

    @Test
    public void groupsFollowTheComparatorAndPositionsMapToTheirSection() {
        Map<String, List<String>> groups = new LinkedHashMap<>();
        groups.put("B", Arrays.asList("b1", "b2"));
        groups.put("A", Arrays.asList("a1", "a2", "a3"));
        groups.put("C", Collections.singletonList("c1"));

        // Natural order puts the keys as A, B, C, and the items follow group by group in that
        // order, whatever the map's own order.
        SectionedItems<String> list = new SectionedList<>(groups, Comparator.naturalOrder());

        assertEquals(Arrays.asList("a1", "a2", "a3", "b1", "b2", "c1"), list.getItems());
        assertArrayEquals(new Object[]{"A", "B", "C"}, list.getSections());
        // Section 1 is B; its first item b1 comes after a1, a2 and a3, at position 3.
        assertEquals(3, list.getPositionForSection(1));
        // Position 4 is b2, still in section 1; position 5 is c1, the one row of section 2.
        assertEquals(1, list.getSectionForPosition(4));
        assertEquals(2, list.getSectionForPosition(5));
        // There are only sections 0 to 2, so section 3 gives -1.
        assertEquals(-1, list.getPositionForSection(3));
    }

    @Test
    public void anEmptySectionIsSkippedWhenMappingPositions() {
        Map<String, List<String>> groups = new LinkedHashMap<>();
        groups.put("A", Arrays.asList("a1", "a2", "a3"));
        groups.put("B", Collections.<String>emptyList());
        groups.put("C", Arrays.asList("c1", "c2"));

        // With a null comparator the map's own order is kept, which the position of B at 3 shows.
        SectionedItems<String> list = new SectionedList<>(groups, null);

        assertEquals(3, list.getPositionForSection(1));
        // The empty section B starts where C starts, at 3, because it adds no rows.
        assertEquals(3, list.getPositionForSection(2));
        // Row 3 resolves to C, not to the empty B that shares its start.
        assertEquals(2, list.getSectionForPosition(3));
    }

    @Test
    public void aNullListUpdateHoldsNoRows() {
        // A null list gives zero items and an empty section array, not an exception.
        SectionedItems<String> update = new ListUpdate<>(null);

        assertEquals(0, update.getItems().size());
        assertEquals(0, update.getSections().length);
    }
}
