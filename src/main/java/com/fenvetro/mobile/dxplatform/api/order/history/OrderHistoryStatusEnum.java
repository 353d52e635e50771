/*
 * Lists thirty-six order and position history statuses with ordinals 0 to 35. They are held in all
 * so that a constant's index there equals its ordinal, which fromOrdinal relies on. The static
 * block creates the constants in one order and adds them to all in another. Only the add order,
 * which is alphabetical, has to match the ordinals. Serialization adds no fields to BaseEnum's and
 * only refuses protocol versions below 18.
 */
package com.fenvetro.mobile.dxplatform.api.order.history;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.core.Messages;
import app.core.MessageWriter;
import app.core.TransferInput;

public final class OrderHistoryStatusEnum extends BaseEnum {
	/**
	 * Indexed by ordinal: entry n must be the constant built with ordinal n, so a new constant
	 * needs an ordinal equal to its position among the adds.
	 */
	public static final List<OrderHistoryStatusEnum> all = new ArrayList<>();
	/**
	 * Declared alphabetically, and the ordinals follow the same alphabetical order, from
	 * DIRECT_EXCHANGE_ORDER_FILLED at 0 to UNDEFINED at 35.
	 */
	public static final OrderHistoryStatusEnum DIRECT_EXCHANGE_ORDER_FILLED;
	public static final OrderHistoryStatusEnum ORDER_CANCELLATION_REJECTED;
	public static final OrderHistoryStatusEnum ORDER_CANCELLED;
	public static final OrderHistoryStatusEnum ORDER_EXPIRED;
	public static final OrderHistoryStatusEnum ORDER_MODIFICATION_REJECTED;
	public static final OrderHistoryStatusEnum ORDER_MODIFIED;
	public static final OrderHistoryStatusEnum ORDER_PARTIALLY_FILLED;
	public static final OrderHistoryStatusEnum ORDER_PENDING;
	public static final OrderHistoryStatusEnum ORDER_PLACED;
	public static final OrderHistoryStatusEnum ORDER_REJECTED;
	public static final OrderHistoryStatusEnum ORDER_TRIGGERED;
	public static final OrderHistoryStatusEnum ORDER_WORKING;
	public static final OrderHistoryStatusEnum POSITION_CLOSED;
	public static final OrderHistoryStatusEnum POSITION_CLOSED_BY_STOP_LOSS;
	public static final OrderHistoryStatusEnum POSITION_CLOSED_BY_TAKE_PROFIT;
	public static final OrderHistoryStatusEnum POSITION_CLOSED_VIA_CLOSE_BY;
	public static final OrderHistoryStatusEnum POSITION_CLOSING_PENDING;
	public static final OrderHistoryStatusEnum POSITION_CLOSING_REJECTED;
	public static final OrderHistoryStatusEnum POSITION_OPENED;
	public static final OrderHistoryStatusEnum POSITION_PARTIALLY_CLOSED;
	public static final OrderHistoryStatusEnum POSITION_PARTIALLY_CLOSED_VIA_CLOSE_BY;
	public static final OrderHistoryStatusEnum STOP_LOSS_ATTACHED;
	public static final OrderHistoryStatusEnum STOP_LOSS_MODIFIED;
	public static final OrderHistoryStatusEnum STOP_LOSS_PENDING;
	public static final OrderHistoryStatusEnum STOP_LOSS_REJECTED;
	public static final OrderHistoryStatusEnum STOP_LOSS_REMOVAL_REJECTED;
	public static final OrderHistoryStatusEnum STOP_LOSS_REMOVED;
	public static final OrderHistoryStatusEnum STOP_LOSS_TRIGGERED;
	public static final OrderHistoryStatusEnum TAKE_PROFIT_ATTACHED;
	public static final OrderHistoryStatusEnum TAKE_PROFIT_MODIFIED;
	public static final OrderHistoryStatusEnum TAKE_PROFIT_PENDING;
	public static final OrderHistoryStatusEnum TAKE_PROFIT_REJECTED;
	public static final OrderHistoryStatusEnum TAKE_PROFIT_REMOVAL_REJECTED;
	public static final OrderHistoryStatusEnum TAKE_PROFIT_REMOVED;
	public static final OrderHistoryStatusEnum TAKE_PROFIT_TRIGGERED;
	public static final OrderHistoryStatusEnum UNDEFINED;
	
