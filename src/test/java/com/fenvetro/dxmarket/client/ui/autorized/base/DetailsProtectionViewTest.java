/*
 * Checks that DetailsProtectionView, given a LossProfitState whose content holds a bare stop-loss
 * order, a filled take-profit order and an empty instrument, hides the stop-loss block, shows the
 * take-profit block and titles its take-profit distance "Points".
 */
package com.fenvetro.dxmarket.client.ui.autorized.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.core.LossProfitState;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO;

/** An order's stop loss and take profit reach the details protection block: an unset one is hidden. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DetailsProtectionViewTest {

    @Test
    public void unsetStopLossIsHiddenAndSetTakeProfitShown() {
        DetailsProtectionView view = new DetailsProtectionView(RuntimeEnvironment.getApplication());
        // The take-profit order gets an id, a price of 1 and an offset of 1, so the view counts it
        // as set; the stop loss passed below is a bare ProtectionOrderTO with none of these
        // fields, and the test expects the view to hide it.
        ProtectionOrderTO takeProfit = new ProtectionOrderTO();
        takeProfit.orderId = "42";
        takeProfit.price = 1;
        takeProfit.offset = 1;

        view.setLossProfitState(new LossProfitState(
                new DetailsProtectionView.ProtectionStateContent(new ProtectionOrderTO(), takeProfit, new InstrumentTO())));

        assertEquals(View.GONE, view.getStopLossData().getVisibility());
        assertEquals(View.VISIBLE, view.getTakeProfitData().getVisibility());
        assertEquals("Points", view.getTakePointTitle().getText().toString());
    }
}
