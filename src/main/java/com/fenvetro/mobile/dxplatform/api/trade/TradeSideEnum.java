/*
 * Defines the fixed set of trade sides as BaseEnum instances keyed by ordinal, with all holding
 * them in ordinal order for lookup. The static block builds each constant and appends it to all at
 * once, so its list index equals its ordinal, which fromOrdinal relies on. The list is declared
 * above that block, so it exists when the block runs. Serialization adds only the version check to
 * the base class's handling.
 */
package com.fenvetro.mobile.dxplatform.api.trade;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.List;

import app.core.Messages;
import app.core.MessageWriter;
import app.core.TransferInput;

/**
 * Side of an executed trade. Ordinals are part of the wire form; the type is only valid from protocol version 18.
 */
public final class TradeSideEnum extends BaseEnum {
	public static final List<TradeSideEnum> all = new ArrayList<>();
	public static final TradeSideEnum UNDEFINED;
	public static final TradeSideEnum BUY;
	public static final TradeSideEnum SELL;
	public static final TradeSideEnum BUY_TO_COVER;
	public static final TradeSideEnum SELL_SHORT;
	public static final TradeSideEnum BUY_TO_OPEN;
	public static final TradeSideEnum SELL_TO_CLOSE;

	public TradeSideEnum(String name, int ordinal) {
		super(name, ordinal);
	}

	public TradeSideEnum() {}

	@Override
	public BaseEnum fromOrdinal(int ordinal) {
		// Ordinals outside the list, e.g. 9 or -1, give a fresh <Unknown> instance that keeps the
		// ordinal and is not added to all, so two such lookups return distinct objects.
		if (ordinal >= 0 && ordinal < all.size()) return all.get(ordinal);
		else return new TradeSideEnum("<Unknown>", ordinal);
	}

	@Override
	public void readFields(TransferInput in_) throws IOException {
		super.readFields(in_);
		int ver = in_.getProtocolVersion();
		if (ver < 18) throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", ver));
	}

	@Override
	public void writeFields(MessageWriter out_) throws IOException {
		super.writeFields(out_);
		int ver = out_.getProtocolVersion();
		if (ver < 18) throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", ver));
	}

	static {
		UNDEFINED = new TradeSideEnum("UNDEFINED", 0);
		all.add(UNDEFINED);
		BUY = new TradeSideEnum("BUY", 1);
		all.add(BUY);
		SELL = new TradeSideEnum("SELL", 2);
		all.add(SELL);
		BUY_TO_COVER = new TradeSideEnum("BUY_TO_COVER", 3);
		all.add(BUY_TO_COVER);
		SELL_SHORT = new TradeSideEnum("SELL_SHORT", 4);
		all.add(SELL_SHORT);
		BUY_TO_OPEN = new TradeSideEnum("BUY_TO_OPEN", 5);
		all.add(BUY_TO_OPEN);
		SELL_TO_CLOSE = new TradeSideEnum("SELL_TO_CLOSE", 6);
		all.add(SELL_TO_CLOSE);
	}
}
