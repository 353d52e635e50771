/*
 * Declares only the nested Section type, whose one member is its title.
 */
package app.core;

/**
 * A list in titled sections; its sections are ordered by title (ComparatorByKind's kind 5).
 */
public interface SectionList {
    interface Section {
        String getTitle();
    }
}
