/*
 * Closed set of market data fields that a MarketOperandTO can name in its recordField: quote,
 * trade, summary, greeks, underlying and profile fields, plus calculated CALC_ values. Each
 * constant is a BaseEnum with a name and a fixed ordinal. The constants are declared grouped by
 * prefix, but their ordinals follow the alphabetical order of their names, from 0 to 39. The
 * static block at the end fills VALUES in ordinal order, and fromOrdinal(int) indexes that list to
 * turn an ordinal back into the shared constant.
 */
package com.fenvetro.mobile.dxplatform.api.alert.expression;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class MarketFieldEnum extends BaseEnum {

    /**
     * Indexed by ordinal. It stays empty until the static block at the end of the class runs, and
     * afterwards holds 40 constants, so fromOrdinal accepts ordinals 0 to 39.
     */
    public static final List<MarketFieldEnum> VALUES = new ArrayList<>();

    /**
     * Declaration position carries no meaning; only the ordinal does. QUOTE_BID_PRICE is declared
     * first but numbered 26, above QUOTE_ASK_PRICE at 24, because ASK sorts before BID.
     */
    public static final MarketFieldEnum QUOTE_BID_PRICE = new MarketFieldEnum("QUOTE_BID_PRICE", 26);
    public static final MarketFieldEnum QUOTE_ASK_PRICE = new MarketFieldEnum("QUOTE_ASK_PRICE", 24);
    public static final MarketFieldEnum QUOTE_BID_SIZE = new MarketFieldEnum("QUOTE_BID_SIZE", 27);
    public static final MarketFieldEnum QUOTE_ASK_SIZE = new MarketFieldEnum("QUOTE_ASK_SIZE", 25);
    /**
     * TRADE_DAY_VOLUME (34) sorts before TRADE_PRICE (35) by name, so within this pair the
     * ordinals run opposite to declaration order.
     */
    public static final MarketFieldEnum TRADE_PRICE = new MarketFieldEnum("TRADE_PRICE", 35);
    public static final MarketFieldEnum TRADE_DAY_VOLUME = new MarketFieldEnum("TRADE_DAY_VOLUME", 34);
    /**
     * The summary fields take 28 to 33 in name order: DAY_CLOSE 28, DAY_HIGH 29, DAY_LOW 30,
     * DAY_OPEN 31, OPEN_INTEREST 32, PREV_DAY_CLOSE 33.
     */
    public static final MarketFieldEnum SUMMARY_DAY_OPEN_PRICE = new MarketFieldEnum("SUMMARY_DAY_OPEN_PRICE", 31);
    public static final MarketFieldEnum SUMMARY_DAY_HIGH_PRICE = new MarketFieldEnum("SUMMARY_DAY_HIGH_PRICE", 29);
    public static final MarketFieldEnum SUMMARY_DAY_LOW_PRICE = new MarketFieldEnum("SUMMARY_DAY_LOW_PRICE", 30);
    public static final MarketFieldEnum SUMMARY_DAY_CLOSE_PRICE = new MarketFieldEnum("SUMMARY_DAY_CLOSE_PRICE", 28);
    public static final MarketFieldEnum SUMMARY_PREV_DAY_CLOSE_PRICE = new MarketFieldEnum("SUMMARY_PREV_DAY_CLOSE_PRICE", 33);
    public static final MarketFieldEnum SUMMARY_OPEN_INTEREST = new MarketFieldEnum("SUMMARY_OPEN_INTEREST", 32);
    /**
     * The greeks take 17 to 22 in name order: DELTA, GAMMA, RHO, THETA, VEGA, VOLATILITY.
     */
    public static final MarketFieldEnum GREEKS_VOLATILITY = new MarketFieldEnum("GREEKS_VOLATILITY", 22);
    public static final MarketFieldEnum GREEKS_DELTA = new MarketFieldEnum("GREEKS_DELTA", 17);
    public static final MarketFieldEnum GREEKS_GAMMA = new MarketFieldEnum("GREEKS_GAMMA", 18);
    public static final MarketFieldEnum GREEKS_THETA = new MarketFieldEnum("GREEKS_THETA", 20);
    public static final MarketFieldEnum GREEKS_RHO = new MarketFieldEnum("GREEKS_RHO", 19);
    public static final MarketFieldEnum GREEKS_VEGA = new MarketFieldEnum("GREEKS_VEGA", 21);
    /**
     * The underlying fields take the top four ordinals, 36 to 39, because UNDERLYING sorts after
     * every other prefix.
     */
    public static final MarketFieldEnum UNDERLYING_VOLATILITY = new MarketFieldEnum("UNDERLYING_VOLATILITY", 39);
    public static final MarketFieldEnum UNDERLYING_FRONT_VOLATILITY = new MarketFieldEnum("UNDERLYING_FRONT_VOLATILITY", 37);
    public static final MarketFieldEnum UNDERLYING_BACK_VOLATILITY = new MarketFieldEnum("UNDERLYING_BACK_VOLATILITY", 36);
    public static final MarketFieldEnum UNDERLYING_PUT_CALL_RATIO = new MarketFieldEnum("UNDERLYING_PUT_CALL_RATIO", 38);
    /**
     * PROFILE_DESCRIPTION gets 23, between the greeks (17 to 22) and the quote fields (24 to 27),
     * because P sorts between G and Q.
     */
    public static final MarketFieldEnum PROFILE_DESCRIPTION = new MarketFieldEnum("PROFILE_DESCRIPTION", 23);
    public static final MarketFieldEnum CALC_LOT_SIZE = new MarketFieldEnum("CALC_LOT_SIZE", 8);
    /**
     * The CALC_ fields take 0 to 16 because CALC sorts before every other prefix, which makes
     * CALC_CHANGE 0.
     */
    public static final MarketFieldEnum CALC_CHANGE = new MarketFieldEnum("CALC_CHANGE", 0);
    public static final MarketFieldEnum CALC_CHANGE_PERCENT = new MarketFieldEnum("CALC_CHANGE_PERCENT", 1);
    public static final MarketFieldEnum CALC_LAST_CHANGE = new MarketFieldEnum("CALC_LAST_CHANGE", 6);
    public static final MarketFieldEnum CALC_LAST_CHANGE_PERCENT = new MarketFieldEnum("CALC_LAST_CHANGE_PERCENT", 7);
    public static final MarketFieldEnum CALC_CHANGE_SINCE_OPEN = new MarketFieldEnum("CALC_CHANGE_SINCE_OPEN", 2);
    public static final MarketFieldEnum CALC_GAP = new MarketFieldEnum("CALC_GAP", 4);
    public static final MarketFieldEnum CALC_GAP_PERCENT = new MarketFieldEnum("CALC_GAP_PERCENT", 5);
    public static final MarketFieldEnum CALC_MARK = new MarketFieldEnum("CALC_MARK", 9);
    public static final MarketFieldEnum CALC_MARK_CHANGE = new MarketFieldEnum("CALC_MARK_CHANGE", 10);
    public static final MarketFieldEnum CALC_MARK_CHANGE_PERCENT = new MarketFieldEnum("CALC_MARK_CHANGE_PERCENT", 11);
    public static final MarketFieldEnum CALC_MID = new MarketFieldEnum("CALC_MID", 12);
    public static final MarketFieldEnum CALC_MID_CHANGE = new MarketFieldEnum("CALC_MID_CHANGE", 13);
    public static final MarketFieldEnum CALC_MID_CHANGE_PERCENT = new MarketFieldEnum("CALC_MID_CHANGE_PERCENT", 14);
    public static final MarketFieldEnum CALC_SPREAD = new MarketFieldEnum("CALC_SPREAD", 15);
    public static final MarketFieldEnum CALC_SPREAD_PERCENT = new MarketFieldEnum("CALC_SPREAD_PERCENT", 16);
    /**
     * Declared last but numbered 3, because CALC_DAY_RANGE sorts after CALC_CHANGE_SINCE_OPEN (2)
     * and before CALC_GAP (4).
     */
    public static final MarketFieldEnum CALC_DAY_RANGE = new MarketFieldEnum("CALC_DAY_RANGE", 3);

    /**
     * Does not register the instance in VALUES; only the static block does that. An instance built
     * with this constructor anywhere else cannot be found through fromOrdinal.
     */
    public MarketFieldEnum(String name, int ordinal) {
        super(name, ordinal);
    }

    /**
     * fromOrdinal reads only VALUES and its argument, never this instance's fields, so it also
     * works when called on an instance built this way.
     */
    public MarketFieldEnum(){}

    @Override
    public BaseEnum fromOrdinal(int ordinal) {
        // Example: fromOrdinal(26) returns the QUOTE_BID_PRICE constant itself. fromOrdinal(40) or
        // fromOrdinal(-1) returns a new "<Unknown>" instance holding that ordinal; it is not in
        // VALUES and is a different object on each call.
        if (ordinal < 0 || ordinal >= VALUES.size())
            return new MarketFieldEnum("<Unknown>", ordinal);
        else
            return VALUES.get(ordinal);
    }

    static {
        // Each constant must be added at the list index equal to its ordinal: CALC_CHANGE (0)
        // first, CALC_DAY_RANGE (3) fourth, UNDERLYING_VOLATILITY (39) last. Inserting a value out
        // of ordinal order makes fromOrdinal(int) return the wrong constant.
        HashMap<String, MarketFieldEnum> nameToEnumMap = new HashMap<>();
        // This block must stay after every constant declaration. Static initializers run in text
        // order, so if it came first each add would store null.
        VALUES.add(CALC_CHANGE);
        nameToEnumMap.put("CALC_CHANGE", CALC_CHANGE);
        VALUES.add(CALC_CHANGE_PERCENT);
        nameToEnumMap.put("CALC_CHANGE_PERCENT", CALC_CHANGE_PERCENT);
        VALUES.add(CALC_CHANGE_SINCE_OPEN);
        nameToEnumMap.put("CALC_CHANGE_SINCE_OPEN", CALC_CHANGE_SINCE_OPEN);
        VALUES.add(CALC_DAY_RANGE);
        nameToEnumMap.put("CALC_DAY_RANGE", CALC_DAY_RANGE);
        VALUES.add(CALC_GAP);
        nameToEnumMap.put("CALC_GAP", CALC_GAP);
        VALUES.add(CALC_GAP_PERCENT);
        nameToEnumMap.put("CALC_GAP_PERCENT", CALC_GAP_PERCENT);
        VALUES.add(CALC_LAST_CHANGE);
        nameToEnumMap.put("CALC_LAST_CHANGE", CALC_LAST_CHANGE);
        VALUES.add(CALC_LAST_CHANGE_PERCENT);
        nameToEnumMap.put("CALC_LAST_CHANGE_PERCENT", CALC_LAST_CHANGE_PERCENT);
        VALUES.add(CALC_LOT_SIZE);
        nameToEnumMap.put("CALC_LOT_SIZE", CALC_LOT_SIZE);
        VALUES.add(CALC_MARK);
        nameToEnumMap.put("CALC_MARK", CALC_MARK);
        VALUES.add(CALC_MARK_CHANGE);
        nameToEnumMap.put("CALC_MARK_CHANGE", CALC_MARK_CHANGE);
        VALUES.add(CALC_MARK_CHANGE_PERCENT);
        nameToEnumMap.put("CALC_MARK_CHANGE_PERCENT", CALC_MARK_CHANGE_PERCENT);
        VALUES.add(CALC_MID);
        nameToEnumMap.put("CALC_MID", CALC_MID);
        VALUES.add(CALC_MID_CHANGE);
        nameToEnumMap.put("CALC_MID_CHANGE", CALC_MID_CHANGE);
        VALUES.add(CALC_MID_CHANGE_PERCENT);
        nameToEnumMap.put("CALC_MID_CHANGE_PERCENT", CALC_MID_CHANGE_PERCENT);
        VALUES.add(CALC_SPREAD);
        nameToEnumMap.put("CALC_SPREAD", CALC_SPREAD);
        VALUES.add(CALC_SPREAD_PERCENT);
        nameToEnumMap.put("CALC_SPREAD_PERCENT", CALC_SPREAD_PERCENT);
        // Index 17 starts the greeks run, right after CALC_SPREAD_PERCENT at 16.
        VALUES.add(GREEKS_DELTA);
        nameToEnumMap.put("GREEKS_DELTA", GREEKS_DELTA);
        VALUES.add(GREEKS_GAMMA);
        nameToEnumMap.put("GREEKS_GAMMA", GREEKS_GAMMA);
        VALUES.add(GREEKS_RHO);
        nameToEnumMap.put("GREEKS_RHO", GREEKS_RHO);
        VALUES.add(GREEKS_THETA);
        nameToEnumMap.put("GREEKS_THETA", GREEKS_THETA);
        VALUES.add(GREEKS_VEGA);
        nameToEnumMap.put("GREEKS_VEGA", GREEKS_VEGA);
        VALUES.add(GREEKS_VOLATILITY);
        nameToEnumMap.put("GREEKS_VOLATILITY", GREEKS_VOLATILITY);
        // Index 23 is the single slot between the greeks and the quote fields.
        VALUES.add(PROFILE_DESCRIPTION);
        nameToEnumMap.put("PROFILE_DESCRIPTION", PROFILE_DESCRIPTION);
        VALUES.add(QUOTE_ASK_PRICE);
        nameToEnumMap.put("QUOTE_ASK_PRICE", QUOTE_ASK_PRICE);
        VALUES.add(QUOTE_ASK_SIZE);
        nameToEnumMap.put("QUOTE_ASK_SIZE", QUOTE_ASK_SIZE);
        VALUES.add(QUOTE_BID_PRICE);
        nameToEnumMap.put("QUOTE_BID_PRICE", QUOTE_BID_PRICE);
        VALUES.add(QUOTE_BID_SIZE);
        nameToEnumMap.put("QUOTE_BID_SIZE", QUOTE_BID_SIZE);
        // The summary fields fill indices 28 to 33, and the two trade fields follow at 34 and 35.
        VALUES.add(SUMMARY_DAY_CLOSE_PRICE);
        nameToEnumMap.put("SUMMARY_DAY_CLOSE_PRICE", SUMMARY_DAY_CLOSE_PRICE);
        VALUES.add(SUMMARY_DAY_HIGH_PRICE);
        nameToEnumMap.put("SUMMARY_DAY_HIGH_PRICE", SUMMARY_DAY_HIGH_PRICE);
        VALUES.add(SUMMARY_DAY_LOW_PRICE);
        nameToEnumMap.put("SUMMARY_DAY_LOW_PRICE", SUMMARY_DAY_LOW_PRICE);
        VALUES.add(SUMMARY_DAY_OPEN_PRICE);
        nameToEnumMap.put("SUMMARY_DAY_OPEN_PRICE", SUMMARY_DAY_OPEN_PRICE);
        VALUES.add(SUMMARY_OPEN_INTEREST);
        nameToEnumMap.put("SUMMARY_OPEN_INTEREST", SUMMARY_OPEN_INTEREST);
        VALUES.add(SUMMARY_PREV_DAY_CLOSE_PRICE);
        nameToEnumMap.put("SUMMARY_PREV_DAY_CLOSE_PRICE", SUMMARY_PREV_DAY_CLOSE_PRICE);
        VALUES.add(TRADE_DAY_VOLUME);
        nameToEnumMap.put("TRADE_DAY_VOLUME", TRADE_DAY_VOLUME);
        VALUES.add(TRADE_PRICE);
        nameToEnumMap.put("TRADE_PRICE", TRADE_PRICE);
        // The underlying fields take the last four indices, 36 to 39.
        VALUES.add(UNDERLYING_BACK_VOLATILITY);
        nameToEnumMap.put("UNDERLYING_BACK_VOLATILITY", UNDERLYING_BACK_VOLATILITY);
        VALUES.add(UNDERLYING_FRONT_VOLATILITY);
        nameToEnumMap.put("UNDERLYING_FRONT_VOLATILITY", UNDERLYING_FRONT_VOLATILITY);
        VALUES.add(UNDERLYING_PUT_CALL_RATIO);
        nameToEnumMap.put("UNDERLYING_PUT_CALL_RATIO", UNDERLYING_PUT_CALL_RATIO);
        // This is the last add, at index 39. VALUES.size() is now 40, the upper bound that
        // fromOrdinal checks against.
        VALUES.add(UNDERLYING_VOLATILITY);
        nameToEnumMap.put("UNDERLYING_VOLATILITY", UNDERLYING_VOLATILITY);
    }

}
