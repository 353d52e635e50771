/*
 * Defines six margin call event subtypes, each with a fixed name and ordinal. The ordinals are
 * assigned explicitly and differ from declaration order. The static block therefore adds constants
 * to values by ascending ordinal, which keeps values.get(n) matching ordinal n. fromOrdinal
 * depends on this match.
 */
package com.fenvetro.mobile.dxplatform.api.events.margincall;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Margin call event types enumeration.
 */
public final class MarginCallEventTypeEnum extends BaseEnum {

  /**
   * Indexed by ordinal: 0 is liquidationComplete, 1 liquidationInProgress, 2 marginCall, 3
   * riskLevel1, 4 riskLevel2, 5 undefined.
   */
  public static final List<MarginCallEventTypeEnum> values = (List) new ArrayList();
  /** Undefined. */
  public static final MarginCallEventTypeEnum undefined;

  public static final MarginCallEventTypeEnum riskLevel1;

  public static final MarginCallEventTypeEnum riskLevel2;

  public static final MarginCallEventTypeEnum marginCall;

  public static final MarginCallEventTypeEnum liquidationInProgress;

  public static final MarginCallEventTypeEnum liquidationComplete;

  static {
    HashMap<String, MarginCallEventTypeEnum> byName = new HashMap<>();
    // A new constant needs an unused ordinal and must be added to values at that position.
    // Otherwise fromOrdinal returns the wrong constant for the ordinals after it.
    undefined = new MarginCallEventTypeEnum("UNDEFINED", 5);
    riskLevel1 = new MarginCallEventTypeEnum("RISK_LEVEL_1", 3);
    riskLevel2 = new MarginCallEventTypeEnum("RISK_LEVEL_2", 4);
    marginCall = new MarginCallEventTypeEnum("MARGIN_CALL", 2);
    liquidationInProgress = new MarginCallEventTypeEnum("LIQUIDATION_IN_PROGRESS", 1);
    liquidationComplete = new MarginCallEventTypeEnum("LIQUIDATION_COMPLETE", 0);
    byName.put("LIQUIDATION_COMPLETE", liquidationComplete);
    ((ArrayList) values).add(liquidationComplete);
    byName.put("LIQUIDATION_IN_PROGRESS", liquidationInProgress);
    ((ArrayList) values).add(liquidationInProgress);
    byName.put("MARGIN_CALL", marginCall);
    ((ArrayList) values).add(marginCall);
    byName.put("RISK_LEVEL_1", riskLevel1);
    ((ArrayList) values).add(riskLevel1);
    byName.put("RISK_LEVEL_2", riskLevel2);
    ((ArrayList) values).add(riskLevel2);
    byName.put("UNDEFINED", undefined);
    ((ArrayList) values).add(undefined);
  }

  public MarginCallEventTypeEnum(String name, int ordinal) {
    super(name, ordinal);
  }

  @Override
  public BaseEnum fromOrdinal(int ordinal) {
    if (ordinal < 0 || ordinal >= values.size()) {
      return new MarginCallEventTypeEnum("<Unknown>", ordinal);
    }
    return values.get(ordinal);
  }

  public MarginCallEventTypeEnum() {
  }
}
