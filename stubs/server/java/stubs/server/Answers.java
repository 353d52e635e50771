/*
 * Stand-in trading server (stubs/server), not part of the app: computes the answer to each request
 * the app sends, as the project's own transfer objects, from the request and the Market's state.
 * A feed's answer is computed again whenever the market changes; an action's once.
 */
package stubs.server;

import com.fenvetro.mobile.dxplatform.api.account.AccountChangeRequestTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountChangeResponseTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountCashTypeEnum;
import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountMetricTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountMetricTypeEnum;
import com.fenvetro.mobile.dxplatform.api.account.AccountTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountsRequestTO;
import com.fenvetro.mobile.dxplatform.api.account.AccountsResponseTO;
import com.fenvetro.mobile.dxplatform.api.account.MultiCurrencyAccountMetricsTO;
import com.fenvetro.mobile.dxplatform.api.account.PlatformTypeEnum;
import com.fenvetro.mobile.dxplatform.api.authentication.AbstractAuthorizationDataTO;
import com.fenvetro.mobile.dxplatform.api.authentication.CoreSSOTokenTO;
import com.fenvetro.mobile.dxplatform.api.authentication.CredentialsTO;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginRequestTO;
import com.fenvetro.mobile.dxplatform.api.authentication.LoginResultTO;
import com.fenvetro.mobile.dxplatform.api.authentication.SSOTokenTO;
import com.fenvetro.mobile.dxplatform.api.chart.ChartAggregationPeriodEnum;
import com.fenvetro.mobile.dxplatform.api.chart.ChartRangeEnum;
import com.fenvetro.mobile.dxplatform.api.chart.ChartTO;
import com.fenvetro.mobile.dxplatform.api.chart.OptimizedChartTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelRequest;
import com.fenvetro.mobile.dxplatform.api.editor.OrderCancelResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorActionEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorRequest;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEditorResponse;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeEnum;
import com.fenvetro.mobile.dxplatform.api.editor.OrderEntryTypeTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderIssueDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.OrderValidationDetailsTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.CloseOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.EmptyOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.LimitOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.MarketOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OcoOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.OrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.PositionOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.PricedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.ProtectedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.AttachOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.SizedOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.template.StopOrderTemplateTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.CloseOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.EmptyOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.LimitOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.LimitAttachOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.MarketOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.OcoOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.PositionOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.PricedOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.ProtectedOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.StopAttachOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.editor.validation.StopOrderValidationParamsTO;
import com.fenvetro.mobile.dxplatform.api.events.EventSeverityEnum;
import com.fenvetro.mobile.dxplatform.api.events.EventTO;
import com.fenvetro.mobile.dxplatform.api.events.EventTypeEnum;
import com.fenvetro.mobile.dxplatform.api.events.EventsRequestTO;
import com.fenvetro.mobile.dxplatform.api.events.EventsResponseTO;
import com.fenvetro.mobile.dxplatform.api.events.margincall.MarginCallEventTO;
import com.fenvetro.mobile.dxplatform.api.events.order.OrderEventTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentDetailsTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.mobile.dxplatform.api.instrument.financing.DayFinancingTO;
import com.fenvetro.mobile.dxplatform.api.instrument.financing.FinancingModeEnum;
import com.fenvetro.mobile.dxplatform.api.instrument.financing.InstrumentDailyFinancingTO;
import com.fenvetro.mobile.dxplatform.api.instrument.marginrates.MarginRateTO;
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.DayTradingHoursTO;
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.InstrumentTradingHoursTO;
import com.fenvetro.mobile.dxplatform.api.instrument.tradinghours.TimeRangeTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTradingStatusEnum;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsRequestTO;
import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentsResponseTO;
import com.fenvetro.mobile.dxplatform.api.menu.MenuItemTO;
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrderTO;
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrdersRequestTO;
import com.fenvetro.mobile.dxplatform.api.order.AggregatedOrdersResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderOperationEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderResponseTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderStatusEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrderTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderTypeEnum;
import com.fenvetro.mobile.dxplatform.api.order.OrdersRequestTO;
import com.fenvetro.mobile.dxplatform.api.order.ProtectionOrderTO;
import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleExpressionTO;
import com.fenvetro.mobile.dxplatform.api.order.validation.ParameterRuleTO;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionTO;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionsRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.AggregatedPositionsResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.ClosePositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.InstrumentsSearchTypeEnum;
import com.fenvetro.mobile.dxplatform.api.position.PositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionTO;
import com.fenvetro.mobile.dxplatform.api.position.PositionsRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.closeall.CloseAllPositionRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.closeall.CloseAllPositionResponseTO;
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByRequestTO;
import com.fenvetro.mobile.dxplatform.api.position.closeby.PositionCloseByResponseTO;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartRequestTO;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartResponseTO;
import com.fenvetro.mobile.dxplatform.api.quote.MiniChartTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteDirection;
import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuotesRequestTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuotesResponseTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuotesSearchRequestTO;
import com.fenvetro.mobile.dxplatform.api.quote.QuotesSearchResponseTO;
import com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteRequestTO;
import com.fenvetro.mobile.dxplatform.api.quote.SingleQuoteResponseTO;
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsParamsTO;
import com.fenvetro.mobile.dxplatform.api.quote.SymbolDetailsResultTO;
import com.fenvetro.mobile.dxplatform.api.settings.UpdateUserSettingsRequestTO;
import com.fenvetro.mobile.dxplatform.api.settings.UpdateUserSettingsResponseTO;
import com.fenvetro.mobile.dxplatform.api.settings.UserSettingWrapperTO;
import com.fenvetro.mobile.dxplatform.api.studies.StudiesRequest;
import com.fenvetro.mobile.dxplatform.api.trade.PositionEffectEnum;
import com.fenvetro.mobile.dxplatform.api.trade.TradeHistoryRequest;
import com.fenvetro.mobile.dxplatform.api.trade.TradeHistoryResponse;
import com.fenvetro.mobile.dxplatform.api.trade.TradeHistoryTO;
import com.fenvetro.mobile.dxplatform.api.trade.TradeSideEnum;
import com.fenvetro.mobile.dxplatform.api.user.UserInfoRequestTO;
import com.fenvetro.mobile.dxplatform.api.user.UserInfoResponseTO;
import com.fenvetro.mobile.dxplatform.api.util.CurrencyTO;
import com.fenvetro.mobile.dxplatform.api.util.KeyValueTO;
import com.fenvetro.mobile.dxplatform.api.util.KeyValuesTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCreateRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistCreateResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistDeleteRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistDeleteResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistRenameRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistRenameResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistUpdateRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistUpdateResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistWithContentTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsRequestTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsResponseTO;
import com.fenvetro.mobile.dxplatform.api.watchlist.WatchlistsTO;
import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.api.util.ErrorTypeEnum;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.api.util.LongListTO;
import com.fenvetro.pipestone.api.util.StringListTO;
import com.fenvetro.pipestone.common.api.Decimal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.core.TransferObject;

/**
 * Answers keeps no trading state of its own except the login tokens: orders, positions, watchlists
 * and accounts live in the Market, and each method reads or changes them there. answer is the
 * entry point and holds the market's lock throughout, so every helper it calls runs with that lock
 * held; the tests that call a helper directly, such as event, take the lock themselves.
 */
public final class Answers {

    /** What one connection has told the server: who logged in, which account is selected. */
    public static final class Session {
        /**
         * Null until a login succeeds; answer refuses every request but a login while it is null.
         */
        Market.User user;
        /**
         * The selected account: orders, positions, trade history and cancels are filtered by this
         * id, not by the user's whole account list.
         */
        int accountId;
    }

    /** The error code the app maps to its "invalid login or password" text. */
    public static final String INVALID_CREDENTIALS = "error_invalid_credentials";
    /**
     * The code a token login gets when its token is missing or was never handed out by this
     * Answers.
     */
    public static final String SESSION_EXPIRED = "error_session_expired";
    /**
     * 24 hours in milliseconds, added to the login time to stamp the token's validity in the login
     * answer.
     */
    public static final long TOKEN_LIFETIME_MS = 24 * 3600_000L;

    /**
     * Also the lock object: answer synchronizes on it, as must any other code that reads or
     * changes the market.
     */
    final Market market;
    /** Tokens handed out at login, for the app's token re-login. */
    final Map<String, String> tokens = new LinkedHashMap<>();

    public Answers(Market market) {
        this.market = market;
    }

    /**
     * Every error built here is of type ERROR; the code names the case and the message is its
     * text.
     */
    static ErrorTO error(String code, String message) {
        return new ErrorTO(ErrorTypeEnum.ERROR, code, message);
    }

    /**
     * Prices and sizes travel as Decimal longs; dec encodes a double and num decodes one.
     */
    static long dec(double value) {
        return Decimal.fromDouble(value);
    }

    /**
     * Whatever Decimal.isZero accepts reads as exactly 0 without decoding, so the
     * greater-than-zero checks below treat it as absent.
     */
    static double num(long decimal) {
        return Decimal.isZero(decimal) ? 0 : Decimal.toDouble(decimal);
    }

