/*
 * Dynamic proxy handler that turns calls on a service interface into Retrofit service-method
 * invocations.
 */
package retrofit2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class RetrofitInvocationHandler implements InvocationHandler {
    public final Retrofit serviceMethods;
    public final Class serviceClass;
    public final Platform platform;
    public final Object[] emptyArgs;

    public RetrofitInvocationHandler(Retrofit serviceMethods, Class serviceClass) {
        this.serviceMethods = serviceMethods;
        this.serviceClass = serviceClass;
        this.platform = Platform.get();
        this.emptyArgs = new Object[0];
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Methods declared by Object, such as equals, hashCode and toString, run on this handler
        // itself instead of being dispatched.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        // Proxy passes null for methods with no arguments; a shared empty array is used instead,
        // so callees always receive an array.
        args = args != null ? args : this.emptyArgs;
        // Default interface methods go to the platform only when it has Java 8 types. Every other
        // method is dispatched through serviceMethods.
        boolean isDefaultMethod = platform.isDefaultMethod(method);
        return isDefaultMethod
                ? platform.invokeDefaultMethod(method, this.serviceClass, proxy, args)
                : this.serviceMethods.loadServiceMethod(method).invoke(args);
    }
}
