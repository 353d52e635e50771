/*
 * Static helpers that build key-value cell models: row data holding only text, a single cell, and
 * a horizontal pair of cells under one group key.
 */
package app.core;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.misc.keyvalue.DividerMode;
import com.fenvetro.dxmarket.client.ui.misc.keyvalue.Orientation;

import java.util.Map;

/**
 * Builds the usual key-value cells.
 */
public final class CellFactory {
    private CellFactory() {
    }

    /** A row data holding only the given text. */
    public static RowData literal(CharSequence text) {
        // Only TEXT is filled in. CellModel.refresh will therefore clear any title, keep the
        // layout's default text colour and leave the price view untouched.
        RowData data = new RowData(null);
        data.put(ValueKeys.TEXT, text);
        return data;
    }

    public static CellModel singleValue(KeyType key, RowData data, int layoutRes) {
        return new CellModel(key, layoutRes, data);
    }

    /** A row of two cells side by side, each in the layout the map gives for its key. */
    public static GroupModel keyPair(KeyType groupKey, KeyType left, KeyType right,
                                     Map<? extends KeyType, Integer> layouts, DividerMode dividerMode) {
        // Both cells start with empty text and are filled later through their row data, while the
        // group itself holds RowData.EMPTY. layouts must contain both keys: a missing key yields a
        // null Integer, and unboxing it into the int layoutRes throws a NullPointerException.
        return new GroupModel(groupKey, R.layout.group_key_value_view_model_horizontal_default,
                Orientation.HORIZONTAL, dividerMode, RowData.EMPTY, new CellModel[]{
                singleValue(left, literal(""), layouts.get(left)),
                singleValue(right, literal(""), layouts.get(right))});
    }
}
