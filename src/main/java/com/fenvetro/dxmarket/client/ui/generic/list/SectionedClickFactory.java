/*
 * GenericListView subclasses implement this to have item clicks reported together with their
 * section header.
 */
package com.fenvetro.dxmarket.client.ui.generic.list;

public interface SectionedClickFactory<Header, Item> {

    GenericListView.SectionedUIListClickedEvent<Header, Item> createSectionedEvent(
            Header header, Item item, int itemPosition);

}
