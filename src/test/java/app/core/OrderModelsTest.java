/*
 * Drives the app's order models against the server that StandInTest sets up. issue sends an order
 * template with the client and yields an EditorResult; Cancelled is the success outcome these
 * tests expect. until subscribes to a feed and waits for a value meeting a condition, which is how
 * each test sees the server's state change. The models checked are AccountStatusChecker as a
 * PositionsModel for closing, OrderCancelUseCase as a CancelOrderState for cancelling, and
 * PipestoneOrderDataObservables for mapping orders to OrderData.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvetro.dxmarket.client.transport.accounts.CashType;
import com.fenvetro.dxmarket.client.transport.accounts.PlatformType;
import com.fenvetro.dxmarket.client.transport.accounts.StakeType;
import com.fenvetro.mobile.dxplatform.api.editor.template.MarketOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.mobile.dxplatform.api.order.OrdersRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionsRequestTO;
import com.fenvetro.pipestone.common.api.Decimal;

import org.junit.Test;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import com.fenvetro.dxmarket.client.transport.orders.PipestoneOrderDataObservables;

import io.reactivex.Completable;
import io.reactivex.Observable;

/**
 * The app's order models against the stand-in server: the editor issues orders, the cancel use
 * case cancels a working one and the positions model closes a position.
 */
public class OrderModelsTest extends StandInTest {
    /**
     * Failure texts are the error's raw message, so tests can match the server's wording.
     */
    private final ErrorStringProvider errors = error -> error.message;

    /** The first value of the feed that passes the test. */
    private <X extends TransferObject, Y extends TransferObject> Y until(FeedId<X, Y> id, X request, Predicate<Y> test) throws InterruptedException {
        // Holds up to 1000 updates. offer drops any beyond that instead of blocking the feed's
        // callback.
        BlockingQueue<Y> values = new ArrayBlockingQueue<>(1000);
        client.getFeed(id).subscribeWithKey(request, new AssemblerObserver.ObserverAdapter<X, Y>() {
            @Override
            public void onLoadSuccess(AssemblerBase<X, Y> f) {
                values.offer(f.currentValue());
            }
        });
        // A value that fails the test is dropped and waiting goes on. Five seconds without any
        // update ends the loop with null and raises the AssertionError.
        for (Y value = values.poll(5, TimeUnit.SECONDS); value != null; value = values.poll(5, TimeUnit.SECONDS))
            if (test.test(value)) return value;
        throw new AssertionError("no such value of " + id);
    }

    @Test
    public void aMarketOrderOpensAPositionThatThePositionsModelCloses() throws InterruptedException {
        MarketOrderTemplateTO order = new MarketOrderTemplateTO();
        // 2000 lies on the lot step; the failing case below uses 2001.
        order.quantity = Decimal.fromDouble(2000);
        assertEquals(OrderEditorRequester.EditorResult.Cancelled.INSTANCE, issue(client, order));

        PositionTO position = until(ApiRequests.positions, new PositionsRequestTO(), p -> p.positions.size() == 1).positions.get(0);
        assertEquals(2000, Decimal.toDouble(position.quantity), 0);

        AccountData account = new AccountData(1001, "D-1001", CashType.UNKNOWN, CurrencyData.Companion.getEMPTY(), CurrencyData.Companion.getEMPTY(),
                PlatformType.UNKNOWN, StakeType.UNKNOWN, Collections.emptyList(), Collections.emptyList());
        // Always reports this one account at index 0, and accepts any selection at once.
        SelectedAccount selected = new SelectedAccount() {
            @Override public Observable<RxOptional<AccountData>> getStates() { return Observable.just(new RxOptional<>(account)); }
            @Override public int getSelectedIndex() { return 0; }
            @Override public Completable selectAccount(int index, String password) { return Completable.complete(); }
            @Override public CashType getCashType() { return CashType.UNKNOWN; }
        };
        PositionsModel positions = new AccountStatusChecker(client, selected, errors);
        // Idle is the result closePosition gives on success. The position is then waited out of
        // the positions feed.
        assertEquals(PositionsModel.ClosePositionAction.Idle.INSTANCE,
                positions.closePosition(position.instrument.symbol, position.code).timeout(5, TimeUnit.SECONDS).blockingFirst());
        until(ApiRequests.positions, new PositionsRequestTO(), p -> p.positions.isEmpty());
    }

    @Test
    public void aLimitOrderIsListedUntilTheCancelUseCaseCancelsIt() throws InterruptedException {
        assertEquals(OrderEditorRequester.EditorResult.Cancelled.INSTANCE, issue(client, limit(0.5)));

        OrderTO listed = until(ApiRequests.orders, new OrdersRequestTO(), o -> o.orders.size() == 1).orders.get(0);
        assertEquals(0.5, Decimal.toDouble(listed.price), 0);

        CancelOrderState cancel = new OrderCancelUseCase(client, errors);
        // Cancelled is the first status for the listed order id, and the orders feed must then
        // empty.
        assertEquals(CancelOrderState.CancelOrderAction.Cancelled.INSTANCE, cancel.observeStatus(listed.orderId).timeout(5, TimeUnit.SECONDS).blockingFirst());
        until(ApiRequests.orders, new OrdersRequestTO(), o -> o.orders.isEmpty());
    }

    @Test
    public void theOrdersFeedGivesTheWorkingOrderAsOrderData() {
        assertEquals(OrderEditorRequester.EditorResult.Cancelled.INSTANCE, issue(client, limit(0.5)));

        // The orders feed is keyed with a plain request before the OrderData stream is read. Empty
        // lists are filtered out while the issued order is still on its way.
        client.getFeed(ApiRequests.orders).setKey(new OrdersRequestTO());
        List<OrderData> orders = new PipestoneOrderDataObservables(client).orders()
                .filter(list -> !list.isEmpty()).timeout(5, TimeUnit.SECONDS).blockingFirst();
        assertEquals(1, orders.size());
        // Compared with compareTo, so only the numeric value has to match 0.5.
        assertEquals(0, orders.get(0).getPrice().compareTo(PriceFormatter.fromDouble(0.5)));
    }

    @Test
    public void anOrderOffTheLotStepFailsWithTheServersMessage() {
        MarketOrderTemplateTO order = new MarketOrderTemplateTO();
        // 2001 is off the lot step, so the server refuses it; the check needs only "lot size"
        // somewhere in the message.
        order.quantity = Decimal.fromDouble(2001);
        OrderEditorRequester.EditorResult result = issue(client, order);
        assertTrue(result instanceof OrderEditorRequester.EditorResult.Failure);
        assertTrue(((OrderEditorRequester.EditorResult.Failure) result).getMessage().value.toString().contains("lot size"));
    }
}
