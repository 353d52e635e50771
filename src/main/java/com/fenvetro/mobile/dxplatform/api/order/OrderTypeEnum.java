/*
 * Defines the order kinds as BaseEnum instances, each with a name and a wire ordinal, and resolves
 * an ordinal to its shared instance through a list that the static block fills in ordinal order
 * once every constant exists.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class OrderTypeEnum extends BaseEnum {
  /**
   * This list is indexed by ordinal and filled only in the static block below.
   */
  public static final List<OrderTypeEnum> impList = new ArrayList<>();
  public static final OrderTypeEnum UNDEFINED = new OrderTypeEnum("UNDEFINED", 7);
  public static final OrderTypeEnum CANCEL = new OrderTypeEnum("CANCEL", 0);
  public static final OrderTypeEnum MARKET = new OrderTypeEnum("MARKET", 2);
  public static final OrderTypeEnum LIMIT = new OrderTypeEnum("LIMIT", 1);
  public static final OrderTypeEnum STOP = new OrderTypeEnum("STOP", 3);
  public static final OrderTypeEnum STOP_LIMIT = new OrderTypeEnum("STOP_LIMIT", 4);
  public static final OrderTypeEnum TRAIL_STOP = new OrderTypeEnum("TRAIL_STOP", 5);
  public static final OrderTypeEnum TRAIL_STOP_LIMIT = new OrderTypeEnum("TRAIL_STOP_LIMIT", 6);
  public OrderTypeEnum(String name, int ordinal) {
    super(name, ordinal);
  }

  public OrderTypeEnum() {
  }

  @Override
  public BaseEnum fromOrdinal(int ordinal) {
    // An ordinal from 0 to 7 returns the shared constant, so 2 gives MARKET; any other value gives
    // a new "<Unknown>" instance carrying that ordinal.
    return ordinal >= 0 && ordinal < impList.size() ? (BaseEnum) impList.get(ordinal) : new OrderTypeEnum("<Unknown>", ordinal);
  }

  static {
    HashMap values = new HashMap();
    values.put("CANCEL", CANCEL);
    // Insertion order must match the ordinals, CANCEL 0 through UNDEFINED 7, because fromOrdinal
    // uses the ordinal as the list index.
    impList.add(CANCEL);
    values.put("LIMIT", LIMIT);
    impList.add(LIMIT);
    values.put("MARKET", MARKET);
    impList.add(MARKET);
    values.put("STOP", STOP);
    impList.add(STOP);
    values.put("STOP_LIMIT", STOP_LIMIT);
    impList.add(STOP_LIMIT);
    values.put("TRAIL_STOP", TRAIL_STOP);
    impList.add(TRAIL_STOP);
    values.put("TRAIL_STOP_LIMIT", TRAIL_STOP_LIMIT);
    impList.add(TRAIL_STOP_LIMIT);
    values.put("UNDEFINED", UNDEFINED);
    impList.add(UNDEFINED);
  }
}
