/*
 * Checks the chart-type sheet inside a themed host activity. The exchange hands it a fixed list of
 * Line (current), Bar and Candle, and records whatever the sheet selects. The list has to be
 * measured and laid out by hand before its rows exist. The test then reads the title and rows,
 * taps Candles, and lets the main looper run so the selection and dismissal take effect.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart.confirmation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.taldalin.dx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.ChartTypeExchange;
import app.core.ChartTypeViewHolder.BarTypeItem;
import io.reactivex.Observable;

/**
 * Chart types: the chart-type sheet is titled, lists line, bars and candles with the
 * current type highlighted, and a tap switches the type and closes the sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartTypeSelectorDialogTest {

    /**
     * Host activity that supplies the fragment manager for showNow.
     */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The Material theme goes on before super.onCreate, so the Material views in the sheet
            // can inflate.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Items passed to select, in order, so both the count and the item can be checked.
     */
    private final List<BarTypeItem> picked = new ArrayList<>();

    private final ChartTypeExchange exchange = new ChartTypeExchange() {
        @Override
        public Observable<List<BarTypeItem>> observeItems() {
            // Line is marked current (true), and the other two are not.
            return Observable.just(Arrays.asList(
                    new BarTypeItem.Line(true), new BarTypeItem.Bar(false), new BarTypeItem.Candle(false)));
        }

        @Override
        public void select(BarTypeItem item) {
            picked.add(item);
        }
    };

    @Test
    public void aTapOnCandlesSwitchesTheTypeAndCloses() {
        AppCompatActivity host = Robolectric.buildActivity(Host.class).setup().get();
        ChartTypeSelectorDialog dialog = new ChartTypeSelectorDialog(exchange);
        dialog.showNow(host.getSupportFragmentManager(), null);
        // Runs queued main-looper work so that the list emission reaches the adapter.
        ShadowLooper.idleMainLooper();
        View root = dialog.requireView();
        RecyclerView list = root.findViewById(R.id.confirmation_list);
        // A RecyclerView creates child views only during layout, and nothing lays it out here, so
        // it is measured and laid out at 480 by 800, room for all three rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals("Chart type", ((TextView) root.findViewById(R.id.title)).getText().toString());
        assertEquals(3, list.getChildCount());
        // Row 0 is Line, the current type, so its label is drawn as selected.
        assertTrue(list.getChildAt(0).findViewById(R.id.label).isSelected());
        View candles = list.getChildAt(2);
        assertEquals("Candles", ((TextView) candles.findViewById(R.id.label)).getText().toString());

        // A tap on the row itself, not on its label, selects the type.
        candles.performClick();
        // Dismissal runs on the main looper, so it is drained before isAdded is checked.
        ShadowLooper.idleMainLooper();

        // The item comes back exactly as listed, with its flag still false, so equality is by
        // value.
        assertEquals(Arrays.asList(new BarTypeItem.Candle(false)), picked);
        assertFalse(dialog.isAdded());
    }
}
