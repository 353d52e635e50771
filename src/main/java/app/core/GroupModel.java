/*
 * Builds a LinearLayout that holds the views of its child cells, either from its own layout
 * resource or as a bare layout, and sets orientation and dividers from its fields. Lookups by key
 * and refreshes pass down through the child cells depth first, so nested groups act as one tree.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.taldalin.dx.R;
import com.fenvetro.dxmarket.client.ui.misc.keyvalue.DividerMode;
import com.fenvetro.dxmarket.client.ui.misc.keyvalue.Orientation;

/**
 * A group of key-value cells laid out in a row or a column, with dividers between them as its
 * {@link DividerMode} says; groups nest.
 */
public class GroupModel extends CellModel {
    public final Orientation orientation;
    public final DividerMode dividerMode;
    public final CellModel[] cells;

    /**
     * @param layoutRes a layout whose root is a LinearLayout, or 0 for a plain one
     */
    public GroupModel(KeyType key, int layoutRes, Orientation orientation, DividerMode dividerMode,
                      RowData data, CellModel[] cells) {
        super(key, layoutRes, data);
        this.orientation = orientation;
        this.dividerMode = dividerMode;
        this.cells = cells;
    }

    /** A column of the given cells. */
    public static GroupModel of(KeyType key, DividerMode dividerMode, CellModel... cells) {
        return new GroupModel(key, 0, Orientation.VERTICAL, dividerMode, RowData.EMPTY, cells);
    }

    @Override
    public View createView(Context context) {
        // Inflating without a parent ignores the root's layout_ attributes, so whoever adds this
        // view sets its LayoutParams; a layout whose root is not a LinearLayout fails this cast.
        LinearLayout group = layoutRes == 0 ? new LinearLayout(context)
                : (LinearLayout) LayoutInflater.from(context).inflate(layoutRes, null, false);
        boolean horizontal = orientation == Orientation.HORIZONTAL;
        group.setOrientation(horizontal ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        // NONE draws no dividers; INCLUDE_EXCLUDE draws one before the first cell and one between
        // each pair, and any other mode draws only between cells, so three cells get three or two
        // dividers.
        if (dividerMode != DividerMode.NONE) {
            group.setDividerDrawable(ContextCompat.getDrawable(context, R.drawable.keyvalue12_divider));
            group.setShowDividers(dividerMode == DividerMode.INCLUDE_EXCLUDE
                    ? LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_MIDDLE
                    : LinearLayout.SHOW_DIVIDER_MIDDLE);
        }
        for (CellModel cell : cells) {
            // In a row each cell gets zero width and weight 1, so the cells split the width
            // equally: three cells in 300 px of free width get 100 px each. In a column each cell
            // fills the width and wraps its height.
            group.addView(cell.createView(context), horizontal
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        view = group;
        return group;
    }

    /** The group's own key is not matched: groups are only containers. */
    @Nullable
    @Override
    public CellModel find(KeyType key) {
        // Returns the first match in cell order, searching each child's subtree before moving to
        // the next child; null when no cell has the key.
        for (CellModel cell : cells) {
            CellModel found = cell.find(key);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    public void refresh() {
        for (CellModel cell : cells) {
            cell.refresh();
        }
    }
}
