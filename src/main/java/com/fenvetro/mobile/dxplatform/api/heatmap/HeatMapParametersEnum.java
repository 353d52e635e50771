/*
 * Defines the twelve heat map parameters as BaseEnum constants, each with a name and an ordinal.
 * The static block creates them and adds them to values in alphabetical name order, which matches
 * their ordinals 0 to 11. That match lets fromOrdinal look a constant up by indexing into values.
 * An ordinal outside that range yields a fresh constant named <Unknown> that carries the given
 * ordinal.
 */
package com.fenvetro.mobile.dxplatform.api.heatmap;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class HeatMapParametersEnum extends BaseEnum {

    // List of all enum values, sorted by name, which matches their ordinals
    public static final List<HeatMapParametersEnum> values = new ArrayList<>();

    // Enum values
    public static final HeatMapParametersEnum change;
    public static final HeatMapParametersEnum volume;
    public static final HeatMapParametersEnum bid;
    public static final HeatMapParametersEnum ask;
    public static final HeatMapParametersEnum open;
    public static final HeatMapParametersEnum close;
    public static final HeatMapParametersEnum last;
    public static final HeatMapParametersEnum bidSize;
    public static final HeatMapParametersEnum askSize;
    public static final HeatMapParametersEnum lastTradeSize;
    public static final HeatMapParametersEnum spread;
    public static final HeatMapParametersEnum percentSpread;

    static {
        HashMap<String, HeatMapParametersEnum> valuesMap = new HashMap<>();
        // Ordinals follow the alphabetical order of the names rather than the declaration order:
        // ASK is 0, CHANGE is 4 and VOLUME is 11.
        change = new HeatMapParametersEnum("CHANGE", 4);
        volume = new HeatMapParametersEnum("VOLUME", 11);
        bid = new HeatMapParametersEnum("BID", 2);
        ask = new HeatMapParametersEnum("ASK", 0);
        open = new HeatMapParametersEnum("OPEN", 8);
        close = new HeatMapParametersEnum("CLOSE", 5);
        last = new HeatMapParametersEnum("LAST", 6);
        bidSize = new HeatMapParametersEnum("BID_SIZE", 3);
        askSize = new HeatMapParametersEnum("ASK_SIZE", 1);
        lastTradeSize = new HeatMapParametersEnum("LAST_TRADE_SIZE", 7);
        spread = new HeatMapParametersEnum("SPREAD", 10);
        percentSpread = new HeatMapParametersEnum("PERCENT_SPREAD", 9);
        // Adding the constants in alphabetical order puts each one at the index equal to its
        // ordinal, which fromOrdinal depends on; a new constant needs an ordinal equal to its
        // position in this list.
        valuesMap.put("ASK", ask);
        values.add(ask);
        valuesMap.put("ASK_SIZE", askSize);
        values.add(askSize);
        valuesMap.put("BID", bid);
        values.add(bid);
        valuesMap.put("BID_SIZE", bidSize);
        values.add(bidSize);
        valuesMap.put("CHANGE", change);
        values.add(change);
        valuesMap.put("CLOSE", close);
        values.add(close);
        valuesMap.put("LAST", last);
        values.add(last);
        valuesMap.put("LAST_TRADE_SIZE", lastTradeSize);
        values.add(lastTradeSize);
        valuesMap.put("OPEN", open);
        values.add(open);
        valuesMap.put("PERCENT_SPREAD", percentSpread);
        values.add(percentSpread);
        valuesMap.put("SPREAD", spread);
        values.add(spread);
        valuesMap.put("VOLUME", volume);
        values.add(volume);
    }

    public HeatMapParametersEnum(String name, int ordinal) {
        super(name, ordinal);
    }

    public HeatMapParametersEnum() {
    }

    @Override
    public BaseEnum fromOrdinal(int ordinal) {
        // For example, fromOrdinal(4) returns change, the fifth entry, while fromOrdinal(12) or
        // fromOrdinal(-1) returns a new <Unknown> instance that is not identical to any constant.
        if (ordinal < 0 || ordinal >= values.size()) {
            return new HeatMapParametersEnum("<Unknown>", ordinal);
        }
        return values.get(ordinal);
    }
}