    /**
     * The answer to one request, or null when the server has none for its type (the caller then
     * answers with an error).
     */
    public TransferObject answer(Session session, TransferObject request) {
        // The whole answer is computed under the market's lock, so requests from different
        // sessions are handled one at a time and nothing else that locks the market can change it
        // mid-answer.
        synchronized (market) {
            // One clock reading per request, so every time written while answering it is the same.
            long now = System.currentTimeMillis();
            // Login is dispatched before the user check, since it is what sets the user; any other
            // request without one returns null and so gets the caller's error.
            if (request instanceof LoginRequestTO)
                return login(session, (LoginRequestTO) request, now);
            if (session.user == null)
                return null;
            if (request instanceof AccountsRequestTO)
                return accounts(session, ((AccountsRequestTO) request).displayMetricsCurrency);
            if (request instanceof AccountChangeRequestTO)
                return changeAccount(session, (AccountChangeRequestTO) request);
            if (request instanceof InstrumentsRequestTO) {
                InstrumentsRequestTO r = (InstrumentsRequestTO) request;
                return instruments(r.substring, r.searchType);
            }
            // A quote search quotes each instrument the plain search finds, looked up again by its
            // symbol.
            if (request instanceof QuotesSearchRequestTO) {
                QuotesSearchRequestTO r = (QuotesSearchRequestTO) request;
                QuotesSearchResponseTO response = new QuotesSearchResponseTO();
                response.quotes = new ListTO<>();
                for (InstrumentTO instrument : instruments(r.substring, r.searchType).instruments)
                    response.quotes.add(quote(market.instruments.get(instrument.symbol)));
                return response;
            }
            // Symbols the market does not know are skipped, so the answer can hold fewer quotes
            // than were asked for, in the order asked.
            if (request instanceof QuotesRequestTO) {
                QuotesResponseTO response = new QuotesResponseTO();
                response.quotes = new ListTO<>();
                for (String symbol : ((QuotesRequestTO) request).instruments)
                    if (market.instruments.containsKey(symbol))
                        response.quotes.add(quote(market.instruments.get(symbol)));
                return response;
            }
            if (request instanceof MiniChartRequestTO)
                return miniCharts(((MiniChartRequestTO) request).instruments);
            // An unknown symbol gives a response with no quote rather than an error.
            if (request instanceof SingleQuoteRequestTO) {
                SingleQuoteResponseTO response = new SingleQuoteResponseTO();
                Market.Instrument instrument = market.instruments.get(((SingleQuoteRequestTO) request).symbol);
                if (instrument != null)
                    response.quote = quote(instrument);
                return response;
            }
            if (request instanceof SymbolDetailsParamsTO)
                return symbolDetails((SymbolDetailsParamsTO) request, now);
            if (request instanceof StudiesRequest)
                return Studies.catalogue();
            if (request instanceof WatchlistsRequestTO)
                return watchlists(session);
            if (request instanceof WatchlistWithContentRequestTO)
                return watchlistContent(session, ((WatchlistWithContentRequestTO) request).watchlist);
            if (request instanceof WatchlistCreateRequestTO)
                return createWatchlist(session, ((WatchlistCreateRequestTO) request).watchlistWithContent);
            if (request instanceof WatchlistRenameRequestTO)
                return renameWatchlist(session, ((WatchlistRenameRequestTO) request).watchlist);
            if (request instanceof WatchlistDeleteRequestTO)
                return deleteWatchlist(session, ((WatchlistDeleteRequestTO) request).watchlist);
            if (request instanceof WatchlistUpdateRequestTO)
                return updateWatchlist(session, ((WatchlistUpdateRequestTO) request).watchlistWithContent);
            // Every editor action goes through orderEditor, which alone tells validating from
            // issuing.
            if (request instanceof OrderEditorRequest)
                return orderEditor(session, (OrderEditorRequest) request, now);
            if (request instanceof OrdersRequestTO)
                return orders(session);
            if (request instanceof AggregatedOrdersRequestTO)
                return aggregatedOrders(session);
            if (request instanceof OrderCancelRequest)
                return cancel(session, (OrderCancelRequest) request, now);
            if (request instanceof PositionsRequestTO)
                return positions(session);
            if (request instanceof AggregatedPositionsRequestTO)
                return aggregatedPositions(session);
            if (request instanceof ClosePositionRequestTO)
                return closePosition(session, (ClosePositionRequestTO) request, now);
            if (request instanceof CloseAllPositionRequestTO)
                return closeAll(session, (CloseAllPositionRequestTO) request, now);
            if (request instanceof PositionCloseByRequestTO)
                return closeByCandidates(session, (PositionCloseByRequestTO) request);
            if (request instanceof EventsRequestTO)
                return events(session, (EventsRequestTO) request);
            if (request instanceof TradeHistoryRequest)
                return tradeHistory(session, (TradeHistoryRequest) request);
            if (request instanceof UserInfoRequestTO)
                return userInfo(session);
            if (request instanceof UpdateUserSettingsRequestTO)
                return updateSettings(session, (UpdateUserSettingsRequestTO) request);
            // A type not listed gets null, which the caller answers with an error.
            return null;
        }
    }

    /**
     * Whether answering the request changes the market (an order issued, a position closed, a
     * watchlist edited...): such a request is answered once, when it arrives, and never computed
     * again on a market change, even when it came as a feed's request.
     */
    public static boolean changesState(TransferObject request) {
        // Editor requests with any action but ISSUE only validate, so they are left to be computed
        // again like any feed. Each other listed type edits the session, a watchlist, an order, a
        // position or the user's settings; PositionCloseByRequestTO only lists candidates and is
        // not listed.
        return request instanceof OrderEditorRequest && ((OrderEditorRequest) request).action == OrderEditorActionEnum.ISSUE
                || request instanceof LoginRequestTO || request instanceof AccountChangeRequestTO
                || request instanceof WatchlistCreateRequestTO || request instanceof WatchlistRenameRequestTO
                || request instanceof WatchlistDeleteRequestTO || request instanceof WatchlistUpdateRequestTO
                || request instanceof OrderCancelRequest || request instanceof ClosePositionRequestTO
                || request instanceof CloseAllPositionRequestTO || request instanceof UpdateUserSettingsRequestTO;
    }

    // ---- login and accounts

    LoginResultTO login(Session session, LoginRequestTO request, long now) {
        // Credentials are checked with market.authenticate; any other authorization data is taken
        // as a token login, whose token must be a key of tokens, the map each login here fills.
        AbstractAuthorizationDataTO data = request.authorizationData;
        Market.User user = null;
        if (data instanceof CredentialsTO) {
            CredentialsTO credentials = (CredentialsTO) data;
            user = market.authenticate(credentials.login, credentials.password);
            // A refused login returns before the session is touched, so a session already logged
            // in keeps its user and account.
            if (user == null)
                return new LoginResultTO(error(INVALID_CREDENTIALS, "Invalid login or password"));
        } else {
            // Token data of any other class gives a null token and so the same SESSION_EXPIRED as
            // an unknown token.
            String token = data instanceof CoreSSOTokenTO ? ((CoreSSOTokenTO) data).token
                    : data instanceof SSOTokenTO ? ((SSOTokenTO) data).token : null;
            String login = token == null ? null : tokens.get(token);
            if (login == null)
                return new LoginResultTO(error(SESSION_EXPIRED, "The session has expired, please log in again"));
            user = market.user(login);
        }
        List<Market.Account> accounts = market.accountsOf(user);
        // Selection starts at the user's first account, or 0 when there is none.
        int selected = accounts.isEmpty() ? 0 : accounts.get(0).id;
        // The app asks for the account it had selected; it gets it if the user owns it.
        for (Market.Account account : accounts)
            if (account.id == request.accountKey.accountId || account.code.equals(request.accountKey.code))
                selected = account.id;
        // If several accounts match the key, the loop above kept the last one in list order. User
        // and account change only once every check has passed; a later login on the same
        // connection replaces both.
        session.user = user;
        session.accountId = selected;
        // Each login makes a new token with a random hex part through market.newId; earlier tokens
        // stay in the map, so each still logs in.
        String token = market.newId("token-" + Long.toHexString(market.random.nextLong()) + "-");
        tokens.put(token, user.login);
        LoginResultTO result = new LoginResultTO();
        // Flat key, value pairs: the selected account as a decimal id, the new token and its
        // validity time, which is the login time plus TOKEN_LIFETIME_MS.
        result.permissions = keyValues(
                ".user_name", user.login,
                ".selected_account", String.valueOf(selected),
                ".core_sso_token", token,
                ".core_sso_token_valid_util", String.valueOf(now + TOKEN_LIFETIME_MS),
                "user_key", user.login);
        return result;
    }

    /**
     * pairs alternate key and value; an odd count reaches past the array on its last key and
     * throws ArrayIndexOutOfBoundsException.
     */
    static KeyValuesTO keyValues(String... pairs) {
        KeyValuesTO result = new KeyValuesTO();
        result.keyValues = new ListTO<>();
        for (int i = 0; i < pairs.length; i += 2) {
            KeyValueTO entry = new KeyValueTO();
            entry.key = pairs[i];
            entry.value = pairs[i + 1];
            result.keyValues.add(entry);
        }
        return result;
    }

    AccountKeyTO accountKey(Market.Account account) {
        AccountKeyTO key = new AccountKeyTO(account.id, account.code);
        // Every account is reported as a DEMO platform account.
        key.platformType = PlatformTypeEnum.DEMO;
        return key;
    }

    CurrencyTO currency(Market.Account account) {
        CurrencyTO currency = new CurrencyTO();
        currency.currencyCode = account.currency;
        currency.currencyDescription = account.currency;
        currency.precision = account.precision;
        currency.currencyFormat = "";
        return currency;
    }

    /**
     * The metrics in the account's own currency, where rate gives 1 unless an instrument pairs the
     * currency with itself.
     */
    AccountTO account(Market.Account account) {
        return account(account, account.currency);
    }

    /** The account with its metrics re-evaluated in the display currency at the current quotes. */
    AccountTO account(Market.Account account, String display) {
        AccountTO to = new AccountTO();
        to.key = accountKey(account);
        to.clearingCode = account.code;
        // currency and metricsCurrency first point at one shared CurrencyTO.
        to.currency = to.metricsCurrency = currency(account);
        to.cashType = AccountCashTypeEnum.MARGIN;
        double margin = market.margin(account);
        double equity = market.equity(account);
        to.cash = dec(account.cash);
        to.fpl = dec(market.profit(account));
        to.equity = dec(equity);
        to.margin = dec(margin);
        to.buyingPower = dec(Market.round(equity - margin, 2));
        to.reverseRiskLevel = dec(margin == 0 ? 0 : Market.round(equity / margin, 4));
        // Converts from the account currency to the display one: a EUR account shown in USD with
        // EUR/USD at a mid of 1.1 lists equity 1000 as 1100.00.
        double rate = rate(account.currency, display);
        // A different display currency gets a fresh copy before its code changes, so the account's
        // own currency keeps its code.
        if (!display.equals(account.currency)) {
            to.metricsCurrency = currency(account);
            to.metricsCurrency.currencyCode = to.metricsCurrency.currencyDescription = display;
        }
        to.accMetrics = new ListTO<>();
        to.accMetrics.add(metric("EQUITY", dec(Market.round(equity * rate, 2)), AccountMetricTypeEnum.VALUE));
        to.accMetrics.add(metric("BALANCE", dec(Market.round(account.cash * rate, 2)), AccountMetricTypeEnum.VALUE));
        to.accMetrics.add(metric("OPEN_PL", dec(Market.round(market.profit(account) * rate, 2)), AccountMetricTypeEnum.COLORED));
        to.accMetrics.add(metric("INITIAL_MARGIN", dec(Market.round(margin * rate, 2)), AccountMetricTypeEnum.VALUE));
        to.accMetrics.add(metric("BUYING_POWER", dec(Market.round((equity - margin) * rate, 2)), AccountMetricTypeEnum.VALUE));
        // The account's own currency is listed first with all the margin allocated, then each
        // other held currency in the map's order with nothing allocated.
        if (account.balances != null) {
            // A cash account: its own currency's funds carry the positions' margin, the others are free.
            to.cashType = AccountCashTypeEnum.CASH;
            to.multiCurrencyAccountMetrics = new ListTO<>();
            to.multiCurrencyAccountMetrics.add(funds(account.currency, account.cash, margin, account.precision));
            for (Map.Entry<String, Double> held : account.balances.entrySet())
                to.multiCurrencyAccountMetrics.add(funds(held.getKey(), held.getValue(), 0, account.precision));
        }
        return to;
    }

