/*
 * Pairs the rows with a section index that works in both directions, section to first row and row
 * to section, using the same three section methods as Android's SectionIndexer.
 */
package app.core;

import java.util.List;

/**
 * The rows of a list adapter, split into sections that start at given row positions.
 */
public interface SectionedItems<T> {

    List<T> getItems();

    Object[] getSections();

    int getPositionForSection(int sectionIndex);

    int getSectionForPosition(int position);
}