	/**
	 * Used by the static block with fixed ordinals and by fromOrdinal for unknown ones; nothing
	 * here checks that a name or ordinal is unique.
	 */
	public OrderHistoryStatusEnum(String name, int ordinal) {
		super(name, ordinal);
	}
	
	@Override
	public BaseEnum fromOrdinal(int ordinal) {
		// fromOrdinal(12) returns POSITION_CLOSED from all. fromOrdinal(36) or fromOrdinal(-1)
		// builds a fresh <Unknown> instance carrying that ordinal, which is not added to all and
		// is a different object on each call.
		if (ordinal >= 0 && ordinal < all.size()) return (BaseEnum) all.get(ordinal);
		else return new OrderHistoryStatusEnum("<Unknown>", ordinal);
	}
	
	@Override
	public void readFields(TransferInput in_) throws IOException {
		super.readFields(in_);
		int ver = in_.getProtocolVersion();
		// The check runs after super.readFields, so for versions below 18 the inherited part has
		// been read before InvalidObjectException is thrown.
		if (ver < 18) throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", ver));
	}
	
	@Override
	public void writeFields(MessageWriter out_) throws IOException {
		super.writeFields(out_);
		int ver = out_.getProtocolVersion();
		// Mirrors readFields: versions below 18 throw only after super.writeFields has run.
		if (ver < 18) throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", ver));
	}
	
	/**
	 * Passes no name or ordinal to BaseEnum, unlike the constants built in the static block.
	 */
	public OrderHistoryStatusEnum() {}
	