    /** A cash account's funds in one currency: its balance, what the positions hold of it and the rest. */
    static MultiCurrencyAccountMetricsTO funds(String currency, double balance, double allocated, int precision) {
        MultiCurrencyAccountMetricsTO funds = new MultiCurrencyAccountMetricsTO();
        funds.currency = currency;
        funds.currencyPrecision = precision;
        funds.balance = dec(balance);
        funds.allocatedFunds = dec(allocated);
        funds.availableFunds = funds.availableBalanceForWithdrawal = dec(Market.round(balance - allocated, 2));
        return funds;
    }

    /** What one unit of `from` is worth in `to`, at the mid of the FROM/TO (or TO/FROM) quote; 1 without one. */
    double rate(String from, String to) {
        Market.Instrument direct = market.instruments.get(from + "/" + to);
        if (direct != null)
            return (direct.bid() + direct.ask()) / 2;
        Market.Instrument inverse = market.instruments.get(to + "/" + from);
        return inverse != null ? 2 / (inverse.bid() + inverse.ask()) : 1;
    }

    /** One of the account's metrics as the app lists them on its cards. */
    static AccountMetricTO metric(String key, long value, AccountMetricTypeEnum type) {
        AccountMetricTO metric = new AccountMetricTO();
        metric.key = key;
        metric.value = value;
        metric.type = type;
        return metric;
    }

    /** The user's accounts, their values in the display currency asked for (none: the selected account's). */
    AccountsResponseTO accounts(Session session, String display) {
        AccountsResponseTO response = new AccountsResponseTO();
        response.accounts = new ListTO<>();
        response.availableMetricsDisplayCurrencies = new ListTO<>();
        for (Market.Account account : market.accountsOf(session.user)) {
            if (account.id == session.accountId)
                response.displayMetricsCurrency = currency(account);
            if (account.currency.equals(display))
                response.displayMetricsCurrency = currency(account);
            boolean listed = false;
            for (CurrencyTO currency : response.availableMetricsDisplayCurrencies)
                listed |= currency.currencyCode.equals(account.currency);
            if (!listed)
                response.availableMetricsDisplayCurrencies.add(currency(account));
        }
        for (Market.Account account : market.accountsOf(session.user))
            response.accounts.add(account(account, response.displayMetricsCurrency.currencyCode));
        return response;
    }

    /**
     * The key's account when the session's user owns it; otherwise, a null key included, the
     * session's selected account from the market.
     */
    Market.Account selected(Session session, AccountKeyTO key) {
        for (Market.Account account : market.accountsOf(session.user))
            if (key != null && key.accountId == account.id)
                return account;
        return market.accounts.get(session.accountId);
    }

    /**
     * Only one of the user's own accounts can be selected; any other id leaves the selection as it
     * was and answers error_select_account.
     */
    AccountChangeResponseTO changeAccount(Session session, AccountChangeRequestTO request) {
        AccountChangeResponseTO response = new AccountChangeResponseTO();
        for (Market.Account account : market.accountsOf(session.user))
            if (account.id == request.accountKey.accountId) {
                session.accountId = account.id;
                return response;
            }
        response.error = error("error_select_account", "No such account: " + request.accountKey.accountId);
        return response;
    }

    // ---- instruments and quotes

    InstrumentTO instrument(Market.Instrument instrument) {
        // tradingOpened reads the current clock itself rather than a time passed in.
        InstrumentTO to = new InstrumentTO();
        to.symbol = to.underlyingSymbol = instrument.symbol;
        to.name = instrument.name;
        to.description = instrument.description;
        to.path = instrument.path;
        to.precision = instrument.precision;
        to.multiplier = dec(1);
        to.pipCount = 1;
        to.lotSize = dec(instrument.lotSize);
        to.subType = instrument.subType;
        to.tradingOpened = instrument.open(System.currentTimeMillis());
        to.marginRate = dec(instrument.marginRate);
        // One tier up to the largest trade; the app reads the rate, in percent, as a double's bits.
        MarginRateTO rate = new MarginRateTO();
        rate.endVolume = dec(instrument.maxTradeSize);
        // A margin rate of 0.05 becomes 5.0 here, with up to four decimals kept.
        rate.marginRate = Double.doubleToLongBits(Market.round(instrument.marginRate * 100, 4));
        to.marginRates = new ListTO<>();
        to.marginRates.add(rate);
        // The trading status repeats tradingOpened.
        to.tradingStatus = to.tradingOpened ? InstrumentTradingStatusEnum.OPENED : InstrumentTradingStatusEnum.CLOSED;
        return to;
    }

    /** The instrument's facts for its details widgets: sizes, precision, weekly hours (UTC) and daily financing. */
    static InstrumentDetailsTO details(Market.Instrument instrument) {
        InstrumentDetailsTO to = new InstrumentDetailsTO();
        to.type = instrument.type;
        to.currency = instrument.currency;
        to.minTradeSize = to.minIncrement = dec(instrument.lotSize);
        to.maxTradeSize = dec(instrument.maxTradeSize);
        to.visualPrecision = dec(instrument.precision);
        to.tradingHoursTO = new InstrumentTradingHoursTO();
        to.tradingHoursTO.tradingHours = new ListTO<>();
        to.dailyFinancingTO = new InstrumentDailyFinancingTO();
        to.dailyFinancingTO.financingMode = FinancingModeEnum.swapPoints;
        to.dailyFinancingTO.financingDays = new ListTO<>();
        for (int day = 1; day <= 7; day++) {
            DayTradingHoursTO hours = new DayTradingHoursTO();
            hours.day = day;
            hours.isTradable = instrument.tradingHours.days.contains(day);
            hours.timeRanges = new ListTO<>();
            if (hours.isTradable) {
                TimeRangeTO range = new TimeRangeTO();
                range.timeStart = hours.timeStart = instrument.tradingHours.opens();
                range.timeEnd = hours.timeEnd = instrument.tradingHours.closes();
                hours.timeRanges.add(range);
                DayFinancingTO financing = new DayFinancingTO();
                financing.day = day;
                financing.financingValueLong = dec(instrument.financing.longPoints);
                financing.financingValueShort = dec(instrument.financing.shortPoints);
                to.dailyFinancingTO.financingDays.add(financing);
            }
            to.tradingHoursTO.tradingHours.add(hours);
        }
        return to;
    }

    InstrumentsResponseTO instruments(String substring, InstrumentsSearchTypeEnum type) {
        // A null substring is searched as empty text, which every name and description contain, so
        // it lists every instrument; matching ignores case.
        String text = substring == null ? "" : substring.toLowerCase(Locale.ROOT);
        InstrumentsResponseTO response = new InstrumentsResponseTO();
        response.instruments = new ListTO<>();
        for (Market.Instrument instrument : market.instruments.values()) {
            boolean byName = instrument.symbol.toLowerCase(Locale.ROOT).contains(text)
                    || instrument.name.toLowerCase(Locale.ROOT).contains(text);
            boolean byDescription = instrument.description.toLowerCase(Locale.ROOT).contains(text);
            // NAME matches the symbol or name, DESCRIPTION the description, and any other type,
            // null included, either.
            boolean match = type == InstrumentsSearchTypeEnum.NAME ? byName
                    : type == InstrumentsSearchTypeEnum.DESCRIPTION ? byDescription : byName || byDescription;
            if (match)
                response.instruments.add(instrument(instrument));
        }
        return response;
    }

    /**
     * UP, DOWN or NONE as the new value is above, below or equal to the earlier one.
     */
    static QuoteDirection direction(double now, double before) {
        return now > before ? QuoteDirection.UP : now < before ? QuoteDirection.DOWN : QuoteDirection.NONE;
    }

    /**
     * The instrument must hold at least one tick, the latest giving all three timestamps. Last and
     * mid are its price, close is the open, and the changes run from the open: open 1.1000 and
     * price 1.1055 give a net change of 0.0055 and 0.5 percent.
     */
    QuoteTO quote(Market.Instrument instrument) {
        double[] last = instrument.ticks.get(instrument.ticks.size() - 1);
        QuoteTO quote = new QuoteTO();
        quote.instrument = instrument(instrument);
        quote.bid = dec(instrument.bid());
        quote.ask = dec(instrument.ask());
        quote.last = dec(instrument.price);
        quote.midPrice = dec(instrument.price);
        // All three directions follow the bid against the bid the instrument kept from before its
        // last move.
        quote.bidDirection = quote.askDirection = quote.lastDirection = direction(instrument.bid(), instrument.previousBid);
        quote.spread = dec(Market.round(instrument.ask() - instrument.bid(), instrument.precision));
        quote.bidTimestamp = quote.askTimestamp = quote.lastTimestamp = (long) last[0];
        quote.dailyHigh = dec(instrument.high);
        quote.dailyLow = dec(instrument.low);
        quote.openPrice = dec(instrument.open);
        quote.closePrice = quote.dayClosePrice = dec(instrument.open);
        quote.netChange = dec(Market.round(instrument.price - instrument.open, instrument.precision));
        quote.percentChange = dec(Market.round((instrument.price - instrument.open) / instrument.open * 100, 2));
        return quote;
    }

    /** Candles of the given length (seconds) from the ticks the market produced, newest last. */
    ChartTO chart(Market.Instrument instrument, int seconds, long from) {
        ChartTO chart = new ChartTO();
        chart.instrument = instrument(instrument);
        chart.timestamp = new LongListTO();
        chart.open = new LongListTO();
        chart.high = new LongListTO();
        chart.low = new LongListTO();
        chart.close = new LongListTO();
        chart.volume = new LongListTO();
        long period = seconds * 1000L;
        // -1 marks that no candle is open yet, since every bucket is 0 or more.
        long start = -1;
        double open = 0, high = 0, low = 0, close = 0;
        int count = 0;
        for (double[] tick : instrument.ticks) {
            if (tick[0] < from)
                continue;
            long bucket = (long) tick[0] / period * period;
            // A new bucket closes the running candle; the start check keeps the first tick from
            // writing an empty one.
            if (bucket != start && start >= 0) {
                candle(chart, start, open, high, low, close, count);
                count = 0;
            }
            // A fresh candle opens at this tick: open, high and low all start from its price.
            if (count == 0) {
                start = bucket;
                open = high = low = tick[1];
            }
            high = Math.max(high, tick[1]);
            low = Math.min(low, tick[1]);
            close = tick[1];
            count++;
        }
        // The last candle is still open after the loop and is written here, unless no tick passed
        // the from filter.
        if (count > 0)
            candle(chart, start, open, high, low, close, count);
        return chart;
    }

