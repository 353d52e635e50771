/*
 * Defines a fixed set of named instrument property constants, each built once with a name and an
 * ordinal, and keeps them in a shared list indexed by ordinal. The static block creates every
 * constant and then appends each one at the list position equal to its ordinal. fromOrdinal relies
 * on that to turn a number back into its constant, and builds a fresh placeholder for numbers
 * outside the list.
 */
package com.fenvetro.mobile.dxplatform.api.instrument.fundamentals;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class InstrumentPropertyEnum extends BaseEnum {

	/**
	 * Created before the static block runs because static initializers execute in textual order;
	 * declared below the block, it would still be null when the block calls add.
	 */
	public static final List<InstrumentPropertyEnum> values = new ArrayList<InstrumentPropertyEnum>();

	public static final InstrumentPropertyEnum UNDEFINED;
	public static final InstrumentPropertyEnum BETA;
	public static final InstrumentPropertyEnum FREE_FLOAT;
	public static final InstrumentPropertyEnum WEIGHT;
	public static final InstrumentPropertyEnum PE_RATIO;
	public static final InstrumentPropertyEnum MARKET_VALUE_DIVIDED_BY_BOOK_VALUE;
	public static final InstrumentPropertyEnum DISTANCE_FROM_LOCAL_MINIMUM;
	public static final InstrumentPropertyEnum DISTANCE_FROM_LOCAL_MAXIMUM;
	public static final InstrumentPropertyEnum ABSOLUTE_DEVIATION;
	public static final InstrumentPropertyEnum MARKET_VALUE;
	public static final InstrumentPropertyEnum TOTAL_EQUITY;
	public static final InstrumentPropertyEnum STOCK_CAPITAL;
	public static final InstrumentPropertyEnum NET_INCOME;

	public InstrumentPropertyEnum(String name, int ordinal) {
		super(name, ordinal);
	}

	public InstrumentPropertyEnum() {
	}

	@Override
	public BaseEnum fromOrdinal(int ordinal) {
		// The check rejects both negative and too-large input; with 13 constants, the valid
		// ordinals are 0 through 12.
		if (ordinal >= 0 && ordinal < values.size()) {
			return values.get(ordinal);
		}
		// An out-of-range ordinal such as 13 or -1 yields a new instance named "<Unknown>" that
		// keeps the given ordinal; it is not added to values, so each call returns a separate
		// object.
		return new InstrumentPropertyEnum("<Unknown>", ordinal);
	}

	static {
		HashMap<String, InstrumentPropertyEnum> valueOfMap = new HashMap<String, InstrumentPropertyEnum>();
		UNDEFINED = new InstrumentPropertyEnum("UNDEFINED", 11);
		BETA = new InstrumentPropertyEnum("BETA", 1);
		FREE_FLOAT = new InstrumentPropertyEnum("FREE_FLOAT", 4);
		WEIGHT = new InstrumentPropertyEnum("WEIGHT", 12);
		PE_RATIO = new InstrumentPropertyEnum("PE_RATIO", 8);
		MARKET_VALUE_DIVIDED_BY_BOOK_VALUE = new InstrumentPropertyEnum("MARKET_VALUE_DIVIDED_BY_BOOK_VALUE", 6);
		DISTANCE_FROM_LOCAL_MINIMUM = new InstrumentPropertyEnum("DISTANCE_FROM_LOCAL_MINIMUM", 3);
		DISTANCE_FROM_LOCAL_MAXIMUM = new InstrumentPropertyEnum("DISTANCE_FROM_LOCAL_MAXIMUM", 2);
		ABSOLUTE_DEVIATION = new InstrumentPropertyEnum("ABSOLUTE_DEVIATION", 0);
		MARKET_VALUE = new InstrumentPropertyEnum("MARKET_VALUE", 5);
		TOTAL_EQUITY = new InstrumentPropertyEnum("TOTAL_EQUITY", 10);
		STOCK_CAPITAL = new InstrumentPropertyEnum("STOCK_CAPITAL", 9);
		NET_INCOME = new InstrumentPropertyEnum("NET_INCOME", 7);

		// The adds run in alphabetical order, which here matches ordinals 0 to 12
		// (ABSOLUTE_DEVIATION is 0, WEIGHT is 12); a new constant must be added at the position
		// equal to its ordinal, or fromOrdinal returns the wrong constant.
		valueOfMap.put("ABSOLUTE_DEVIATION", ABSOLUTE_DEVIATION);
		values.add(ABSOLUTE_DEVIATION);
		valueOfMap.put("BETA", BETA);
		values.add(BETA);
		valueOfMap.put("DISTANCE_FROM_LOCAL_MAXIMUM", DISTANCE_FROM_LOCAL_MAXIMUM);
		values.add(DISTANCE_FROM_LOCAL_MAXIMUM);
		valueOfMap.put("DISTANCE_FROM_LOCAL_MINIMUM", DISTANCE_FROM_LOCAL_MINIMUM);
		values.add(DISTANCE_FROM_LOCAL_MINIMUM);
		valueOfMap.put("FREE_FLOAT", FREE_FLOAT);
		values.add(FREE_FLOAT);
		valueOfMap.put("MARKET_VALUE", MARKET_VALUE);
		values.add(MARKET_VALUE);
		valueOfMap.put("MARKET_VALUE_DIVIDED_BY_BOOK_VALUE", MARKET_VALUE_DIVIDED_BY_BOOK_VALUE);
		values.add(MARKET_VALUE_DIVIDED_BY_BOOK_VALUE);
		valueOfMap.put("NET_INCOME", NET_INCOME);
		values.add(NET_INCOME);
		valueOfMap.put("PE_RATIO", PE_RATIO);
		values.add(PE_RATIO);
		valueOfMap.put("STOCK_CAPITAL", STOCK_CAPITAL);
		values.add(STOCK_CAPITAL);
		valueOfMap.put("TOTAL_EQUITY", TOTAL_EQUITY);
		values.add(TOTAL_EQUITY);
		valueOfMap.put("UNDEFINED", UNDEFINED);
		values.add(UNDEFINED);
		valueOfMap.put("WEIGHT", WEIGHT);
		values.add(WEIGHT);
	}
}
