/*
 * Reflection helpers that find a method or field by name, starting at the target's class and
 * walking up its superclasses, then force access and invoke or read it. A Class target means a
 * static member, so no receiver is passed. Every failure comes out as an unchecked exception.
 */
package app.core;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reaches a member that a served library keeps private, protected or package-private, where the
 * first commit's merged lambdas (TaskRunnable's and MultiActionListener's library kinds) use it directly: the same member,
 * looked up by name on the object's class and its superclasses, with the same arguments.
 */
public final class PrivateMembers {

    private PrivateMembers() {
    }

    /** Calls the named method of target (a Class for a static one); what it throws is rethrown. */
    public static Object call(Object target, String name, Object... args) {
        // For a Class target, the lookup starts at that class itself, not at java.lang.Class.
        Object receiver = target instanceof Class ? null : target;
        for (Class<?> type = type(target); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                // Matches on name and argument count only. Among same-count overloads, the first
                // one returned by getDeclaredMethods is used, and that order is unspecified.
                if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                    method.setAccessible(true);
                    try {
                        return method.invoke(receiver, args);
                    } catch (InvocationTargetException e) {
                        // The member's own exception is thrown unwrapped and unchanged, even a
                        // checked one, because rethrow's unchecked cast lets it pass without a
                        // throws clause.
                        throw PrivateMembers.<RuntimeException>rethrow(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        // Reached only when no class in the chain declares a matching method.
        throw new IllegalArgumentException(type(target).getName() + " has no method " + name);
    }

    /** Reads the named field of target (a Class for a static one). */
    public static Object get(Object target, String name) {
        Object receiver = target instanceof Class ? null : target;
        for (Class<?> type = type(target); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                // The first class up the chain that declares the name wins, so a subclass field
                // hides a superclass field with the same name.
                return field.get(receiver);
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(type(target).getName() + " has no field " + name);
    }

    private static Class<?> type(Object target) {
        return target instanceof Class ? (Class<?>) target : target.getClass();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
