/*
 * Each call fetches Gson's shared ReflectionAccessor instance and passes the member to it; this
 * class keeps no state of its own.
 */
package app.core;

import com.google.gson.internal.reflect.ReflectionAccessor;

import java.lang.reflect.AccessibleObject;

/**
 * The helper for Java 9 and later: Gson's own accessor for the running VM, which opens members
 * through Unsafe where plain setAccessible is refused.
 */
public final class CurrentAccessibleObjectHelper extends AccessibleObjectHelper {
    @Override
    public void makeAccessible(AccessibleObject accessible) {
        ReflectionAccessor.getInstance().makeAccessible(accessible);
    }
}