    /**
     * The timestamp is stored as raw milliseconds; prices and the tick count go through dec.
     */
    private static void candle(ChartTO chart, long time, double open, double high, double low, double close, int ticks) {
        chart.timestamp.addValue(time);
        chart.open.addValue(dec(open));
        chart.high.addValue(dec(high));
        chart.low.addValue(dec(low));
        chart.close.addValue(dec(close));
        chart.volume.addValue(dec(ticks));
    }

    /**
     * Symbols the market does not know are skipped; each mini chart pairs the quote with
     * one-minute candles over every tick held.
     */
    MiniChartResponseTO miniCharts(List<String> symbols) {
        MiniChartResponseTO response = new MiniChartResponseTO();
        response.miniCharts = new ListTO<>();
        for (String symbol : symbols) {
            Market.Instrument instrument = market.instruments.get(symbol);
            if (instrument == null)
                continue;
            MiniChartTO miniChart = new MiniChartTO();
            miniChart.quote = quote(instrument);
            miniChart.chart = new OptimizedChartTO();
            miniChart.chart.optimized = chart(instrument, 60, 0);
            response.miniCharts.add(miniChart);
        }
        return response;
    }

    SymbolDetailsResultTO symbolDetails(SymbolDetailsParamsTO request, long now) {
        SymbolDetailsResultTO result = new SymbolDetailsResultTO();
        Market.Instrument instrument = market.instruments.get(request.symbol);
        if (instrument == null)
            return result;
        // No period, or one of zero seconds or less, falls back to one-minute candles.
        ChartAggregationPeriodEnum period = request.period == null || request.period.seconds <= 0
                ? ChartAggregationPeriodEnum.MIN1 : request.period;
        result.quote = quote(instrument);
        result.instrumentDetails = details(instrument);
        result.chart = new OptimizedChartTO();
        result.chart.optimized = chart(instrument, period.seconds, 0);
        // Studies.draw adds the requested studies to the same chart that is sent.
        Studies.draw(result.chart.optimized, request.studies);
        result.aggregation = period;
        // A missing range is sent as AUTO; the aggregation sent is the period actually used.
        result.range = request.range == null ? ChartRangeEnum.AUTO : request.range;
        return result;
    }

    // ---- watchlists

    static WatchlistTO watchlistTO(Market.Watchlist watchlist) {
        // The third argument is whether the list has an owner; lists without one are the public
        // ones.
        return new WatchlistTO(watchlist.id, watchlist.name, watchlist.owner != null);
    }

    WatchlistsResponseTO watchlists(Session session) {
        WatchlistsTO lists = new WatchlistsTO();
        lists.privateWatchlists = new ListTO<>();
        lists.publicWatchlists = new ListTO<>();
        // Private lists are those owned by the user's login; public ones are what watchlistsOf
        // gives for a null owner.
        for (Market.Watchlist watchlist : market.watchlistsOf(session.user.login))
            lists.privateWatchlists.add(watchlistTO(watchlist));
        for (Market.Watchlist watchlist : market.watchlistsOf(null))
            lists.publicWatchlists.add(watchlistTO(watchlist));
        WatchlistsResponseTO response = new WatchlistsResponseTO();
        response.watchlists = lists;
        return response;
    }

    /** A watchlist the session may see: its own or a public one. */
    Market.Watchlist visible(Session session, WatchlistTO key) {
        // A null key, an id the market does not know, or a list owned by another user gives null;
        // public lists and the user's own are returned.
        Market.Watchlist watchlist = key == null ? null : market.watchlist(key.id);
        if (watchlist == null || (watchlist.owner != null && !watchlist.owner.equals(session.user.login)))
            return null;
        return watchlist;
    }

    WatchlistWithContentResponseTO watchlistContent(Session session, WatchlistTO key) {
        Market.Watchlist watchlist = visible(session, key);
        // An id of 0 or less that finds no list falls back to the user's first own list; a null
        // key, a positive unknown id or a user with no own lists gives a response with no content.
        if (watchlist == null && key != null && key.id <= 0 && !market.watchlistsOf(session.user.login).isEmpty())
            watchlist = market.watchlistsOf(session.user.login).get(0);
        WatchlistWithContentResponseTO response = new WatchlistWithContentResponseTO();
        if (watchlist != null)
            response.watchlistWithContent = new WatchlistWithContentTO(watchlistTO(watchlist),
                    new StringListTO(new ArrayList<>(watchlist.symbols)));
        return response;
    }

    /** The symbols of a content list that name instruments, each once. */
    List<String> known(List<String> symbols) {
        // Order is kept while unknown symbols and repeats are dropped: [EUR/USD, XYZ, EUR/USD]
        // with XYZ unknown gives [EUR/USD]. A null list gives an empty one.
        List<String> result = new ArrayList<>();
        if (symbols != null)
            for (String symbol : symbols)
                if (market.instruments.containsKey(symbol) && !result.contains(symbol))
                    result.add(symbol);
        return result;
    }

    WatchlistCreateResponseTO createWatchlist(Session session, WatchlistWithContentTO content) {
        WatchlistCreateResponseTO response = new WatchlistCreateResponseTO();
        // The name is trimmed before both checks, so spaces alone count as empty.
        String name = content.watchlist.name == null ? "" : content.watchlist.name.trim();
        if (name.isEmpty()) {
            response.error = error("watchlist_name_empty", "A watchlist needs a name");
            return response;
        }
        // Only the user's own lists are compared, ignoring case.
        if (taken(session, name, null)) {
            response.error = error("watchlist_name_taken", NAME_TAKEN);
            return response;
        }
        Market.Watchlist watchlist = new Market.Watchlist();
        // The id comes from market.newId with an empty prefix and is parsed as an int, so newId
        // must give digits only for that prefix or parseInt throws.
        watchlist.id = Integer.parseInt(market.newId(""));
        watchlist.name = name;
        watchlist.owner = session.user.login;
        // Unknown and repeated symbols in the content are dropped.
        watchlist.symbols.addAll(known(content.content));
        market.watchlists.add(watchlist);
        // revision is raised with each change to the market's lists, here and in rename, delete
        // and update.
        market.revision++;
        response.watchlist = watchlistTO(watchlist);
        return response;
    }

    Market.Watchlist editable(Session session, WatchlistTO key) {
        // Only lists with an owner can be changed; visible has already kept those to the session's
        // user, so a public list gives null.
        Market.Watchlist watchlist = visible(session, key);
        return watchlist == null || watchlist.owner == null ? null : watchlist;
    }

    WatchlistRenameResponseTO renameWatchlist(Session session, WatchlistTO key) {
        WatchlistRenameResponseTO response = new WatchlistRenameResponseTO();
        Market.Watchlist watchlist = editable(session, key);
        // key.name carries the new name while key's id finds the list; no editable list, or a
        // blank new name, answers watchlist_not_editable.
        if (watchlist == null || key.name == null || key.name.trim().isEmpty()) {
            response.error = error("watchlist_not_editable", "This watchlist cannot be renamed so");
            return response;
        }
        // The renamed list is passed so its own name does not count; changing only its letter case
        // is allowed.
        if (taken(session, key.name.trim(), watchlist)) {
            response.error = error("watchlist_name_taken", NAME_TAKEN);
            return response;
        }
        // The stored name is the trimmed one.
        watchlist.name = key.name.trim();
        market.revision++;
        return response;
    }

    /** The text the app's rename dialog shows for a name already in use. */
    static final String NAME_TAKEN = "A watchlist with this name already exists";

    /** Whether another of the user's watchlists has the name. */
    boolean taken(Session session, String name, Market.Watchlist renamed) {
        // Compared ignoring case against the user's own lists only, so a public list's name may
        // still be used.
        for (Market.Watchlist existing : market.watchlistsOf(session.user.login))
            if (existing != renamed && existing.name.equalsIgnoreCase(name))
                return true;
        return false;
    }

    WatchlistDeleteResponseTO deleteWatchlist(Session session, WatchlistTO key) {
        WatchlistDeleteResponseTO response = new WatchlistDeleteResponseTO();
        Market.Watchlist watchlist = editable(session, key);
        if (watchlist == null) {
            response.error = error("watchlist_not_editable", "This watchlist cannot be deleted");
            return response;
        }
        market.watchlists.remove(watchlist);
        market.revision++;
        return response;
    }

    /** Replaces a private watchlist's symbols: adding and removing instruments both come here. */
    WatchlistUpdateResponseTO updateWatchlist(Session session, WatchlistWithContentTO content) {
        WatchlistUpdateResponseTO response = new WatchlistUpdateResponseTO();
        Market.Watchlist watchlist = editable(session, content.watchlist);
        if (watchlist == null) {
            response.error = error("watchlist_not_editable", "This watchlist cannot be changed");
            return response;
        }
        // Cleared first, so content that is null or names no known instrument leaves the list
        // empty.
        watchlist.symbols.clear();
        watchlist.symbols.addAll(known(content.content));
        market.revision++;
        return response;
    }

    // ---- order editor

    static OrderEntryTypeTO entryType(OrderEntryTypeEnum type) {
        // Each type offered carries an empty parameter set.
        OrderEntryTypeTO to = new OrderEntryTypeTO();
        to.type = type;
        to.parameters = new KeyValuesTO();
        return to;
    }

    /** The order the template describes, checked against the instrument's rules; an error text if it breaks one. */
    static final class Ticket {
        /**
         * Null when nothing trades: a position's own entry, an OCO ticket (its legs carry kinds),
         * a template with no size, or a protected template whose inner part did not become an
         * order.
         */
        Market.OrderKind kind;
        /**
         * Signed: negative sells. A close's ticket takes the closing side's sign.
         */
        double quantity;
        /**
         * The limit or stop price; 0 for a market order.
         */
        double price;
        /**
         * 0 means none, for both take profit and stop loss.
         */
        double takeProfit;
        double stopLoss;
        /** A trailing stop loss's distance from the price (0: the stop loss stays where it is). */
        double trailing;
        /**
         * Null when every rule holds; otherwise the first broken rule's text.
         */
        String error;
        /** An OCO order's legs, each checked as a single order (null: not an OCO order). */
        List<Ticket> legs;
    }

