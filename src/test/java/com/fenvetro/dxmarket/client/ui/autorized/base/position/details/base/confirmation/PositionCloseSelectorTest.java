/*
 * Opens PositionCloseSelector inside a minimal Material-themed activity, with an exchange fed one
 * fixed position and two recording callbacks. The test lays out the dialog's list by hand and
 * clicks the close row. It then checks the rows' labels and order, that the close callback gets
 * that exact position object, that close-by is never requested, and that the dialog dismisses
 * itself.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base.confirmation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import app.core.DecimalValue;
import app.core.NotAvailableAmount;
import app.core.OrderInfo;
import app.core.PositionCloseSelectorExchangeImpl;
import app.core.PositionData;
import io.reactivex.Observable;
import kotlin.Unit;

/**
 * Close one position, the selector: the sheet offers closing the position or closing it
 * by another one; picking "Close position" opens the close for that position and closes the sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class PositionCloseSelectorTest {

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, so the Material components in the dialog
            // inflate under a Material theme.
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    private final PositionData position = new PositionData(new OrderInfo("EUR/USD", 5, "Euro / US Dollar", false, true),
            new DecimalValue(new BigDecimal("1.08500")), 7, "ACC-7", "P-1", new DecimalValue(new BigDecimal("-2")),
            new DecimalValue(new BigDecimal("3.10")), 0L, NotAvailableAmount.INSTANCE, NotAvailableAmount.INSTANCE);

    /**
     * closed records what the close callback receives, and closeByRequests counts the close-by
     * calls.
     */
    private final List<PositionData> closed = new ArrayList<>();
    private int closeByRequests;

    @Test
    public void closePositionOpensTheCloseForThatPosition() {
        // setup drives the activity to the resumed state, so its fragment manager can show the
        // dialog.
        AppCompatActivity host = Robolectric.buildActivity(Host.class).setup().get();
        PositionCloseSelectorExchangeImpl exchange = new PositionCloseSelectorExchangeImpl(
                Observable.just(position), host.getResources(),
                p -> {
                    closed.add(p);
                    return Unit.INSTANCE;
                },
                () -> {
                    closeByRequests++;
                    return Unit.INSTANCE;
                });
        PositionCloseSelector dialog = new PositionCloseSelector(exchange);
        // showNow commits at once, and the idle lets the dialog's posted work run before its view
        // is read.
        dialog.showNow(host.getSupportFragmentManager(), null);
        ShadowLooper.idleMainLooper();
        RecyclerView list = dialog.requireView().findViewById(R.id.confirmation_list);
        // The list is measured and laid out by hand at 480 by 800 pixels, because RecyclerView
        // creates its rows only during layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(2, list.getChildCount());
        assertEquals("Close by", ((TextView) list.getChildAt(0).findViewById(R.id.text_view)).getText().toString());
        View closePosition = list.getChildAt(1);
        assertEquals("Close position", ((TextView) closePosition.findViewById(R.id.text_view)).getText().toString());

        closePosition.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, closed.size());
        // assertSame requires the callback to get the very object the exchange's stream emitted,
        // not an equal copy.
        assertSame(position, closed.get(0));
        assertEquals(0, closeByRequests);
        // Not being added means the sheet dismissed itself after the pick.
        assertFalse(dialog.isAdded());
    }
}
