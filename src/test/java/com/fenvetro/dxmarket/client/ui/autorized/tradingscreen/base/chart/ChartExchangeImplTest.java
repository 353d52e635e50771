/*
 * Checks that the chart exchange filters the order list twice. The exchange is built for EURUSD
 * over fixed position, order and account streams, with a navigator whose calls all return null.
 * portfolioFlow keeps every order of the symbol. portfolioData also drops filled ones, leaving
 * only orders the chart should draw.
 */
package com.fenvetro.dxmarket.client.ui.autorized.tradingscreen.base.chart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.fenvetro.dxmarket.client.model.chart.data.ChartParams;
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderStatusEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO;
import com.fenvetro.pipestone.api.util.ListTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.Arrays;

import app.core.ChartStudyState;
import app.core.QuoteDetailsNavigator;
import io.reactivex.Observable;

/** The quote details chart draws only the symbol's working, pending or executing orders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChartExchangeImplTest {

    /**
     * Builds an editable order with price 100 and size 1, so only symbol and status differ between
     * the orders under test.
     */
    private static OrderTO order(String symbol, OrderStatusEnum status) {
        OrderTO order = new OrderTO();
        InstrumentTO instrument = new InstrumentTO();
        instrument.symbol = symbol;
        order.instrument = instrument;
        order.status = status;
        order.editable = true;
        order.price = 100;
        order.size = 1;
        return order;
    }

    @Test
    public void thePortfolioKeepsOnlyActiveOrdersOfTheSymbol() {
        OrderTO working = order("EURUSD", OrderStatusEnum.WORKING);
        OrderResponseTO orders = new OrderResponseTO();
        // Three orders: a working EURUSD one, a filled EURUSD one, and a working GBPUSD one on
        // another symbol.
        orders.orders = new ListTO<>(Arrays.asList(
                working, order("EURUSD", OrderStatusEnum.FILLED), order("GBPUSD", OrderStatusEnum.WORKING)));
        ChartStudyState chart = new ChartStudyState(null);
        // Switches the chart to its orders view before the exchange is built, so the portfolio
        // data concerns orders.
        chart.chartParams.portfolioViewMode = ChartParams.PortfolioViewMode.ORDERS;
        // The price stream never emits; the position, order and account streams each emit once.
        ChartExchangeImpl exchange = new ChartExchangeImpl("EURUSD", chart, Observable.never(),
                Observable.just(new PositionResponseTO()), Observable.just(orders),
                Observable.just(new AccountsResponseTO()), (QuoteDetailsNavigator) Proxy.newProxyInstance(
                        QuoteDetailsNavigator.class.getClassLoader(), new Class<?>[] {QuoteDetailsNavigator.class},
                        (proxy, method, args) -> null));

        // The flow drops GBPUSD but still holds both EURUSD orders, filled included, so the count
        // is 2.
        assertEquals(2, exchange.portfolioFlow().blockingFirst().getOrders().size());
        // The drawn data also drops the filled order, leaving only the working one.
        assertEquals(1, exchange.portfolioData().getCount());
        // The row carries the very same OrderTO object, not a copy.
        assertSame(working, exchange.portfolioData().getItem(0).payload);
    }
}