    /**
     * Builds the ticket for one template. An OCO template goes to ocoTicket and a protected one
     * wraps an inner template whose ticket is built first; a position's own entry trades nothing;
     * any other sized template becomes a market, limit or stop order, checked in this order:
     * quantity a positive lot multiple, at most the maximum, a price where one is needed, that
     * price on the allowed side.
     */
    Ticket ticket(OrderTemplateTO template, Market.Instrument instrument, String closesPosition) {
        Ticket ticket = new Ticket();
        if (template instanceof OcoOrderTemplateTO)
            return ocoTicket((OcoOrderTemplateTO) template, instrument);
        if (template instanceof ProtectedOrderTemplateTO) {
            ProtectedOrderTemplateTO protectedTemplate = (ProtectedOrderTemplateTO) template;
            // The inner ticket keeps any error of its own; protect then adds a protection error
            // only when it has none.
            ticket = ticket(protectedTemplate.orderTemplate, instrument, closesPosition);
            // kind is set only when the inner template became an order, so a position's own entry
            // or an empty template goes on below.
            if (ticket.kind != null) {
                // Any operation but SELL counts as a buy, a null one included.
                boolean buy = protectedTemplate.orderTemplate.operation != OrderOperationEnum.SELL;
                // A market order's take profit and stop loss go from the quote it fills at.
                protect(ticket, protectedTemplate, buy, ticket.kind == Market.OrderKind.MARKET
                        ? (buy ? instrument.ask() : instrument.bid()) : ticket.price, instrument);
                return ticket;
            }
            // closesPosition is the context's position id, if any; an unknown one gives null.
            Market.Position position = closesPosition == null ? null : market.positions.get(closesPosition);
            if (protectedTemplate.orderTemplate instanceof PositionOrderTemplateTO && position != null) {
                // A position's own: each on its side of the quote the position closes at.
                boolean buy = position.quantity > 0;
                // Taking the position's size makes the quantity non-zero, which orderEditor needs
                // before it reports a protection error while editing.
                ticket.quantity = position.quantity;
                // A long position closes at the bid and a short one at the ask, and offsets and
                // side checks go from that quote: for a long with the bid at 1.1000, a take profit
                // at 1.0990 is refused for not being above it.
                protect(ticket, protectedTemplate, buy, buy ? instrument.bid() : instrument.ask(), instrument);
                return ticket;
            }
            // A protected template with neither an order inside nor a known position keeps its
            // enabled prices as given, with no offsets and no checks.
            if (protectedTemplate.takeProfitEnabled && protectedTemplate.takeProfitTemplate != null)
                ticket.takeProfit = num(protectedTemplate.takeProfitTemplate.price);
            if (protectedTemplate.stopLossEnabled && protectedTemplate.stopLossTemplate != null)
                ticket.stopLoss = num(protectedTemplate.stopLossTemplate.price);
            return ticket;
        }
        if (template instanceof PositionOrderTemplateTO)
            return ticket; // the position's own entry: only its protection changes, nothing trades
        // A template with no size is refused with this text.
        if (!(template instanceof SizedOrderTemplateTO)) {
            ticket.error = "Unsupported order type";
            return ticket;
        }
        // The side comes from the operation, or for a close from the position, and is put back as
        // the sign below, so the template quantity's own sign does not matter.
        double quantity = Math.abs(num(((SizedOrderTemplateTO) template).quantity));
        // Only a priced template with a SELL operation sells; every other sized template buys
        // unless it closes a position.
        boolean sell = template instanceof PricedOrderTemplateTO
                && ((PricedOrderTemplateTO) template).operation == OrderOperationEnum.SELL;
        if (template instanceof CloseOrderTemplateTO) {
            Market.Position position = closesPosition == null ? null : market.positions.get(closesPosition);
            if (position == null) {
                ticket.error = "No position to close";
                return ticket;
            }
            // A close takes the other side of the position: a long one is sold, a short one
            // bought. A quantity of 0 closes the whole size, so 0 on a position of -300 becomes a
            // buy of 300; more than the size is an error.
            sell = position.quantity > 0;
            if (quantity > Math.abs(position.quantity))
                ticket.error = "The quantity to close is more than the position's " + Decimal.format(dec(Math.abs(position.quantity)));
            else if (quantity == 0)
                quantity = Math.abs(position.quantity);
        }
        ticket.quantity = sell ? -quantity : quantity;
        // The template's class picks the kind; any other sized template is a market order.
        ticket.kind = template instanceof LimitOrderTemplateTO ? Market.OrderKind.LIMIT
                : template instanceof StopOrderTemplateTO ? Market.OrderKind.STOP : Market.OrderKind.MARKET;
        ticket.price = template instanceof PricedOrderTemplateTO ? num(((PricedOrderTemplateTO) template).price) : 0;
        // Lots as a fraction: with lot size 1000, 2500 is 2.5 lots and refused, 2000 is 2 and
        // passes; the 1e-9 allowance absorbs the division's rounding.
        double lots = quantity / instrument.lotSize;
        // With ask 1.1002 and bid 1.0998, a buy limit must be below 1.1002 and a sell limit above
        // 1.0998, a buy stop above 1.1002 and a sell stop below 1.0998. A price exactly at the
        // quote is refused either way.
        if (quantity <= 0 || Math.abs(lots - Math.rint(lots)) > 1e-9)
            ticket.error = "The quantity must be a positive multiple of the lot size " + Decimal.format(dec(instrument.lotSize));
        else if (quantity > instrument.maxTradeSize)
            ticket.error = "The quantity must be at most " + Decimal.format(dec(instrument.maxTradeSize));
        else if (ticket.kind != Market.OrderKind.MARKET && ticket.price <= 0)
            ticket.error = "A " + ticket.kind.name().toLowerCase(Locale.ROOT) + " order needs a price";
        else if (ticket.kind == Market.OrderKind.LIMIT && (sell ? ticket.price <= instrument.bid() : ticket.price >= instrument.ask()))
            ticket.error = "A limit order's price must be on the far side of the market";
        else if (ticket.kind == Market.OrderKind.STOP && (sell ? ticket.price >= instrument.bid() : ticket.price <= instrument.ask()))
            ticket.error = "A stop order's price must be on the near side of the market";
        return ticket;
    }

    /**
     * A take profit and stop loss: each at its price, or at its offset from the given price, each on its own side
     * of that price; a trailing stop loss keeps its distance.
     */
    void protect(Ticket ticket, ProtectedOrderTemplateTO template, boolean buy, double price, Market.Instrument instrument) {
        if (template.takeProfitEnabled)
            ticket.takeProfit = attached(template.takeProfitTemplate, price, buy ? 1 : -1, instrument);
        if (template.stopLossEnabled) {
            ticket.stopLoss = attached(template.stopLossTemplate, price, buy ? -1 : 1, instrument);
            // The trailing distance is how far the stop starts from price: 2350 with a stop at
            // 2340 trails by 10. A stop loss of 0 or less gets no trailing.
            if (template.stopLossTemplate.trailing && ticket.stopLoss > 0)
                ticket.trailing = Market.round(Math.abs(price - ticket.stopLoss), instrument.precision);
        }
        // An error the order already carries is kept rather than replaced.
        if (ticket.error != null || price <= 0)
            return;
        String side = buy ? "above" : "below";
        String other = buy ? "below" : "above";
        if (ticket.takeProfit > 0 && (buy ? ticket.takeProfit <= price : ticket.takeProfit >= price))
            ticket.error = "The take profit must be " + side + " the order's price " + Decimal.format(dec(price));
        else if (ticket.stopLoss > 0 && (buy ? ticket.stopLoss >= price : ticket.stopLoss <= price))
            ticket.error = "The stop loss must be " + other + " the order's price " + Decimal.format(dec(price));
    }

    /**
     * An explicit positive price wins. Otherwise a non-zero offset is applied from price in the
     * given direction and rounded to the instrument's precision: from a buy at 1.1000, an offset
     * of 0.0050 gives a take profit of 1.1050 and a stop loss of 1.0950. A null template gives 0,
     * which means none.
     */
    static double attached(AttachOrderTemplateTO template, double price, int direction, Market.Instrument instrument) {
        if (template == null)
            return 0;
        double at = num(template.price);
        return at > 0 || Decimal.isZero(template.priceOffset) ? at
                : Market.round(price + direction * num(template.priceOffset), instrument.precision);
    }

    /** An OCO order: each leg is checked with a single limit or stop order's rules; the first broken rule is told. */
    Ticket ocoTicket(OcoOrderTemplateTO template, Market.Instrument instrument) {
        Ticket ticket = new Ticket();
        ticket.legs = new ArrayList<>();
        ticket.quantity = num(template.quantity);
        for (PricedOrderTemplateTO order : template.orders) {
            Ticket leg = ticket(order, instrument, null);
            ticket.legs.add(leg);
            // Only the first broken leg is named, counted from 1: a broken second leg reads "Order
            // 2: " and its text.
            if (ticket.error == null && leg.error != null)
                ticket.error = "Order " + ticket.legs.size() + ": " + leg.error;
        }
        return ticket;
    }

