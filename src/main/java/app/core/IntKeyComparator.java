/*
 * Orders TextPosition objects by ascending end column; both arguments must be TextPosition with a
 * non-null end column.
 */
package app.core;

import java.util.Comparator;

public class IntKeyComparator implements Comparator {

  @Override
  public int compare(Object o1, Object o2)
  {
    TextPosition t1 = (TextPosition)o1;
    TextPosition t2 = (TextPosition)o2;
    Integer i1 = t1.getEndColumn();
    Integer i2 = t2.getEndColumn();
    return i1.compareTo(i2);
  }

}
