/*
 * Defines a closed set of three alert event subtypes, each with a fixed name and ordinal. The
 * static block fills values in ordinal order, so values.get(n) returns the constant whose ordinal
 * is n. fromOrdinal relies on that match.
 */
package com.fenvetro.mobile.dxplatform.api.events.alert;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Alert event types enumeration.
 */
public final class AlertEventTypeEnum extends BaseEnum {

  /**
   * Indexed by ordinal: position 0 is alertRejected, 1 is alertTriggered, 2 is undefined.
   */
  public static final List<AlertEventTypeEnum> values = (List) new ArrayList();
  /** Undefined. */
  public static final AlertEventTypeEnum undefined;
  /** Alert triggered. */
  public static final AlertEventTypeEnum alertTriggered;
  /** Alert rejected. */
  public static final AlertEventTypeEnum alertRejected;

  static {
    HashMap<String, AlertEventTypeEnum> byName = new HashMap<>();
    undefined = new AlertEventTypeEnum("UNDEFINED", 2);
    alertTriggered = new AlertEventTypeEnum("ALERT_TRIGGERED", 1);
    // Ordinals are given explicitly and run opposite to declaration order, which is why the
    // additions below start from alertRejected.
    alertRejected = new AlertEventTypeEnum("ALERT_REJECTED", 0);
    byName.put("ALERT_REJECTED", alertRejected);
    ((ArrayList) values).add(alertRejected);
    byName.put("ALERT_TRIGGERED", alertTriggered);
    ((ArrayList) values).add(alertTriggered);
    byName.put("UNDEFINED", undefined);
    ((ArrayList) values).add(undefined);
  }

  public AlertEventTypeEnum(String name, int ordinal) {
    super(name, ordinal);
  }

  @Override
  public BaseEnum fromOrdinal(int ordinal) {
    if (ordinal < 0 || ordinal >= values.size()) {
      return new AlertEventTypeEnum("<Unknown>", ordinal);
    }
    return values.get(ordinal);
  }

  public AlertEventTypeEnum() {
  }
}
