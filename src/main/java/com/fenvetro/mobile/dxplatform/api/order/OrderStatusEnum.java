/*
 * Defines the fixed set of order states as BaseEnum instances, each with a name and a wire
 * ordinal, and maps an ordinal back to its shared instance through a list indexed by ordinal that
 * the static block fills after every constant is built.
 */
package com.fenvetro.mobile.dxplatform.api.order;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class OrderStatusEnum extends BaseEnum {
  /**
   * A constant's position in this list must equal its ordinal, because fromOrdinal uses the
   * ordinal directly as the index.
   */
  public static final List<OrderStatusEnum> impList = new ArrayList<>();
  public static final OrderStatusEnum UNDEFINED = new OrderStatusEnum("UNDEFINED", 8);
  public static final OrderStatusEnum SENDING = new OrderStatusEnum("SENDING", 7);
  public static final OrderStatusEnum PENDING = new OrderStatusEnum("PENDING", 5);
  public static final OrderStatusEnum WORKING = new OrderStatusEnum("WORKING", 9);
  public static final OrderStatusEnum CANCELING = new OrderStatusEnum("CANCELING", 1);
  public static final OrderStatusEnum CANCELED = new OrderStatusEnum("CANCELED", 0);
  public static final OrderStatusEnum FILLED = new OrderStatusEnum("FILLED", 4);
  public static final OrderStatusEnum REJECTED = new OrderStatusEnum("REJECTED", 6);
  public static final OrderStatusEnum EXPIRED = new OrderStatusEnum("EXPIRED", 3);
  public static final OrderStatusEnum EXECUTING = new OrderStatusEnum("EXECUTING", 2);
  public OrderStatusEnum(String name, int ordinal) {
    super(name, ordinal);
  }

  public OrderStatusEnum() {
  }

  @Override
  public BaseEnum fromOrdinal(int ordinal) {
    // A known ordinal returns the shared constant, so 4 gives FILLED; a negative value or one of
    // 10 or more gives a new "<Unknown>" instance that keeps that ordinal.
    return ordinal >= 0 && ordinal < impList.size() ? (BaseEnum) impList.get(ordinal) : new OrderStatusEnum("<Unknown>", ordinal);
  }

  static {
    HashMap values = new HashMap();
    values.put("CANCELED", CANCELED);
    // Constants are added in ordinal order, CANCELED 0 through WORKING 9, which here is also
    // alphabetical order; a new constant must go in at the index of its ordinal.
    impList.add(CANCELED);
    values.put("CANCELING", CANCELING);
    impList.add(CANCELING);
    values.put("EXECUTING", EXECUTING);
    impList.add(EXECUTING);
    values.put("EXPIRED", EXPIRED);
    impList.add(EXPIRED);
    values.put("FILLED", FILLED);
    impList.add(FILLED);
    values.put("PENDING", PENDING);
    impList.add(PENDING);
    values.put("REJECTED", REJECTED);
    impList.add(REJECTED);
    values.put("SENDING", SENDING);
    impList.add(SENDING);
    values.put("UNDEFINED", UNDEFINED);
    impList.add(UNDEFINED);
    values.put("WORKING", WORKING);
    impList.add(WORKING);
  }
}
