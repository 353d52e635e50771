/*
 * Defines the order entry types as ten fixed instances of a base enum class, each built with a
 * name and an ordinal, and keeps them in VALUES indexed by that ordinal. fromOrdinal maps a
 * received number back to its shared instance and wraps any out-of-range number in a fresh
 * placeholder.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class OrderEntryTypeEnum extends BaseEnum {


  /**
   * Declared before the static block, so it already holds an empty list when the block adds the
   * constants.
   */
  public static final List<OrderEntryTypeEnum> VALUES = new ArrayList<>();
  public static final OrderEntryTypeEnum UNDEFINED;
  public static final OrderEntryTypeEnum MARKET;
  public static final OrderEntryTypeEnum LIMIT;
  public static final OrderEntryTypeEnum STOP;
  public static final OrderEntryTypeEnum TRAIL_STOP;
  public static final OrderEntryTypeEnum POSITION;
  public static final OrderEntryTypeEnum POSITION_CLOSE;
  public static final OrderEntryTypeEnum TAKE_PROFIT;
  public static final OrderEntryTypeEnum STOP_LOSS;
  public static final OrderEntryTypeEnum OCO;

  @Override
  public BaseEnum fromOrdinal(int ordinal) {
    // Works only because the constants are added to VALUES in ordinal order, so each index equals
    // its ordinal. For example, 6 returns STOP_LOSS, while 12 or -1 gets a new "<Unknown>"
    // instance carrying that number instead of a shared constant.
    if (ordinal >= 0 && ordinal < VALUES.size()) {
      return (OrderEntryTypeEnum) VALUES.get(ordinal);
    } else {
      return new OrderEntryTypeEnum("<Unknown>", ordinal);
    }
  }

  public OrderEntryTypeEnum(String name, int ordinal) {
    super(name, ordinal);
  }

  public OrderEntryTypeEnum() {
  }

  static {
    HashMap map = new HashMap();
    UNDEFINED = new OrderEntryTypeEnum("UNDEFINED", 9);
    MARKET = new OrderEntryTypeEnum("MARKET", 1);
    LIMIT = new OrderEntryTypeEnum("LIMIT", 0);
    STOP = new OrderEntryTypeEnum("STOP", 5);
    TRAIL_STOP = new OrderEntryTypeEnum("TRAIL_STOP", 8);
    POSITION = new OrderEntryTypeEnum("POSITION", 3);
    POSITION_CLOSE = new OrderEntryTypeEnum("POSITION_CLOSE", 4);
    TAKE_PROFIT = new OrderEntryTypeEnum("TAKE_PROFIT", 7);
    STOP_LOSS = new OrderEntryTypeEnum("STOP_LOSS", 6);
    OCO = new OrderEntryTypeEnum("OCO", 2);

    // The adds run alphabetically by name, which here matches ordinals 0 to 9. A new constant must
    // be added at the position equal to its ordinal.
    map.put("LIMIT", LIMIT);
    VALUES.add(LIMIT);
    map.put("MARKET", MARKET);
    VALUES.add(MARKET);
    map.put("OCO", OCO);
    VALUES.add(OCO);
    map.put("POSITION", POSITION);
    VALUES.add(POSITION);
    map.put("POSITION_CLOSE", POSITION_CLOSE);
    VALUES.add(POSITION_CLOSE);
    map.put("STOP", STOP);
    VALUES.add(STOP);
    map.put("STOP_LOSS", STOP_LOSS);
    VALUES.add(STOP_LOSS);
    map.put("TAKE_PROFIT", TAKE_PROFIT);
    VALUES.add(TAKE_PROFIT);
    map.put("TRAIL_STOP", TRAIL_STOP);
    VALUES.add(TRAIL_STOP);
    map.put("UNDEFINED", UNDEFINED);
    VALUES.add(UNDEFINED);
  }
}
