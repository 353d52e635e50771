/*
 * Defines the fixed set of position effects and maps wire ordinals back to them through the all
 * list. The static block registers each constant in ordinal order, so every ordinal is also its
 * index in all. Reading and writing only add a protocol version check to the base class's own
 * work.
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
 * Effect of a trade on the position: it opens or closes one. Ordinals are part of the wire form; the type is only valid from protocol version 18.
 */
public final class PositionEffectEnum extends BaseEnum {
	/**
	 * Declared before the static block, so the list exists when the block adds the constants.
	 */
	public static final List<PositionEffectEnum> all = new ArrayList<>();
	public static final PositionEffectEnum UNDEFINED;
	public static final PositionEffectEnum OPEN;
	public static final PositionEffectEnum CLOSE;

	public PositionEffectEnum(String name, int ordinal) {
		super(name, ordinal);
	}

	public PositionEffectEnum() {}

	@Override
	public BaseEnum fromOrdinal(int ordinal) {
		// For example ordinal 1 yields OPEN, while 3 or -1 yields a fresh "<Unknown>" instance
		// that is not added to all.
		if (ordinal >= 0 && ordinal < all.size()) return all.get(ordinal);
		else return new PositionEffectEnum("<Unknown>", ordinal);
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
		UNDEFINED = new PositionEffectEnum("UNDEFINED", 0);
		all.add(UNDEFINED);
		OPEN = new PositionEffectEnum("OPEN", 1);
		all.add(OPEN);
		CLOSE = new PositionEffectEnum("CLOSE", 2);
		all.add(CLOSE);
	}
}
