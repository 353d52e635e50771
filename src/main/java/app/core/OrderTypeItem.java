/*
 * Pairs a type with its display name, which is resolved when the row is made. createList makes one
 * row per input type in iteration order, so a duplicate type gives a duplicate row and empty input
 * gives an empty list.
 */
package app.core;

import android.content.res.Resources;

import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of OrderTypeSelectorBinder's order type selector: the entry type and its name.
 */
public final class OrderTypeItem {
    public final OrderEntryTypeTO entryType;
    public final String title;

    public OrderTypeItem(OrderEntryTypeTO entryType, String title) {
        this.entryType = entryType;
        this.title = title;
    }

    /** The rows of the given types in their order, each named by the formatter. */
    public static List<OrderTypeItem> createList(Iterable<OrderEntryTypeTO> types, Resources resources, OrderTypeEntryToText formatter) {
        List<OrderTypeItem> items = new ArrayList<>();
        for (OrderEntryTypeTO type : types) {
            // The name is looked up once from the formatter's resource ID; rows already built keep
            // it if the configuration changes.
            items.add(new OrderTypeItem(type, resources.getString(formatter.getTextRes(type.type))));
        }
        return items;
    }
}
