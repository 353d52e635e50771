/*
 * Defines the platform type constants DEMO, LIVE and UNKNOWN and maps ordinals back to them
 * through fromOrdinal.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PlatformTypeEnum extends BaseEnum {

  public static final List<PlatformTypeEnum> VALUES;
  public static final PlatformTypeEnum UNKNOWN;
  public static final PlatformTypeEnum DEMO;
  public static final PlatformTypeEnum LIVE;
  static {
    HashMap<String, PlatformTypeEnum> map = new HashMap<String, PlatformTypeEnum>();
    VALUES = new ArrayList<PlatformTypeEnum>();
    // UNKNOWN is built first but has ordinal 2. VALUES is filled in ordinal order (DEMO 0, LIVE 1,
    // UNKNOWN 2), and fromOrdinal relies on that order to index by ordinal.
    UNKNOWN = new PlatformTypeEnum("UNKNOWN", 2);
    DEMO    = new PlatformTypeEnum("DEMO", 0);
    LIVE    = new PlatformTypeEnum("LIVE", 1);
    map.put("DEMO", DEMO);
    VALUES.add(DEMO);
    map.put("LIVE", LIVE);
    VALUES.add(LIVE);
    map.put("UNKNOWN", UNKNOWN);
    VALUES.add(UNKNOWN);
  }

  /**
   * An ordinal outside 0..2 yields a new constant named "<Unknown>" that carries that ordinal,
   * with no exception thrown; fromOrdinal(1) returns LIVE.
   */
  @Override
  public BaseEnum fromOrdinal(int ordinal) {
    return (ordinal < 0 || ordinal >= VALUES.size()) ? new PlatformTypeEnum("<Unknown>", ordinal)
                                                     : VALUES.get(ordinal);
  }

  public PlatformTypeEnum(String s, int i) {
    super(s, i);
  }

  public PlatformTypeEnum() {
  }
}
