/*
 * Creates instances by calling a static method reflectively with the class and a stored integer
 * id. Before the call, InstanceAllocator checks that the class can be instantiated.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveServiceCreator extends InstanceAllocator {

    public final Method newInstanceMethod;

    public final int constructorId;

    public ReflectiveServiceCreator(Method method, int i) {
        this.newInstanceMethod = method;
        this.constructorId = i;
    }

    @Override
    public <T> T newInstance(Class<T> cls) throws IllegalAccessException, InvocationTargetException {
        InstanceAllocator.checkInstantiable(cls);
        // The null receiver means the stored method must be static. Its result is cast unchecked
        // to T.
        return (T) this.newInstanceMethod.invoke(null, new Object[]{cls, Integer.valueOf(this.constructorId)});
    }
}