    /**
     * Answers every editor request. The symbol comes from the parameters, else from the context's
     * position, else from the context's working order. Validation rules and ticket are built for
     * every action and anything but ISSUE ends after them; an ISSUE with an error is refused, then
     * it rewrites the named working order, else moves an open position's protection, else, after
     * the margin check, places the OCO legs or the single order.
     */
    OrderEditorResponse orderEditor(Session session, OrderEditorRequest request, long now) {
        OrderEditorResponse response = new OrderEditorResponse();
        String symbol = request.parameters == null ? null : request.parameters.symbol;
        // The context's protectPositionId and refOrderId; emptyToNull makes an empty id count as
        // none.
        String closes = request.context == null ? null : emptyToNull(request.context.protectPositionId);
        String modifies = request.context == null ? null : emptyToNull(request.context.refOrderId);
        if ((symbol == null || symbol.isEmpty()) && closes != null && market.positions.containsKey(closes))
            symbol = market.positions.get(closes).symbol;
        if ((symbol == null || symbol.isEmpty()) && modifies != null && market.orders.containsKey(modifies))
            symbol = market.orders.get(modifies).symbol;
        Market.Instrument instrument = symbol == null ? null : market.instruments.get(symbol);
        // Without a known instrument nothing else is computed.
        if (instrument == null) {
            response.error = error("unknown_symbol", "Unknown instrument " + symbol);
            return response;
        }
        // The account from the parameters if the user owns it, else the selected one; the margin
        // check and placement use it.
        Market.Account account = selected(session, request.parameters.accountKey);
        response.validationDetails = validation(session, request.template, instrument,
                closes == null ? null : market.positions.get(closes));
        Market.Order edited = modifies == null ? null : market.orders.get(modifies);
        // Editing a working order offers only its own type, in place of the list validation built.
        if (edited != null) {
            // A working order is changed within its own type.
            response.validationDetails.availableOrderTypes = new ListTO<>();
            response.validationDetails.availableOrderTypes.add(entryType(edited.kind == Market.OrderKind.LIMIT ? OrderEntryTypeEnum.LIMIT
                    : edited.kind == Market.OrderKind.STOP ? OrderEntryTypeEnum.STOP : OrderEntryTypeEnum.MARKET));
        }
        OrderTemplateTO inner = request.template instanceof ProtectedOrderTemplateTO
                ? ((ProtectedOrderTemplateTO) request.template).orderTemplate : request.template;
        // POSITION is added to whichever list is in place, so a working order that also names a
        // position offers both types.
        if (closes != null && (inner instanceof EmptyOrderTemplateTO || inner instanceof PositionOrderTemplateTO)) {
            // A position's protection is edited on the position's own entry, which the editor picks.
            response.validationDetails.availableOrderTypes.add(entryType(OrderEntryTypeEnum.POSITION));
        }
        Ticket ticket = ticket(request.template, instrument, closes);
        // Runs for every action; with a ticket of no kind it leaves the rules as they are.
        marginImpact(response.validationDetails, ticket, instrument);
        // While editing, the answer keeps its validation rules and may carry order_invalid; only
        // an ISSUE goes further.
        if (request.action != OrderEditorActionEnum.ISSUE) {
            // While the order is being edited, a rule it breaks is told once a quantity is entered.
            if (ticket.error != null && ticket.quantity != 0)
                response.error = error("order_invalid", ticket.error);
            return response;
        }
        // The issue is answered with its result alone: the order issued, or why it was refused.
        response.validationDetails = OrderValidationDetailsTO.DEFAULT;
        // A refused issue changes nothing in the market.
        if (ticket.error != null) {
            response.error = error("order_rejected", ticket.error);
            return response;
        }
        // A named working order is rewritten in place: quantity, price, both protections, trailing
        // and expiry; its kind and symbol stay.
        if (modifies != null) {
            Market.Order order = market.orders.get(modifies);
            // The order may have filled or been cancelled since the editor opened.
            if (order == null) {
                response.error = error("order_rejected", "Order " + modifies + " is no longer working");
                return response;
            }
            order.quantity = ticket.quantity;
            order.price = ticket.price;
            order.takeProfit = ticket.takeProfit;
            order.stopLoss = ticket.stopLoss;
            order.trailing = ticket.trailing;
            order.dayOrder = request.parameters.expiration == OrderExpirationEnum.DAY;
            // changed takes the request's time, and revision marks the market changed.
            order.changed = now;
            market.revision++;
            response.issueDetails = issued(order.id);
            return response;
        }
        Market.Position protectedPosition = closes == null ? null : market.positions.get(closes);
        // A protected template on an open position, other than a close, sets the position's take
        // profit and stop loss straight from the ticket; the answer names the position's code.
        if (protectedPosition != null && !(request.template instanceof CloseOrderTemplateTO)
                && request.template instanceof ProtectedOrderTemplateTO) {
            // Protection of an open position: take profit and stop loss move, nothing trades.
            protectedPosition.takeProfit = ticket.takeProfit;
            protectedPosition.stopLoss = ticket.stopLoss;
            protectedPosition.changed = now;
            market.revision++;
            response.issueDetails = issued(closes);
            return response;
        }
        // Free margin is equity minus margin, and the order needs its size times the current price
        // times the margin rate: 2000 at 1.1 with rate 0.05 needs 110. An order that names an open
        // position skips the check.
        double freeMargin = market.equity(account) - market.margin(account);
        double needed = Math.abs(ticket.quantity) * instrument.price * instrument.marginRate;
        if (protectedPosition == null && needed > freeMargin) {
            response.error = error("order_rejected", "Not enough free margin: needs " + Market.round(needed, 2)
                    + ", has " + Market.round(freeMargin, 2));
            return response;
        }
        // Only DAY makes a day order; any other expiration, null included, stays until cancelled.
        boolean day = request.parameters.expiration == OrderExpirationEnum.DAY;
        // Each leg is placed with no protection and tied to the others by a group id from newId
        // with prefix G; the answer names the first leg.
        if (ticket.legs != null) {
            // An OCO order: its legs rest as working orders of one group; one filled or cancelled cancels the other.
            String group = market.newId("G");
            List<String> ids = new ArrayList<>();
            for (Ticket leg : ticket.legs) {
                Market.Order order = market.place(account.id, instrument.symbol, leg.kind, leg.quantity, leg.price, day, 0, 0, null, now);
                order.groupId = group;
                ids.add(order.id);
            }
            response.issueDetails = issued(ids.get(0));
            return response;
        }
        // The position's code goes to place only when the request names an open position, which by
        // here means a close or a template without protection; otherwise null.
        Market.Order order = market.place(account.id, instrument.symbol, ticket.kind, ticket.quantity, ticket.price, day,
                ticket.takeProfit, ticket.stopLoss, ticket.trailing, protectedPosition == null ? null : closes, now);
        response.issueDetails = issued(order.id);
        return response;
    }

    /**
     * The margin the order takes, computed as an account's margin is (size x price x margin rate; a market order at
     * the current price), as the default value of the editor's margin field; a close frees that margin (negative).
     */
    static void marginImpact(OrderValidationDetailsTO details, Ticket ticket, Market.Instrument instrument) {
        PricedOrderValidationParamsTO params = details.orderValidation instanceof ProtectedOrderValidationParamsTO
                ? ((ProtectedOrderValidationParamsTO) details.orderValidation).orderParams
                : details.orderValidation instanceof PricedOrderValidationParamsTO ? (PricedOrderValidationParamsTO) details.orderValidation : null;
        boolean close = details.orderValidation instanceof CloseOrderValidationParamsTO;
        // && binds before ||: this returns when there is no part to hold the value or when nothing
        // trades.
        if (params == null && !close || ticket.kind == null)
            return;
        double price = ticket.kind == Market.OrderKind.MARKET ? instrument.price : ticket.price;
        ParameterRuleTO rule = new ParameterRuleTO();
        rule.defaultValueExpression = new ParameterRuleExpressionTO();
        rule.defaultValueExpression.values = new LongListTO();
        rule.defaultValueExpression.values.addValue(
                dec(Market.round((close ? -1 : 1) * Math.abs(ticket.quantity) * price * instrument.marginRate, 2)));
        if (close)
            ((CloseOrderValidationParamsTO) details.orderValidation).requiredMarginRule = rule;
        else
            params.requiredMarginRule = rule;
    }

    /**
     * Null and empty both become null, so callers test one case.
     */
    static String emptyToNull(String text) {
        return text == null || text.isEmpty() ? null : text;
    }

    static OrderIssueDetailsTO issued(String id) {
        OrderIssueDetailsTO details = new OrderIssueDetailsTO();
        details.issuedOrderId = id;
        return details;
    }

    /**
     * Builds the editor's rules. Every answer carries the quote, all of the user's accounts, GTC
     * and DAY expirations and the MARKET, LIMIT, STOP and OCO types, with the lot size as minimum
     * step. The rules then follow the inner template: a close, no type yet, OCO, a position's own
     * entry when the position is known, or else a single market, limit or stop order, wrapped in
     * take profit and stop loss rules when the template is protected.
     */
    OrderValidationDetailsTO validation(Session session, OrderTemplateTO template, Market.Instrument instrument, Market.Position position) {
        OrderValidationDetailsTO details = new OrderValidationDetailsTO();
        details.quote = quote(instrument);
        details.availableAccounts = new ListTO<>();
        for (Market.Account account : market.accountsOf(session.user))
            details.availableAccounts.add(account(account));
        details.availableExpirations = new ListTO<>();
        details.availableExpirations.add(OrderExpirationEnum.GTC);
        details.availableExpirations.add(OrderExpirationEnum.DAY);
        details.availableOrderTypes = new ListTO<>();
        details.availableOrderTypes.add(entryType(OrderEntryTypeEnum.MARKET));
        details.availableOrderTypes.add(entryType(OrderEntryTypeEnum.LIMIT));
        details.availableOrderTypes.add(entryType(OrderEntryTypeEnum.STOP));
        details.availableOrderTypes.add(entryType(OrderEntryTypeEnum.OCO));
        details.lotSize = dec(instrument.lotSize);
        details.minIncrement = dec(instrument.lotSize);
        details.orderTypeEditable = true;
        // A protected template's rules are chosen by the order inside it.
        OrderTemplateTO inner = template instanceof ProtectedOrderTemplateTO
                ? ((ProtectedOrderTemplateTO) template).orderTemplate : template;
        if (inner instanceof CloseOrderTemplateTO) {
            CloseOrderValidationParamsTO params = new CloseOrderValidationParamsTO();
            params.quantityEditable = true;
            details.orderValidation = params;
            return details;
        }
        if (inner instanceof EmptyOrderTemplateTO) {
            // No order type chosen yet: the editor picks one of the available types.
            details.orderValidation = new EmptyOrderValidationParamsTO();
            return details;
        }
        if (inner instanceof OcoOrderTemplateTO) {
            details.orderValidation = ocoValidation((OcoOrderTemplateTO) inner);
            return details;
        }
        // A position entry whose position is not known falls through to the single-order rules
        // below, as a market order.
        if (inner instanceof PositionOrderTemplateTO && position != null) {
            // The position's own entry: its size and side stay; its take profit and stop loss are
            // offered switched on where the position has them, and their prices start where they stand.
            PositionOrderValidationParamsTO params = new PositionOrderValidationParamsTO();
            // A positive size is a long, offered as BUY; anything else as SELL.
            params.defaultSide = position.quantity > 0 ? OrderOperationEnum.BUY : OrderOperationEnum.SELL;
            ProtectedOrderValidationParamsTO protectedParams = new ProtectedOrderValidationParamsTO();
            protectedParams.orderParams = params;
            protectedParams.takeProfitToggleEnabled = protectedParams.stopLossToggleEnabled = true;
            protectedParams.defaultTakeProfitEnabled = position.takeProfit > 0;
            protectedParams.defaultStopLossEnabled = position.stopLoss > 0;
            protectedParams.takeProfitParams = new LimitAttachOrderValidationParamsTO();
            protectedParams.takeProfitParams.priceEditable = true;
            protectedParams.stopLossParams = new StopAttachOrderValidationParamsTO();
            protectedParams.stopLossParams.priceEditable = true;
            details.orderValidation = protectedParams;
            return details;
        }
        // Limit and stop templates get their own rules; everything else, a null template included,
        // gets market rules.
        PricedOrderValidationParamsTO params = inner instanceof LimitOrderTemplateTO ? new LimitOrderValidationParamsTO()
                : inner instanceof StopOrderTemplateTO ? new StopOrderValidationParamsTO() : new MarketOrderValidationParamsTO();
        params.quantityEditable = true;
        params.sideEditable = true;
        // Only limit and stop orders edit a price; a market order and a null template do not.
        params.priceEditable = !(inner instanceof MarketOrderTemplateTO) && inner != null;
        // The template's side if it has one, else BUY.
        params.defaultSide = inner instanceof PricedOrderTemplateTO && ((PricedOrderTemplateTO) inner).operation != null
                ? ((PricedOrderTemplateTO) inner).operation : OrderOperationEnum.BUY;
        details.orderValidation = params;
        if (template instanceof ProtectedOrderTemplateTO) {
            // An order with take profit / stop loss: its own rules inside, both toggles offered.
            ProtectedOrderValidationParamsTO protectedParams = new ProtectedOrderValidationParamsTO();
            protectedParams.orderParams = params;
            protectedParams.takeProfitToggleEnabled = protectedParams.stopLossToggleEnabled = true;
            // Their prices are editable; the stop loss may trail, by default on an instrument seeded so.
            protectedParams.takeProfitParams = new LimitAttachOrderValidationParamsTO();
            protectedParams.takeProfitParams.priceEditable = true;
            protectedParams.stopLossParams = new StopAttachOrderValidationParamsTO();
            protectedParams.stopLossParams.priceEditable = true;
            protectedParams.stopLossParams.trailingFlagEditable = true;
            protectedParams.stopLossParams.trailingByDefault = instrument.trailingStops;
            details.orderValidation = protectedParams;
        }
        return details;
    }

