/*
 * Makes any given reflective member accessible by calling setAccessible(true).
 */
package app.core;

import java.lang.reflect.AccessibleObject;

public final class AccessibleObjectHelper2 extends AccessibleObjectHelper {
   @Override
   public void makeAccessible(final AccessibleObject object) {
      object.setAccessible(true);
   }
}
