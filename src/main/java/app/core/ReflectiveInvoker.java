/*
 * Service factory that creates a service by calling a stored reflective method on a stored target,
 * passing the requested class as the only argument once checkInstantiable accepts that class.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveInvoker extends ServiceFactory {
    public final Method method;
    public final Object target;

    public ReflectiveInvoker(Method method, Object target) {
        super();
        this.method = method;
        this.target = target;
    }

    @Override
    public <T> T createService(Class<T> cls) throws IllegalAccessException, InvocationTargetException {
        ServiceFactory.checkInstantiable(cls);
        return (T) this.method.invoke(this.target, cls);
    }
}
