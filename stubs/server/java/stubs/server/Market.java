/*
 * Stand-in trading server (stubs/server), not part of the app: the in-memory market behind it.
 * Users, accounts, instruments and public watchlists come from stubs/server/seed.json; quotes move
 * on a timer; orders, positions, fills and events are made by what clients send. Every figure the
 * server answers with is computed here from that state. Amounts are kept in the instrument's
 * quote currency and booked 1:1 to the account (the stand-in does no currency conversion).
 */
package stubs.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class Market {

    /** The seed file's shape. */
    static final class Seed {
        List<User> users = new ArrayList<>();
        List<Account> accounts = new ArrayList<>();
        List<Instrument> instruments = new ArrayList<>();
        List<Watchlist> publicWatchlists = new ArrayList<>();
        List<Watchlist> privateWatchlists = new ArrayList<>();
        /** Market orders filled at start, so positions are open from the first login. */
        List<Order> marketOrders = new ArrayList<>();
    }

    static final class User {
        String login;
        String password;
        String name;
        List<String> accounts = new ArrayList<>();
        /** The user's portal links, shown after the menu's own entries. */
        List<Link> links = new ArrayList<>();
        /** The settings the app sent (a device's push token...), by setting. */
        transient Map<String, Object> settings = new LinkedHashMap<>();
    }

    static final class Link {
        String name;
        String url;
    }

    static final class Account {
        int id;
        String code;
        String currency;
        int precision;
        double cash;
        boolean marginCalled;
        /** A cash account's funds in currencies other than its own (none: a margin account). */
        Map<String, Double> balances;
    }

    static final class Instrument {
        String symbol;
        String name;
        String description;
        String path;
        int precision;
        double lotSize;
        double price;
        double spread;
        double marginRate;
        /** A stop loss attached to a new order on this instrument trails the price by default. */
        boolean trailingStops;
        String type;
        String subType;
        /** The currency its prices are in. */
        String currency;
        double maxTradeSize;
        /** Swap points a day for holding a long and a short position. */
        Financing financing;
        /** The days (1 Monday .. 7 Sunday) and the UTC hours it trades; its quotes move only then. */
        Hours tradingHours;
        transient double open;
        transient double high;
        transient double low;
        transient double previousBid;
        /** Ticks as {time ms, bid, ask}, oldest first. */
        transient List<double[]> ticks;

        double bid() {
            return round(price - spread / 2, precision);
        }

        double ask() {
            return round(price + spread / 2, precision);
        }

        double step() {
            return Math.pow(10, -precision);
        }

        boolean open(long now) {
            long day = Math.floorDiv(now, 86_400_000L);
            long time = now - day * 86_400_000L;
            // 1970-01-01 was a Thursday (4).
            int weekday = (int) Math.floorMod(day + 3, 7) + 1;
            return tradingHours.days.contains(weekday) && time >= tradingHours.opens() && time < tradingHours.closes();
        }
    }

    static final class Financing {
        double shortPoints;
        double longPoints;
    }

    static final class Hours {
        List<Integer> days = new ArrayList<>();
        /** "HH:MM" in UTC; a close of "24:00" is the day's end. */
        String open;
        String close;

        long opens() {
            return millis(open);
        }

        long closes() {
            return millis(close);
        }

        static long millis(String time) {
            String[] parts = time.split(":");
            return (Integer.parseInt(parts[0]) * 60L + Integer.parseInt(parts[1])) * 60_000L;
        }
    }

    static final class Watchlist {
        int id;
        String name;
        /** Null for a public watchlist. */
        String owner;
        List<String> symbols = new ArrayList<>();
    }

    enum OrderKind { MARKET, LIMIT, STOP }

    static final class Order {
        String id;
        int accountId;
        String symbol;
        OrderKind kind;
        /** Signed: positive buys, negative sells. */
        double quantity;
        double price;
        boolean dayOrder;
        long created;
        long changed;
        double takeProfit;
        double stopLoss;
        /** The stop loss's trailing distance (0: it does not trail); the position it opens keeps it. */
        double trailing;
        /** The OCO group the order belongs to (null: none): one of its orders filled or cancelled cancels the others. */
        String groupId;
    }

    static final class Position {
        String code;
        int accountId;
        String symbol;
        /** Signed: positive long, negative short. */
        double quantity;
        double price;
        long opened;
        long changed;
        double takeProfit;
        double stopLoss;
        /** The stop loss follows the price at this distance and never moves back (0: it stays). */
        double trailing;
    }

    static final class Fill {
        String tradeId;
        String orderId;
        int accountId;
        String symbol;
        double quantity;
        double price;
        long time;
        boolean opening;
    }

    /** Something that happened to an account, as the events feed reports it. */
    static final class Event {
        enum Kind { ORDER_PLACED, ORDER_FILLED, ORDER_CANCELLED, ORDER_REJECTED, MARGIN_CALL }

        Kind kind;
        long time;
        int accountId;
        Order order;
        String positionCode;
        double fillPrice;
        String message;
    }

    public static final int TICK_HISTORY = 600;

    final List<User> users;
    final Map<Integer, Account> accounts = new LinkedHashMap<>();
    final Map<String, Instrument> instruments = new LinkedHashMap<>();
    final List<Watchlist> watchlists = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Position> positions = new LinkedHashMap<>();
    final List<Fill> fills = new ArrayList<>();
    final List<Event> events = new ArrayList<>();
    final Random random;
    /** Goes up on every change, so a feed knows when to compute its answer again. */
    long revision;
    int nextId = 1;
    long lastEventTime;

    Market(Seed seed, long randomSeed) {
        this.random = new Random(randomSeed);
        this.users = seed.users;
        for (Account account : seed.accounts)
            accounts.put(account.id, account);
        long now = System.currentTimeMillis();
        for (Instrument instrument : seed.instruments) {
            instrument.open = instrument.high = instrument.low = instrument.price;
            instrument.previousBid = instrument.bid();
            instrument.ticks = new ArrayList<>();
            // A short history back from now, so charts have points from the first answer on.
            double price = instrument.price;
            List<double[]> back = new ArrayList<>();
            for (int i = 0; i < 120; i++) {
                back.add(0, new double[]{now - i * 60_000L, round(price - instrument.spread / 2, instrument.precision),
                        round(price + instrument.spread / 2, instrument.precision)});
                price = round(price * (1 + random.nextGaussian() * 0.0008), instrument.precision);
                instrument.high = Math.max(instrument.high, price);
                instrument.low = Math.min(instrument.low, price);
            }
            instrument.open = price;
            instrument.ticks.addAll(back);
            instruments.put(instrument.symbol, instrument);
        }
        for (Watchlist watchlist : seed.publicWatchlists) {
            watchlist.id = nextId++;
            watchlist.owner = null;
            watchlists.add(watchlist);
        }
        for (Watchlist watchlist : seed.privateWatchlists) {
            for (User user : users) {
                Watchlist copy = new Watchlist();
                copy.id = nextId++;
                copy.name = watchlist.name;
                copy.owner = user.login;
                copy.symbols.addAll(watchlist.symbols);
                watchlists.add(copy);
            }
        }
        for (Order order : seed.marketOrders)
            place(order.accountId, order.symbol, OrderKind.MARKET, order.quantity, 0, false, order.takeProfit,
                    order.stopLoss, null, now);
    }

    public static Market load(Path seedFile, long randomSeed) throws IOException {
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            return new Market(new Gson().fromJson(reader, Seed.class), randomSeed);
        }
    }

    static double round(double value, int precision) {
        double scale = Math.pow(10, precision);
        return Math.round(value * scale) / scale;
    }

    synchronized String newId(String prefix) {
        return prefix + (nextId++);
    }

    // ---- users and accounts

    synchronized User authenticate(String login, String password) {
        for (User user : users)
            if (user.login.equalsIgnoreCase(login) && user.password.equals(password))
                return user;
        return null;
    }

    synchronized User user(String login) {
        for (User user : users)
            if (user.login.equalsIgnoreCase(login))
                return user;
        return null;
    }

    /** The settings the user's app sent, by setting. */
    public synchronized Map<String, Object> settings(String login) {
        return user(login).settings;
    }

    synchronized List<Account> accountsOf(User user) {
        List<Account> result = new ArrayList<>();
        for (Account account : accounts.values())
            if (user.accounts.contains(account.code))
                result.add(account);
        return result;
    }

    synchronized double profit(Position position) {
        Instrument instrument = instruments.get(position.symbol);
        double close = position.quantity > 0 ? instrument.bid() : instrument.ask();
        return round((close - position.price) * position.quantity, 2);
    }

    synchronized double margin(Position position) {
        Instrument instrument = instruments.get(position.symbol);
        return round(Math.abs(position.quantity) * instrument.price * instrument.marginRate, 2);
    }

    synchronized double profit(Account account) {
        double sum = 0;
        for (Position position : positions.values())
            if (position.accountId == account.id)
                sum += profit(position);
        return round(sum, 2);
    }

    synchronized double margin(Account account) {
        double sum = 0;
        for (Position position : positions.values())
            if (position.accountId == account.id)
                sum += margin(position);
        return round(sum, 2);
    }

    synchronized double equity(Account account) {
        return round(account.cash + profit(account), 2);
    }

    // ---- quotes

    /** Moves every price one random step and fills what the new quotes reach. */
    synchronized void tick(long now) {
        for (Instrument instrument : instruments.values()) {
            if (!instrument.open(now))
                continue;
            instrument.previousBid = instrument.bid();
            double moved = instrument.price * (1 + random.nextGaussian() * 0.0004);
            instrument.price = Math.max(instrument.step(), round(moved, instrument.precision));
            instrument.high = Math.max(instrument.high, instrument.price);
            instrument.low = Math.min(instrument.low, instrument.price);
            instrument.ticks.add(new double[]{now, instrument.bid(), instrument.ask()});
            if (instrument.ticks.size() > TICK_HISTORY)
                instrument.ticks.remove(0);
        }
        for (Order order : new ArrayList<>(orders.values())) {
            Instrument instrument = instruments.get(order.symbol);
            boolean buy = order.quantity > 0;
            double reach = buy ? instrument.ask() : instrument.bid();
            boolean crossed = order.kind == OrderKind.LIMIT
                    ? (buy ? reach <= order.price : reach >= order.price)
                    : (buy ? reach >= order.price : reach <= order.price);
            if (crossed && orders.remove(order.id) != null) {
                fill(order, reach, null, now);
                cancelGroup(order, now);
            }
        }
        for (Position position : new ArrayList<>(positions.values())) {
            Instrument instrument = instruments.get(position.symbol);
            boolean buy = position.quantity > 0;
            double close = buy ? instrument.bid() : instrument.ask();
            if (position.trailing > 0) {
                double trail = round(buy ? close - position.trailing : close + position.trailing, instrument.precision);
                if (position.stopLoss == 0 || (buy ? trail > position.stopLoss : trail < position.stopLoss))
                    position.stopLoss = trail;
            }
            boolean takeProfit = position.takeProfit > 0 && (buy ? close >= position.takeProfit : close <= position.takeProfit);
            boolean stopLoss = position.stopLoss > 0 && (buy ? close <= position.stopLoss : close >= position.stopLoss);
            if (takeProfit || stopLoss)
                close(position, now);
        }
        for (Account account : accounts.values()) {
            double margin = margin(account);
            boolean call = margin > 0 && equity(account) < margin;
            if (call && !account.marginCalled) {
                Event event = event(Event.Kind.MARGIN_CALL, account.id, now);
                event.message = "Equity " + equity(account) + " is below the used margin " + margin;
            }
            account.marginCalled = call;
        }
        revision++;
    }

    // ---- orders and positions

    /** Places an order: a market order fills at once at the current quote, others rest. */
    synchronized Order place(int accountId, String symbol, OrderKind kind, double quantity, double price,
                             boolean dayOrder, double takeProfit, double stopLoss, String closesPosition, long now) {
        return place(accountId, symbol, kind, quantity, price, dayOrder, takeProfit, stopLoss, 0, closesPosition, now);
    }

    /** Places an order whose stop loss, with a trailing distance above 0, trails the price once it fills. */
    synchronized Order place(int accountId, String symbol, OrderKind kind, double quantity, double price, boolean dayOrder,
                             double takeProfit, double stopLoss, double trailing, String closesPosition, long now) {
        Order order = new Order();
        order.id = newId("O");
        order.accountId = accountId;
        order.symbol = symbol;
        order.kind = kind;
        order.quantity = quantity;
        order.price = price;
        order.dayOrder = dayOrder;
        order.created = order.changed = now;
        order.takeProfit = takeProfit;
        order.stopLoss = stopLoss;
        order.trailing = trailing;
        event(Event.Kind.ORDER_PLACED, accountId, now).order = order;
        if (kind == OrderKind.MARKET) {
            Instrument instrument = instruments.get(symbol);
            fill(order, quantity > 0 ? instrument.ask() : instrument.bid(), closesPosition, now);
        } else {
            orders.put(order.id, order);
        }
        revision++;
        return order;
    }

    /** Fills an order: closes the named position, else opens a new one. */
    synchronized void fill(Order order, double price, String closesPosition, long now) {
        order.price = price;
        order.changed = now;
        Position closing = closesPosition == null ? null : positions.get(closesPosition);
        // Only a fill that closes a position names it.
        String positionCode = null;
        if (closing != null) {
            double part = Math.signum(closing.quantity) * Math.min(Math.abs(order.quantity), Math.abs(closing.quantity));
            Account account = accounts.get(closing.accountId);
            account.cash = round(account.cash + (price - closing.price) * part, 2);
            closing.quantity = round(closing.quantity - part, 8);
            closing.changed = now;
            positionCode = closing.code;
            if (closing.quantity == 0)
                positions.remove(closing.code);
            record(order, -part, price, false, now);
        } else {
            Position position = new Position();
            position.code = newId("P");
            position.accountId = order.accountId;
            position.symbol = order.symbol;
            position.quantity = order.quantity;
            position.price = price;
            position.opened = position.changed = now;
            position.takeProfit = order.takeProfit;
            position.stopLoss = order.stopLoss;
            position.trailing = order.trailing;
            positions.put(position.code, position);
            record(order, order.quantity, price, true, now);
        }
        Event event = event(Event.Kind.ORDER_FILLED, order.accountId, now);
        event.order = order;
        event.positionCode = positionCode;
        event.fillPrice = price;
        revision++;
    }

    private void record(Order order, double quantity, double price, boolean opening, long now) {
        Fill fill = new Fill();
        fill.tradeId = newId("T");
        fill.orderId = order.id;
        fill.accountId = order.accountId;
        fill.symbol = order.symbol;
        fill.quantity = quantity;
        fill.price = price;
        fill.time = now;
        fill.opening = opening;
        fills.add(fill);
    }

    /** Closes a whole position with a market order at the current quote. */
    synchronized Order close(Position position, long now) {
        return place(position.accountId, position.symbol, OrderKind.MARKET, -position.quantity, 0, false, 0, 0,
                position.code, now);
    }

    /** Closes two opposite positions of one symbol against each other, at the current mid price. */
    synchronized String closeBy(Position position, Position target, long now) {
        if (target.accountId != position.accountId || !target.symbol.equals(position.symbol)
                || Math.signum(target.quantity) == Math.signum(position.quantity))
            return "Positions " + position.code + " and " + target.code + " cannot close each other";
        double price = instruments.get(position.symbol).price;
        double part = Math.min(Math.abs(position.quantity), Math.abs(target.quantity));
        Order first = place(position.accountId, position.symbol, OrderKind.LIMIT, -Math.signum(position.quantity) * part,
                price, false, 0, 0, null, now);
        orders.remove(first.id);
        fill(first, price, position.code, now);
        Order second = place(target.accountId, target.symbol, OrderKind.LIMIT, -Math.signum(target.quantity) * part,
                price, false, 0, 0, null, now);
        orders.remove(second.id);
        fill(second, price, target.code, now);
        return null;
    }

    synchronized boolean cancel(String orderId, long now) {
        Order order = orders.remove(orderId);
        if (order == null)
            return false;
        order.changed = now;
        event(Event.Kind.ORDER_CANCELLED, order.accountId, now).order = order;
        cancelGroup(order, now);
        revision++;
        return true;
    }

    /** Cancels the other working orders of the order's OCO group. */
    synchronized void cancelGroup(Order order, long now) {
        if (order.groupId == null)
            return;
        for (Order other : new ArrayList<>(orders.values()))
            if (order.groupId.equals(other.groupId))
                cancel(other.id, now);
    }

    synchronized Event event(Event.Kind kind, int accountId, long now) {
        Event event = new Event();
        event.kind = kind;
        // Strictly increasing, so "events after time T" never repeats or drops one.
        event.time = lastEventTime = Math.max(now, lastEventTime + 1);
        event.accountId = accountId;
        events.add(event);
        revision++;
        return event;
    }

    // ---- watchlists

    synchronized List<Watchlist> watchlistsOf(String owner) {
        List<Watchlist> result = new ArrayList<>();
        for (Watchlist watchlist : watchlists)
            if (owner == null ? watchlist.owner == null : owner.equals(watchlist.owner))
                result.add(watchlist);
        return result;
    }

    synchronized Watchlist watchlist(int id) {
        for (Watchlist watchlist : watchlists)
            if (watchlist.id == id)
                return watchlist;
        return null;
    }
}
