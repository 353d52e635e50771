/*
 * Model of one key-value cell that inflates its layout once and redraws it from its RowData on
 * each refresh. createView must run first; before it, refresh does nothing. A change to data shows
 * only after the next refresh. find lets a tree of cells be searched by key, and a plain cell
 * matches only itself.
 */
package app.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.taldalin.dx.R;
import com.fenvetro.mobile.dx.library.pipstextview.PipsTextView;

/**
 * One cell of a key-value tree: a layout showing the title, text or price of its {@link #data}.
 * The layout's views are found by the ids keyvalue12_title, keyvalue12_value and keyvalue12_price.
 */
public class CellModel {
    public final KeyType key;
    public final int layoutRes;
    /**
     * Mutable: assign new row data, then call refresh to show it.
     */
    public RowData data;
    @Nullable
    protected View view;
    @Nullable
    private ColorStateList defaultValueColor;

    public CellModel(KeyType key, int layoutRes, RowData data) {
        this.key = key;
        this.layoutRes = layoutRes;
        this.data = data;
    }

    /** Builds the cell's view and shows its current data. */
    public View createView(Context context) {
        view = LayoutInflater.from(context).inflate(layoutRes, null, false);
        TextView value = view.findViewById(R.id.keyvalue12_value);
        // Captured from the freshly inflated layout, before any custom colour is applied. refresh
        // restores it when the data no longer holds a TEXT_COLOR.
        defaultValueColor = value == null ? null : value.getTextColors();
        refresh();
        return view;
    }

    /** The cell with the given key: this one or, in a group, one below it. */
    @Nullable
    public CellModel find(KeyType key) {
        // Keys are compared by identity, so only the very same KeyType instance matches.
        return this.key == key ? this : null;
    }

    /** Shows {@link #data} in the view; before the view is built there is nothing to show. */
    public void refresh() {
        if (view == null) {
            return;
        }
        TextView title = view.findViewById(R.id.keyvalue12_title);
        if (title != null) {
            // A missing TITLE sets null text, which shows an empty title.
            title.setText((CharSequence) data.get(ValueKeys.TITLE));
        }
        TextView value = view.findViewById(R.id.keyvalue12_value);
        if (value != null) {
            value.setText((CharSequence) data.get(ValueKeys.TEXT));
            Object color = data.get(ValueKeys.TEXT_COLOR);
            if (color != null) {
                // TEXT_COLOR must hold an Integer colour value; any other type fails this cast.
                value.setTextColor((Integer) color);
            } else if (defaultValueColor != null) {
                value.setTextColor(defaultValueColor);
            }
        }
        PipsTextView price = view.findViewById(R.id.keyvalue12_price);
        // A missing PRICE leaves whatever the price view showed before.
        if (price != null && data.get(ValueKeys.PRICE) != null) {
            price.setPipsText((FormattedPrice) data.get(ValueKeys.PRICE));
        }
    }
}
