/*
 * Tests PositionDetailsExchangeImpl, built from recording modify and close callbacks and from
 * account and position streams that each emit one value. It checks the exchange's cards and,
 * through ActionConsumer3, its button states. A separate test checks the position details
 * navigation graph through a navigator that only keeps a back stack.
 */
package com.fenvetro.dxmarket.client.ui.autorized.base.position.details.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;

import com.taldalin.dx.R;
import android.widget.Button;

import app.core.ActionConsumer3;
import app.core.CardContentState;
import app.core.DisplayValue;
import app.core.OpenPositionDetailsDirections;
import app.core.PositionData;
import io.reactivex.Observable;
import kotlin.Unit;

/**
 * The position details show the position's cards, and modify and close act on the position last
 * shown; before any position is shown they do nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PositionDetailsExchangeImplTest {

    /**
     * The modify and close callbacks that the helper passes in fill these lists, so the tests can
     * see which position each action reached.
     */
    private final List<PositionData> modified = new ArrayList<>();
    private final List<PositionData> closed = new ArrayList<>();

    /**
     * The third callback does nothing and the last stream never emits; the account and position
     * streams each emit one value.
     */
    private PositionDetailsExchangeImpl exchange(PositionTO position) {
        return new PositionDetailsExchangeImpl(
                p -> { modified.add(p); return Unit.INSTANCE; },
                p -> { closed.add(p); return Unit.INSTANCE; },
                () -> Unit.INSTANCE,
                RuntimeEnvironment.getApplication().getResources(),
                Observable.just(new AccountTO()),
                Observable.just(position),
                Observable.never());
    }

    @Test
    public void cardsShowThePositionAndTheActionsTargetIt() {
        PositionTO position = new PositionTO();
        position.code = "P-17";
        PositionDetailsExchangeImpl exchange = exchange(position);

        // This call comes before the cards are requested, when no position has been shown, so
        // nothing may be recorded.
        exchange.primaryAction();
        assertTrue(modified.isEmpty());

        // blockingFirst subscribes and takes the first card list; the test expects three cards,
        // with the third showing the position's code.
        ArrayList<CardContentState> cards = exchange.getListOfCardContentState().blockingFirst();
        assertEquals(3, cards.size());
        assertEquals("P-17", ((DisplayValue.TextValue) cards.get(2).getValue()).getText().toString());

        // Once the cards have been read, primaryAction reaches the modify callback and
        // secondaryAction the close callback, each with the shown position.
        exchange.primaryAction();
        exchange.secondaryAction();
        assertEquals("P-17", modified.get(0).getCode());
        assertEquals("P-17", closed.get(0).getCode());
    }

    /** The buttons follow the position: modify needs attached orders; close and close-by exclude each other. */
    @Test
    public void buttonsFollowWhatThePositionAllows() {
        PositionTO position = new PositionTO();
        // Every other field keeps its default, so the position has no attached orders; with
        // close-by allowed, only the close-by button is expected to be visible.
        position.hasCloseByPositions = true;
        Button modify = new Button(RuntimeEnvironment.getApplication());
        Button close = new Button(RuntimeEnvironment.getApplication());
        Button closeBy = new Button(RuntimeEnvironment.getApplication());
        exchange(position).getStateFlow().subscribe(new ActionConsumer3(modify, close, closeBy));

        // These buttons are checked as not VISIBLE, so either GONE or INVISIBLE passes.
        assertFalse(modify.getVisibility() == View.VISIBLE);
        assertFalse(close.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, closeBy.getVisibility());
    }

    /** Stands for the fragment and dialog navigators: a destination is shown by being on the stack. */
    @Navigator.Name("fragment")
    private static final class Screens extends Navigator<NavDestination> {
        @Override
        public NavDestination createDestination() {
            return new NavDestination(this);
        }

        @Override
        public NavDestination navigate(NavDestination destination, Bundle args, NavOptions navOptions, Navigator.Extras extras) {
            // Returning the destination puts it on the controller's back stack.
            return destination;
        }

        @Override
        public boolean popBackStack() {
            // Every pop succeeds.
            return true;
        }
    }

    @Test
    public void theDetailsReplaceTheFlowsLoadingScreenSoBackLeavesTheFlow() {
        NavController controller = new NavController(RuntimeEnvironment.getApplication());
        Screens screens = new Screens();
        // Added without a name, Screens is registered under "fragment" from its annotation, and
        // the same instance then serves the graph's "dialog" destinations too.
        controller.getNavigatorProvider().addNavigator(screens);
        controller.getNavigatorProvider().addNavigator("dialog", screens);
        controller.setGraph(R.navigation.position_details_flow);

        // The controller navigates by the directions' action id, with the directions' own
        // arguments bundle.
        OpenPositionDetailsDirections details = new OpenPositionDetailsDirections(7, "P-101", "EUR/USD", null);
        controller.navigate(details.getActionId(), details.getArguments());

        // The main details screen is current and nothing is below it, so the loading screen was
        // replaced.
        assertEquals(R.id.position_details_main, controller.getCurrentDestination().getId());
        assertNull(controller.getPreviousBackStackEntry());
    }
}
