/*
 * Builds a KeyValueLayout whose adapter holds one root group containing a key pair. The pair has a
 * LEFT and a RIGHT cell, and both use the same cell layout. The test fetches the RIGHT cell by its
 * key, gives it new RowData and refreshes it. It then walks down the view tree to the second cell
 * and checks the value text.
 */
package com.fenvetro.dxmarket.client.ui.misc.keyvalue;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import com.taldalin.dx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.EnumMap;
import java.util.Map;

import app.core.CellFactory;
import app.core.CellModel;
import app.core.GroupModel;
import app.core.KeyType;
import app.core.KeyValueAdapter;
import app.core.RowData;
import app.core.ValueKeys;

/**
 * A cell found by key in the layout's adapter shows the data it is refreshed with.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyValueLayoutTest {
    /**
     * KeyValueLayout cells are addressed by KeyType values; this local enum supplies the two keys
     * of the pair.
     */
    enum K implements KeyType { LEFT, RIGHT }

    @Test
    public void aCellFoundByKeyShowsItsNewData() {
        Context context = RuntimeEnvironment.getApplication();
        Map<K, Integer> layouts = new EnumMap<>(K.class);
        layouts.put(K.LEFT, R.layout.content_cell_text_keyvalue_model);
        layouts.put(K.RIGHT, R.layout.content_cell_text_keyvalue_model);
        KeyValueLayout layout = new KeyValueLayout(context, null);
        layout.setAdapter(new KeyValueAdapter(GroupModel.of(KeyType.ROOT, DividerMode.NONE,
                CellFactory.keyPair(KeyType.ROOT, K.LEFT, K.RIGHT, layouts, DividerMode.NONE))));

        CellModel cell = layout.getAdapter().getCell(K.RIGHT);
        // Only TITLE and TEXT are put into the row data; TEXT is the value the check below expects
        // to see.
        RowData data = new RowData(null);
        data.put(ValueKeys.TITLE, "SIDE");
        data.put(ValueKeys.TEXT, "BUY");
        // The data is assigned before refresh, because refresh is the step that pushes it into the
        // cell's view.
        cell.data = data;
        cell.refresh();

        // The layout has one child, the root group. Inside it, child 0 is the pair row, and that
        // row's child 1 is the RIGHT cell.
        assertEquals(1, layout.getChildCount());
        // The path is layout → group (0) → pair row (0) → RIGHT cell (1), and the value TextView
        // is then found by id inside that cell.
        TextView value = ((android.view.ViewGroup) ((android.view.ViewGroup) layout.getChildAt(0)).getChildAt(0))
                .getChildAt(1).findViewById(R.id.keyvalue12_value);
        assertEquals("BUY", value.getText().toString());
    }
}
