/*
 * Builds the exchange from a stream of two aggregates, a unit stream and one instrument name. The
 * test checks that the combined stream picks the aggregate for that instrument and pairs it with
 * the unit.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.netOrders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.core.AggregatedOrder;

import java.util.Collections;
import java.util.List;

import io.reactivex.Observable;
import kotlin.Pair;
import kotlin.Unit;

import org.junit.Test;

public class NetOrdersWidgetExchangeImplTest {

    @Test
    public void theWidgetGetsItsInstrumentsAggregatePairedWithTheUnit() {
        // Both aggregates have empty order lists; only their identity matters, since the check
        // below uses assertSame.
        AggregatedOrder gbp = new AggregatedOrder("GBP/USD", "1", Collections.emptyList());
        AggregatedOrder eur = new AggregatedOrder("EUR/USD", "2", Collections.emptyList());
        NetOrdersWidgetExchangeImpl exchange = new NetOrdersWidgetExchangeImpl(
                Observable.just(List.of(gbp, eur)), Observable.just("EUR"), "EUR/USD",
                item -> Unit.INSTANCE, item -> Unit.INSTANCE);

        // Both sources are single-value Observable.just streams, so blockingFirst returns the
        // first pair they produce.
        Pair<AggregatedOrder, String> combined = exchange.getCombinedOrders().blockingFirst();

        assertSame(eur, combined.getFirst());
        assertEquals("EUR", combined.getSecond());
    }
}