    /** An OCO order's rules: for each leg the types it may take (stop, limit) and each type's priced rules. */
    static OcoOrderValidationParamsTO ocoValidation(OcoOrderTemplateTO template) {
        OcoOrderValidationParamsTO params = new OcoOrderValidationParamsTO();
        params.quantityEditable = true;
        params.availableTypes = new ListTO<>();
        params.params = new ListTO<>();
        for (PricedOrderTemplateTO order : template.orders) {
            ListTO<OrderEntryTypeTO> types = new ListTO<>();
            ListTO<PricedOrderValidationParamsTO> legParams = new ListTO<>();
            for (OrderEntryTypeEnum type : new OrderEntryTypeEnum[]{OrderEntryTypeEnum.STOP, OrderEntryTypeEnum.LIMIT}) {
                PricedOrderValidationParamsTO legParam = type == OrderEntryTypeEnum.STOP
                        ? new StopOrderValidationParamsTO() : new LimitOrderValidationParamsTO();
                legParam.quantityEditable = legParam.sideEditable = legParam.priceEditable = true;
                legParam.defaultSide = order.operation != null ? order.operation : OrderOperationEnum.BUY;
                types.add(entryType(type));
                legParams.add(legParam);
            }
            params.availableTypes.add(types);
            params.params.add(legParams);
        }
        return params;
    }

    // ---- orders

    OrderTO order(Market.Order order, OrderStatusEnum status) {
        Market.Account account = market.accounts.get(order.accountId);
        OrderTO to = new OrderTO();
        to.orderId = to.orderChainId = order.id;
        to.orderGroupId = order.groupId == null ? "" : order.groupId;
        to.status = status;
        to.type = order.kind == Market.OrderKind.LIMIT ? OrderTypeEnum.LIMIT
                : order.kind == Market.OrderKind.STOP ? OrderTypeEnum.STOP : OrderTypeEnum.MARKET;
        to.instrument = instrument(market.instruments.get(order.symbol));
        to.size = to.quantity = dec(order.quantity);
        to.filledSize = status == OrderStatusEnum.FILLED ? to.quantity : dec(0);
        to.remainingSize = status == OrderStatusEnum.WORKING ? to.quantity : dec(0);
        to.price = dec(order.price);
        to.filledPrice = status == OrderStatusEnum.FILLED ? dec(order.price) : dec(0);
        to.accountKey = accountKey(account);
        to.expirationEnum = order.dayOrder ? OrderExpirationEnum.DAY : OrderExpirationEnum.GTC;
        to.createdTime = order.created;
        to.changedTime = order.changed;
        to.editable = status == OrderStatusEnum.WORKING;
        to.canHaveAttachedOrders = true;
        // A level of 0 gives an empty ProtectionOrderTO; a set one carries the order's id and
        // creation time.
        to.takeProfit = protection(order.id, order.takeProfit, order.created);
        to.stopLoss = protection(order.id, order.stopLoss, order.created);
        return to;
    }

    /**
     * Only a positive price fills it in; otherwise id, price and time stay as the new object has
     * them.
     */
    static ProtectionOrderTO protection(String id, double price, long time) {
        ProtectionOrderTO to = new ProtectionOrderTO();
        if (price > 0) {
            to.orderId = id;
            to.price = dec(price);
            to.createTime = time;
        }
        return to;
    }

    /**
     * Orders of the selected account only, in the market's order.
     */
    List<Market.Order> ordersOf(Session session) {
        List<Market.Order> result = new ArrayList<>();
        for (Market.Order order : market.orders.values())
            if (order.accountId == session.accountId)
                result.add(order);
        return result;
    }

    OrderResponseTO orders(Session session) {
        OrderResponseTO response = new OrderResponseTO();
        response.orders = new ListTO<>();
        for (Market.Order order : ordersOf(session))
            response.orders.add(order(order, OrderStatusEnum.WORKING));
        return response;
    }

    AggregatedOrdersResponseTO aggregatedOrders(Session session) {
        // Grouped by symbol in first-seen order; each group carries the account and instrument of
        // its first order.
        Map<String, AggregatedOrderTO> bySymbol = new LinkedHashMap<>();
        for (Market.Order order : ordersOf(session)) {
            AggregatedOrderTO aggregated = bySymbol.get(order.symbol);
            if (aggregated == null) {
                aggregated = new AggregatedOrderTO();
                aggregated.accountKey = accountKey(market.accounts.get(order.accountId));
                aggregated.code = order.symbol;
                aggregated.instrument = instrument(market.instruments.get(order.symbol));
                aggregated.orders = new ListTO<>();
                bySymbol.put(order.symbol, aggregated);
            }
            aggregated.orders.add(order(order, OrderStatusEnum.WORKING));
        }
        AggregatedOrdersResponseTO response = new AggregatedOrdersResponseTO();
        response.aggregatedOrders = new ListTO<>(bySymbol.values());
        return response;
    }

    OrderCancelResponse cancel(Session session, OrderCancelRequest request, long now) {
        OrderCancelResponse response = new OrderCancelResponse();
        // Cancel all tries every order of the selected account and ignores each result; a single
        // order must be on the selected account and accepted by market.cancel, or order_not_found
        // is answered.
        if (request.cancelAll) {
            for (Market.Order order : ordersOf(session))
                market.cancel(order.id, now);
            return response;
        }
        Market.Order order = market.orders.get(request.cancelOrderId);
        if (order == null || order.accountId != session.accountId || !market.cancel(order.id, now))
            response.error = error("order_not_found", "Order " + request.cancelOrderId + " is not working");
        return response;
    }

    // ---- positions

    PositionTO position(Market.Position position) {
        Market.Instrument instrument = market.instruments.get(position.symbol);
        PositionTO to = new PositionTO();
        to.accountKey = accountKey(market.accounts.get(position.accountId));
        to.code = position.code;
        to.instrument = instrument(instrument);
        to.size = to.quantity = dec(position.quantity);
        to.price = dec(position.price);
        // The price the position would close at: the bid for a long, the ask for a short.
        to.currentPrice = dec(position.quantity > 0 ? instrument.bid() : instrument.ask());
        to.fpl = dec(market.profit(position));
        to.margin = dec(market.margin(position));
        to.canHaveAttachedOrders = true;
        // True when the same account holds a position on the other side of the same symbol.
        to.hasCloseByPositions = !opposites(position).isEmpty();
        to.takeProfit = protection(position.code, position.takeProfit, position.changed);
        to.stopLoss = protection(position.code, position.stopLoss, position.changed);
        to.changeTime = position.changed;
        // Cost and volume are both the size times the entry price, to 2 places: 2000 at 1.1 gives
        // 2200.
        to.cost = to.volume = dec(Market.round(Math.abs(position.quantity) * position.price, 2));
        return to;
    }

    List<Market.Position> opposites(Market.Position position) {
        List<Market.Position> result = new ArrayList<>();
        // Opposite means a different sign of size on the same account and symbol: +1000 and -500
        // are opposites, two longs are not.
        for (Market.Position other : market.positions.values())
            if (other.accountId == position.accountId && other.symbol.equals(position.symbol)
                    && Math.signum(other.quantity) != Math.signum(position.quantity))
                result.add(other);
        return result;
    }

    List<Market.Position> positionsOf(Session session) {
        List<Market.Position> result = new ArrayList<>();
        for (Market.Position position : market.positions.values())
            if (position.accountId == session.accountId)
                result.add(position);
        return result;
    }

    PositionResponseTO positions(Session session) {
        PositionResponseTO response = new PositionResponseTO();
        response.positions = new ListTO<>();
        for (Market.Position position : positionsOf(session))
            response.positions.add(position(position));
        return response;
    }