	static {
		HashMap map = new HashMap<>();
		// Construction order here differs from ordinal order and has no effect on lookups; only
		// the order of the all.add calls below decides which index each constant gets.
		UNDEFINED = new OrderHistoryStatusEnum("UNDEFINED", 35);
		ORDER_PLACED = new OrderHistoryStatusEnum("ORDER_PLACED", 8);
		ORDER_TRIGGERED = new OrderHistoryStatusEnum("ORDER_TRIGGERED", 10);
		ORDER_WORKING = new OrderHistoryStatusEnum("ORDER_WORKING", 11);
		ORDER_PENDING = new OrderHistoryStatusEnum("ORDER_PENDING", 7);
		ORDER_MODIFIED = new OrderHistoryStatusEnum("ORDER_MODIFIED", 5);
		ORDER_MODIFICATION_REJECTED = new OrderHistoryStatusEnum("ORDER_MODIFICATION_REJECTED", 4);
		ORDER_REJECTED = new OrderHistoryStatusEnum("ORDER_REJECTED", 9);
		ORDER_CANCELLED = new OrderHistoryStatusEnum("ORDER_CANCELLED", 2);
		ORDER_EXPIRED = new OrderHistoryStatusEnum("ORDER_EXPIRED", 3);
		ORDER_CANCELLATION_REJECTED = new OrderHistoryStatusEnum("ORDER_CANCELLATION_REJECTED", 1);
		// Takes ordinal 0, and is also the first constant added to all.
		DIRECT_EXCHANGE_ORDER_FILLED = new OrderHistoryStatusEnum("DIRECT_EXCHANGE_ORDER_FILLED", 0);
		ORDER_PARTIALLY_FILLED = new OrderHistoryStatusEnum("ORDER_PARTIALLY_FILLED", 6);
		TAKE_PROFIT_MODIFIED = new OrderHistoryStatusEnum("TAKE_PROFIT_MODIFIED", 29);
		STOP_LOSS_MODIFIED = new OrderHistoryStatusEnum("STOP_LOSS_MODIFIED", 22);
		TAKE_PROFIT_ATTACHED = new OrderHistoryStatusEnum("TAKE_PROFIT_ATTACHED", 28);
		STOP_LOSS_ATTACHED = new OrderHistoryStatusEnum("STOP_LOSS_ATTACHED", 21);
		STOP_LOSS_REMOVED = new OrderHistoryStatusEnum("STOP_LOSS_REMOVED", 26);
		STOP_LOSS_REMOVAL_REJECTED = new OrderHistoryStatusEnum("STOP_LOSS_REMOVAL_REJECTED", 25);
		TAKE_PROFIT_REMOVED = new OrderHistoryStatusEnum("TAKE_PROFIT_REMOVED", 33);
		TAKE_PROFIT_REMOVAL_REJECTED = new OrderHistoryStatusEnum("TAKE_PROFIT_REMOVAL_REJECTED", 32);
		TAKE_PROFIT_TRIGGERED = new OrderHistoryStatusEnum("TAKE_PROFIT_TRIGGERED", 34);
		STOP_LOSS_TRIGGERED = new OrderHistoryStatusEnum("STOP_LOSS_TRIGGERED", 27);
		STOP_LOSS_PENDING = new OrderHistoryStatusEnum("STOP_LOSS_PENDING", 23);
		TAKE_PROFIT_PENDING = new OrderHistoryStatusEnum("TAKE_PROFIT_PENDING", 30);
		STOP_LOSS_REJECTED = new OrderHistoryStatusEnum("STOP_LOSS_REJECTED", 24);
		TAKE_PROFIT_REJECTED = new OrderHistoryStatusEnum("TAKE_PROFIT_REJECTED", 31);
		POSITION_OPENED = new OrderHistoryStatusEnum("POSITION_OPENED", 18);
		POSITION_PARTIALLY_CLOSED = new OrderHistoryStatusEnum("POSITION_PARTIALLY_CLOSED", 19);
		POSITION_CLOSED = new OrderHistoryStatusEnum("POSITION_CLOSED", 12);
		POSITION_CLOSING_PENDING = new OrderHistoryStatusEnum("POSITION_CLOSING_PENDING", 16);
		POSITION_CLOSING_REJECTED = new OrderHistoryStatusEnum("POSITION_CLOSING_REJECTED", 17);
		POSITION_CLOSED_BY_TAKE_PROFIT = new OrderHistoryStatusEnum("POSITION_CLOSED_BY_TAKE_PROFIT", 14);
		POSITION_CLOSED_BY_STOP_LOSS = new OrderHistoryStatusEnum("POSITION_CLOSED_BY_STOP_LOSS", 13);
		POSITION_CLOSED_VIA_CLOSE_BY = new OrderHistoryStatusEnum("POSITION_CLOSED_VIA_CLOSE_BY", 15);
		POSITION_PARTIALLY_CLOSED_VIA_CLOSE_BY = new OrderHistoryStatusEnum("POSITION_PARTIALLY_CLOSED_VIA_CLOSE_BY", 20);
		// From here each constant is added in alphabetical order, one index per add, so this first
		// add lands at index 0 and matches DIRECT_EXCHANGE_ORDER_FILLED's ordinal.
		map.put("DIRECT_EXCHANGE_ORDER_FILLED", DIRECT_EXCHANGE_ORDER_FILLED);
		all.add(DIRECT_EXCHANGE_ORDER_FILLED);
		map.put("ORDER_CANCELLATION_REJECTED", ORDER_CANCELLATION_REJECTED);
		all.add(ORDER_CANCELLATION_REJECTED);
		map.put("ORDER_CANCELLED", ORDER_CANCELLED);
		all.add(ORDER_CANCELLED);
		map.put("ORDER_EXPIRED", ORDER_EXPIRED);
		all.add(ORDER_EXPIRED);
		map.put("ORDER_MODIFICATION_REJECTED", ORDER_MODIFICATION_REJECTED);
		all.add(ORDER_MODIFICATION_REJECTED);
		map.put("ORDER_MODIFIED", ORDER_MODIFIED);
		all.add(ORDER_MODIFIED);
		map.put("ORDER_PARTIALLY_FILLED", ORDER_PARTIALLY_FILLED);
		all.add(ORDER_PARTIALLY_FILLED);
		map.put("ORDER_PENDING", ORDER_PENDING);
		all.add(ORDER_PENDING);
		// ORDER_PLACED is the ninth add, so it sits at index 8, matching its ordinal 8.
		map.put("ORDER_PLACED", ORDER_PLACED);
		all.add(ORDER_PLACED);
		map.put("ORDER_REJECTED", ORDER_REJECTED);
		all.add(ORDER_REJECTED);
		map.put("ORDER_TRIGGERED", ORDER_TRIGGERED);
		all.add(ORDER_TRIGGERED);
		map.put("ORDER_WORKING", ORDER_WORKING);
		all.add(ORDER_WORKING);
		// POSITION_CLOSED is the thirteenth add, at index 12, the ordinal it was given above; the
		// POSITION_ group then runs through index 20.
		map.put("POSITION_CLOSED", POSITION_CLOSED);
		all.add(POSITION_CLOSED);
		map.put("POSITION_CLOSED_BY_STOP_LOSS", POSITION_CLOSED_BY_STOP_LOSS);
		all.add(POSITION_CLOSED_BY_STOP_LOSS);
		map.put("POSITION_CLOSED_BY_TAKE_PROFIT", POSITION_CLOSED_BY_TAKE_PROFIT);
		all.add(POSITION_CLOSED_BY_TAKE_PROFIT);
		map.put("POSITION_CLOSED_VIA_CLOSE_BY", POSITION_CLOSED_VIA_CLOSE_BY);
		all.add(POSITION_CLOSED_VIA_CLOSE_BY);
		map.put("POSITION_CLOSING_PENDING", POSITION_CLOSING_PENDING);
		all.add(POSITION_CLOSING_PENDING);
		map.put("POSITION_CLOSING_REJECTED", POSITION_CLOSING_REJECTED);
		all.add(POSITION_CLOSING_REJECTED);
		map.put("POSITION_OPENED", POSITION_OPENED);
		all.add(POSITION_OPENED);
		map.put("POSITION_PARTIALLY_CLOSED", POSITION_PARTIALLY_CLOSED);
		all.add(POSITION_PARTIALLY_CLOSED);
		map.put("POSITION_PARTIALLY_CLOSED_VIA_CLOSE_BY", POSITION_PARTIALLY_CLOSED_VIA_CLOSE_BY);
		all.add(POSITION_PARTIALLY_CLOSED_VIA_CLOSE_BY);
		// STOP_LOSS_ATTACHED starts the stop-loss group at index 21, and its seven entries fill
		// indexes 21 to 27, matching the ordinals assigned above.
		map.put("STOP_LOSS_ATTACHED", STOP_LOSS_ATTACHED);
		all.add(STOP_LOSS_ATTACHED);
		map.put("STOP_LOSS_MODIFIED", STOP_LOSS_MODIFIED);
		all.add(STOP_LOSS_MODIFIED);
		map.put("STOP_LOSS_PENDING", STOP_LOSS_PENDING);
		all.add(STOP_LOSS_PENDING);
		map.put("STOP_LOSS_REJECTED", STOP_LOSS_REJECTED);
		all.add(STOP_LOSS_REJECTED);
		map.put("STOP_LOSS_REMOVAL_REJECTED", STOP_LOSS_REMOVAL_REJECTED);
		all.add(STOP_LOSS_REMOVAL_REJECTED);
		map.put("STOP_LOSS_REMOVED", STOP_LOSS_REMOVED);
		all.add(STOP_LOSS_REMOVED);
		map.put("STOP_LOSS_TRIGGERED", STOP_LOSS_TRIGGERED);
		all.add(STOP_LOSS_TRIGGERED);
		// TAKE_PROFIT_ATTACHED starts the take-profit group at index 28, which runs through
		// TAKE_PROFIT_TRIGGERED at 34.
		map.put("TAKE_PROFIT_ATTACHED", TAKE_PROFIT_ATTACHED);
		all.add(TAKE_PROFIT_ATTACHED);
		map.put("TAKE_PROFIT_MODIFIED", TAKE_PROFIT_MODIFIED);
		all.add(TAKE_PROFIT_MODIFIED);
		map.put("TAKE_PROFIT_PENDING", TAKE_PROFIT_PENDING);
		all.add(TAKE_PROFIT_PENDING);
		map.put("TAKE_PROFIT_REJECTED", TAKE_PROFIT_REJECTED);
		all.add(TAKE_PROFIT_REJECTED);
		map.put("TAKE_PROFIT_REMOVAL_REJECTED", TAKE_PROFIT_REMOVAL_REJECTED);
		all.add(TAKE_PROFIT_REMOVAL_REJECTED);
		map.put("TAKE_PROFIT_REMOVED", TAKE_PROFIT_REMOVED);
		all.add(TAKE_PROFIT_REMOVED);
		map.put("TAKE_PROFIT_TRIGGERED", TAKE_PROFIT_TRIGGERED);
		all.add(TAKE_PROFIT_TRIGGERED);
		// UNDEFINED is added last at index 35, its ordinal, leaving 36 entries in all, so
		// fromOrdinal resolves 0 to 35 to constants.
		map.put("UNDEFINED", UNDEFINED);
		all.add(UNDEFINED);
	}
}
