/*
 * Places two market orders through the client, then opens the trade history from the menu tab. It
 * checks that the fills are listed newest first and that the toolbar button expands every row. The
 * orders go in before the shell is built, so both fills exist when the list first loads. Every UI
 * step waits with settle on a condition, and the menu entry is found by its text through withText.
 */
package com.fenvetro.aurora.mobile.apollo.ui.tradehistory;

import static app.core.ShellTests.find;
import static app.core.ShellTests.settle;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.RequestObserver;
import app.core.StandInTest;

import com.fenvetro.dxmarket.client.ui.autorized.main.AuthorizedSession;
import com.fenvetro.dxmarket.client.ui.autorized.menu.MenuFragment;
import com.fenvetro.dxmarket.client.ui.generic.activity.SmartphoneSideNavigationActivity;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorActionEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorParametersTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.template.MarketOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum;
import com.fenvetro.pipestone.common.api.Decimal;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.taldalin.dx.R;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

/** The menu's "Trade history" lists the fills of the orders placed on the stand-in, newest first. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class TradeHistoryFragmentTest extends StandInTest {
    @Test
    public void theMenusTradeHistoryListsTheFillsNewestFirst() throws Exception {
        // Issuing before the activity exists means both fills are already there when the history
        // loads.
        issue("EUR/USD", OrderOperationEnum.BUY);
        // The pause gives the two fills different times, so GBP/USD is clearly the newer one and
        // must come first.
        Thread.sleep(50);
        issue("GBP/USD", OrderOperationEnum.SELL);

        SmartphoneSideNavigationActivity activity = AuthorizedSession.shell(client, Observable.never(), new ArrayList<>());
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.menu);
        FragmentManager fragments = activity.getSupportFragmentManager();
        // withText returns null until the menu has laid out its "Trade history" text, so the click
        // below waits for it.
        settle(() -> find(fragments, MenuFragment.class) != null
                && withText(find(fragments, MenuFragment.class).requireView(), "Trade history") != null);
        withText(find(fragments, MenuFragment.class).requireView(), "Trade history").performClick();
        // The count of two, one per fill, keeps the reads below from running on a list that is
        // still loading.
        settle(() -> find(fragments, TradeHistoryFragment.class) != null
                && ((RecyclerView) find(fragments, TradeHistoryFragment.class).requireView().findViewById(R.id.item_list)).getAdapter().getItemCount() == 2);

        RecyclerView rows = find(fragments, TradeHistoryFragment.class).requireView().findViewById(R.id.item_list);
        List<String> trades = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Both rows are read without scrolling, which relies on two rows being laid out;
            // findViewByPosition would return null otherwise.
            View row = rows.getLayoutManager().findViewByPosition(i);
            trades.add(((TextView) row.findViewById(R.id.instrument_symbol)).getText() + " "
                    + ((TextView) row.findViewById(R.id.trade_side)).getText());
        }
        assertEquals(Arrays.asList("GBP/USD SELL", "EUR/USD BUY"), trades);

        // The toolbar (TradeHistoryToolbar, fed by ActionConsumer) shows the title; its button expands every row.
        View toolbar = activity.getSupportActionBar().getCustomView();
        assertEquals("Trade history", ((TextView) toolbar.findViewById(R.id.toolbar_title)).getText().toString());
        toolbar.findViewById(R.id.expand_collapse_button).performClick();
        // Row 1 is waited on and row 0 is asserted afterwards, so one click must expand every row,
        // not just the first.
        settle(() -> rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.additional_info_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, rows.getLayoutManager().findViewByPosition(0).findViewById(R.id.additional_info_layout).getVisibility());
    }

    /** Issues a market order of 1000 through the app's client (the order editor's issue action). */
    private void issue(String symbol, OrderOperationEnum operation) throws InterruptedException {
        MarketOrderTemplateTO order = new MarketOrderTemplateTO();
        order.operation = operation;
        order.quantity = Decimal.fromDouble(1000);
        OrderEditorRequest issue = new OrderEditorRequest();
        issue.action = OrderEditorActionEnum.ISSUE;
        issue.template = order;
        // The symbol travels in the request's parameters, not in the template.
        issue.parameters = new OrderEditorParametersTO();
        issue.parameters.symbol = symbol;
        // Capacity 1 holds the single response handed from the callback to the poll below.
        BlockingQueue<OrderEditorResponse> results = new ArrayBlockingQueue<>(1);
        // createActionId sends the ISSUE request; the observer hears back through onPerformed with
        // a response or through onLost.
        client.<OrderEditorRequest, OrderEditorResponse>getPerformer(() -> 40).createActionId(issue, new RequestObserver<OrderEditorRequest, OrderEditorResponse>() {
            @Override
            public void onPerformed(OrderEditorRequest request, OrderEditorResponse response) {
                results.add(response);
            }

            // A lost request adds nothing, so the poll below simply runs out its time.
            @Override
            public void onLost(OrderEditorRequest request) {
            }
        });
        // Waits at most 5 seconds. The polled response is not checked, so a missing fill shows up
        // later only as fewer than two rows.
        results.poll(5, TimeUnit.SECONDS);
    }

    /**
     * Searches the view tree depth first for the first TextView whose text equals the string,
     * returning null when none does; contentEquals compares against any CharSequence, so styled
     * text still matches by its characters.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }
}