    AggregatedPositionsResponseTO aggregatedPositions(Session session) {
        // Grouped by symbol in first-seen order.
        Map<String, List<Market.Position>> bySymbol = new LinkedHashMap<>();
        for (Market.Position position : positionsOf(session))
            bySymbol.computeIfAbsent(position.symbol, s -> new ArrayList<>()).add(position);
        AggregatedPositionsResponseTO response = new AggregatedPositionsResponseTO();
        response.aggregatedPositions = new ListTO<>();
        for (Map.Entry<String, List<Market.Position>> entry : bySymbol.entrySet()) {
            Market.Instrument instrument = market.instruments.get(entry.getKey());
            // Net size is the signed sum and the fill price its cost over the net: +1000 at 1.10
            // with +1000 at 1.12 gives 2000 at 1.11, and +1000 at 1.10 with -500 at 1.12 gives 500
            // at (1100 - 560) / 500 = 1.08. A net of 0 is priced 0.
            double quantity = 0, cost = 0, profit = 0, margin = 0;
            AggregatedPositionTO aggregated = new AggregatedPositionTO();
            aggregated.positions = new ListTO<>();
            for (Market.Position position : entry.getValue()) {
                quantity += position.quantity;
                cost += position.quantity * position.price;
                profit += market.profit(position);
                margin += market.margin(position);
                aggregated.positions.add(position(position));
            }
            // Every group is keyed to the selected account, which positionsOf already filtered on.
            aggregated.accountKey = accountKey(market.accounts.get(session.accountId));
            aggregated.code = entry.getKey();
            aggregated.instrument = instrument(instrument);
            aggregated.size = aggregated.quantity = dec(Market.round(quantity, 8));
            aggregated.fillPrice = dec(quantity == 0 ? 0 : Market.round(cost / quantity, instrument.precision));
            // A net of 0 or more is valued at the bid, a short net at the ask.
            aggregated.currentPrice = dec(quantity >= 0 ? instrument.bid() : instrument.ask());
            aggregated.fpl = dec(Market.round(profit, 2));
            aggregated.margin = dec(Market.round(margin, 2));
            response.aggregatedPositions.add(aggregated);
        }
        return response;
    }

    Market.Position ownPosition(Session session, String code) {
        // Any account of the user qualifies here, not only the selected one; a null or unknown
        // code gives null.
        Market.Position position = code == null ? null : market.positions.get(code);
        return position == null || market.accountsOf(session.user).stream().noneMatch(a -> a.id == position.accountId)
                ? null : position;
    }

    /**
     * With a target, both positions close against each other through market.closeBy, whose text,
     * when there is one, becomes the error; without one the position closes alone.
     */
    ClosePositionResponseTO closePosition(Session session, ClosePositionRequestTO request, long now) {
        ClosePositionResponseTO response = new ClosePositionResponseTO();
        Market.Position position = ownPosition(session, request.positionCode);
        // Tried only when the code is no own position and no target is named.
        if (position == null && emptyToNull(request.targetPositionCode) == null) {
            // A net position's code is its symbol: closing it closes the account's positions on that symbol.
            List<Market.Position> net = new ArrayList<>();
            for (Market.Position own : positionsOf(session))
                if (own.symbol.equals(request.positionCode))
                    net.add(own);
            // Collected first so that the emptiness check tells whether the code named a symbol at
            // all; with no match the request falls through to position_not_found.
            net.forEach(own -> market.close(own, now));
            if (!net.isEmpty())
                return response;
        }
        if (position == null) {
            response.errorTO = error("position_not_found", "Position " + request.positionCode + " is not open");
            return response;
        }
        String target = emptyToNull(request.targetPositionCode);
        if (target == null) {
            market.close(position, now);
            return response;
        }
        Market.Position other = ownPosition(session, target);
        String problem = other == null ? "Position " + target + " is not open" : market.closeBy(position, other, now);
        if (problem != null)
            response.errorTO = error("close_by_rejected", problem);
        return response;
    }

    CloseAllPositionResponseTO closeAll(Session session, CloseAllPositionRequestTO request, long now) {
        CloseAllPositionResponseTO response = new CloseAllPositionResponseTO();
        // The account from the key if the user owns it, else the selected one.
        Market.Account account = selected(session, request.accountKey);
        // The loop runs over a copy, so market.close may change market.positions while it runs.
        for (Market.Position position : new ArrayList<>(market.positions.values()))
            if (position.accountId == account.id)
                market.close(position, now);
        return response;
    }

    /** The positions that can close the given one (opposite side, same symbol) and what each frees in margin. */
    PositionCloseByResponseTO closeByCandidates(Session session, PositionCloseByRequestTO request) {
        // An unknown or foreign position gives empty lists and no target.
        PositionCloseByResponseTO response = new PositionCloseByResponseTO();
        response.positions = new ListTO<>();
        response.marginImpacts = new LongListTO();
        Market.Position position = ownPosition(session, request.positionCode);
        if (position == null)
            return response;
        response.targetPosition = position(position);
        for (Market.Position other : opposites(position)) {
            response.positions.add(position(other));
            // Only the smaller size is matched, and both positions' margin on it is freed: 1000
            // against 400 at 1.1 with rate 0.05 frees 2 x 400 x 1.1 x 0.05 = 44, sent as -44.
            double part = Math.min(Math.abs(other.quantity), Math.abs(position.quantity));
            Market.Instrument instrument = market.instruments.get(position.symbol);
            response.marginImpacts.addValue(dec(-Market.round(2 * part * instrument.price * instrument.marginRate, 2)));
        }
        return response;
    }

    // ---- events, history, user

    EventsResponseTO events(Session session, EventsRequestTO request) {
        EventsResponseTO response = new EventsResponseTO();
        response.request = request;
        response.events = new ListTO<>();
        // lastEventTime starts at the request's stamp and advances to each event sent, so with
        // events held in time order the next request asks from the last one it got.
        response.lastEventTime = request.lastTimeStamp;
        for (Market.Event event : market.events) {
            // Only events strictly after the stamp, on any of the user's accounts rather than only
            // the selected one.
            if (event.time <= request.lastTimeStamp || !market.accountsOf(session.user).contains(market.accounts.get(event.accountId)))
                continue;
            EventTO to = event(event);
            response.events.add(to);
            response.lastEventTime = event.time;
        }
        return response;
    }

    EventTO event(Market.Event event) {
        EventTO to;
        // A margin call reports the account, a threshold of 1 and the equity to margin ratio to 4
        // places, 0 with no margin.
        if (event.kind == Market.Event.Kind.MARGIN_CALL) {
            MarginCallEventTO marginCall = new MarginCallEventTO();
            Market.Account account = market.accounts.get(event.accountId);
            marginCall.account = account(account);
            marginCall.riskLevelThreshold = dec(1);
            double margin = market.margin(account);
            marginCall.actualRiskLevel = dec(margin == 0 ? 0 : Market.round(market.equity(account) / margin, 4));
            to = marginCall;
            to.eventType = EventTypeEnum.MARGIN_CALL_EVENT;
            to.severity = EventSeverityEnum.CRITICAL;
        } else {
            OrderEventTO orderEvent = new OrderEventTO();
            OrderStatusEnum status;
            // Any other kind is reported as a placed, working order.
            switch (event.kind) {
                case ORDER_FILLED:
                    status = OrderStatusEnum.FILLED;
                    orderEvent.eventType = EventTypeEnum.FILLED_ORDER_EVENT;
                    break;
                case ORDER_CANCELLED:
                    status = OrderStatusEnum.CANCELED;
                    orderEvent.eventType = EventTypeEnum.CANCELLED_ORDER_EVENT;
                    break;
                case ORDER_REJECTED:
                    status = OrderStatusEnum.REJECTED;
                    orderEvent.eventType = EventTypeEnum.REJECTED_ORDER_EVENT;
                    break;
                default:
                    status = OrderStatusEnum.WORKING;
                    orderEvent.eventType = EventTypeEnum.PLACED_ORDER_EVENT;
            }
            orderEvent.order = order(event.order, status);
            // A fill reports the event's own fill price instead of the order price order() put
            // there.
            if (event.kind == Market.Event.Kind.ORDER_FILLED)
                orderEvent.order.filledPrice = dec(event.fillPrice);
            // A missing position code or message is sent as an empty string or ErrorTO.EMPTY, not
            // null.
            orderEvent.positionCode = event.positionCode == null ? "" : event.positionCode;
            orderEvent.error = event.message == null ? ErrorTO.EMPTY : error("order_event", event.message);
            orderEvent.severity = EventSeverityEnum.NORMAL;
            to = orderEvent;
        }
        to.time = event.time;
        return to;
    }

    TradeHistoryResponse tradeHistory(Session session, TradeHistoryRequest request) {
        TradeHistoryResponse response = new TradeHistoryResponse();
        response.result = new ListTO<>();
        for (Market.Fill fill : market.fills) {
            // Fills of the selected account only; a bound of 0 or less does not filter, and an
            // order id filters only when non-empty.
            if (fill.accountId != session.accountId || (request.timeFrom > 0 && fill.time < request.timeFrom)
                    || (request.timeTo > 0 && fill.time > request.timeTo)
                    || (emptyToNull(request.orderId) != null && !request.orderId.equals(fill.orderId)))
                continue;
            TradeHistoryTO trade = new TradeHistoryTO();
            trade.tradeId = fill.tradeId;
            trade.orderId = fill.orderId;
            trade.accountKey = accountKey(market.accounts.get(fill.accountId));
            trade.symbol = fill.symbol;
            // Side follows the fill's sign and the quantity is sent without it.
            trade.side = fill.quantity > 0 ? TradeSideEnum.BUY : TradeSideEnum.SELL;
            trade.positionEffect = fill.opening ? PositionEffectEnum.OPEN : PositionEffectEnum.CLOSE;
            trade.quantity = dec(Math.abs(fill.quantity));
            trade.price = dec(fill.price);
            trade.time = fill.time;
            response.result.add(trade);
        }
        return response;
    }

    UserInfoResponseTO userInfo(Session session) {
        UserInfoResponseTO response = new UserInfoResponseTO();
        Market.Account account = market.accounts.get(session.accountId);
        // An unknown selected account gives an empty account code.
        response.userData = keyValues("login", session.user.login, "name", session.user.name,
                "account", account == null ? "" : account.code);
        response.menuItems = new ListTO<>();
        // Each of the user's links becomes a menu item with its name and URL.
        for (Market.Link link : session.user.links) {
            MenuItemTO item = new MenuItemTO();
            item.name = link.name;
            item.url = link.url;
            response.menuItems.add(item);
        }
        return response;
    }

    UpdateUserSettingsResponseTO updateSettings(Session session, UpdateUserSettingsRequestTO request) {
        // Stored on the user, not the session, keyed by the setting enum as text, a null enum as
        // "null"; a later value for the same key replaces the earlier one.
        if (request.settings != null)
            for (UserSettingWrapperTO setting : request.settings)
                session.user.settings.put(String.valueOf(setting.userSettingsEnum), setting.data);
        return new UpdateUserSettingsResponseTO();
    }
}
