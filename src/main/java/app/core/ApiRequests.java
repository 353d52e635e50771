/*
 * Defines a fixed registry of feed identifiers. Each one pairs a request transfer type with its
 * response type, a singleton converter or descriptor for that pair, and a string name. Callers
 * pick a constant here instead of building a FeedId, so every use of a given feed shares one
 * instance and one name. The class holds only static final fields and has no behaviour of its own.
 */
package app.core;

import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO;
import com.fenvetro.mobile.dxplatform.api.events.EventsRequestTO;
import com.fenvetro.mobile.dxplatform.api.events.EventsResponseTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsRequestTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrdersRequestTO;
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrdersResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.OrdersRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionsRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionsResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionsRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByResponseTO;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO;
import com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteRequestTO;
import com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsResponseTO;

/**
 * The generic parameters of each field tie the request type to the response type. For example,
 * code holding the orders identifier is typed to send OrdersRequestTO and receive OrderResponseTO.
 */
public final class ApiRequests {

	public static final FeedId<PositionsRequestTO, PositionResponseTO> positions =
			new FeedId<>(PositionsRequestDescriptor.INSTANCE, "positions");

	public static final FeedId<OrdersRequestTO, OrderResponseTO> orders =
			new FeedId<>(OrdersConverter.INSTANCE, "orders");

	public static final FeedId<AccountsRequestTO, AccountsResponseTO> accounts =
			new FeedId<>(AccountsRequestType.INSTANCE, "accounts");

	public static final FeedId<AggregatedPositionsRequestTO, AggregatedPositionsResponseTO> aggregatedPositions =
			new FeedId<>(AggregatedPositionsConverter.INSTANCE, "aggregated_positions");

	public static final FeedId<AggregatedOrdersRequestTO, AggregatedOrdersResponseTO> aggregatedOrders =
			new FeedId<>(AggregatedOrdersConverter.INSTANCE, "aggregated_orders");

	/**
	 * This field and miniChartsDetails share MiniChartConverter.INSTANCE and the same request and
	 * response types, and only the names minicharts and minicharts_details set them apart. Code
	 * that must tell the two feeds apart has to go by the FeedId instance or its name, not by its
	 * types.
	 */
	public static final FeedId<MiniChartRequestTO, MiniChartResponseTO> miniCharts =
			new FeedId<>(MiniChartConverter.INSTANCE, "minicharts");

	public static final FeedId<MiniChartRequestTO, MiniChartResponseTO> miniChartsDetails =
			new FeedId<>(MiniChartConverter.INSTANCE, "minicharts_details");

	public static final FeedId<InstrumentsRequestTO, InstrumentsResponseTO> instruments =
			new FeedId<>(InstrumentsMessageType.instance, "instruments");

	public static final FeedId<PositionCloseByRequestTO, PositionCloseByResponseTO> positionsCloseBy =
			new FeedId<>(PositionCloseByOperation.INSTANCE, "positions_close_by");

	public static final FeedId<EventsRequestTO, EventsResponseTO> events =
			new FeedId<>(EventsRequestType.INSTANCE, "events");

	public static final FeedId<WatchlistsRequestTO, WatchlistsResponseTO> watchlists =
			new FeedId<>(WatchlistsRequestType.INSTANCE, "watchlists");

	public static final FeedId<WatchlistWithContentRequestTO, WatchlistWithContentResponseTO> watchlistsWithContent =
			new FeedId<>(WatchlistWithContentConverter.INSTANCE, "watchlists_with_content");

	/**
	 * Pairs the single-quote request and response types with SingleQuoteConverter under the name
	 * close_by_quote. All thirteen names in this class differ, so a name alone identifies one
	 * constant here.
	 */
	public static final FeedId<SingleQuoteRequestTO, SingleQuoteResponseTO> closeByQuote =
		new FeedId<>(SingleQuoteConverter.INSTANCE, "close_by_quote");
}
