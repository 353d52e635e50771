/*
 * Defines four fixed error types, each with a name and an id, and resolves ids back to constants
 * through fromOrdinal. The constants are declared in a different order from their ids (UNDEFINED
 * is 2, ERROR 0, INFO 1, WARNING 3), so the later static block registers them separately.
 */
package com.fenvetro.pipestone.api.util;

import com.fenvetro.pipestone.common.api.BaseEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ErrorTypeEnum extends BaseEnum {

  public static final List<ErrorTypeEnum> values;

  static {
    // The list is created before the constants below are built, because static initializers run
    // from top to bottom.
    values = new ArrayList<>();
  }

  public static final ErrorTypeEnum UNDEFINED = new ErrorTypeEnum("UNDEFINED", 2);
  public static final ErrorTypeEnum ERROR = new ErrorTypeEnum("ERROR", 0);
  public static final ErrorTypeEnum WARNING = new ErrorTypeEnum("WARNING", 3);
  public static final ErrorTypeEnum INFO = new ErrorTypeEnum("INFO", 1);

  static {
    // registered in id order, so a list position equals the id
    final HashMap<String, ErrorTypeEnum> map = new HashMap<>();
    map.put("ERROR", ERROR);
    values.add(ERROR);
    map.put("INFO", INFO);
    values.add(INFO);
    map.put("UNDEFINED", UNDEFINED);
    values.add(UNDEFINED);
    map.put("WARNING", WARNING);
    values.add(WARNING);
  }

  public ErrorTypeEnum(String value, int ordinal) {
    super(value, ordinal);
  }

  public ErrorTypeEnum() {
  }

  /**
   * Ids 0 to 3 return the registered constant; any other id, such as 7 or -1, yields a new
   * "<Unknown>" instance that carries that id and is never the same object as a constant.
   */
  @Override
  public BaseEnum fromOrdinal(int id) {
    if ((id >= 0) && (id < values.size())) {
      return values.get(id);
    }
    return new ErrorTypeEnum("<Unknown>", id);
  }

}
