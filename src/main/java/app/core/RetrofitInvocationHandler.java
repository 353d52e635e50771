package app.core;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public class RetrofitInvocationHandler implements InvocationHandler {
    public final retrofit2.i serviceMethods;
    public final Class serviceClass;
    public final retrofit2.h platform;
    public final Object[] emptyArgs;

    public RetrofitInvocationHandler(retrofit2.i serviceMethods, Class serviceClass) {
        this.serviceMethods = serviceMethods;
        this.serviceClass = serviceClass;
        this.platform = retrofit2.h.c;
        this.emptyArgs = new Object[0];
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Methods declared on Object run against this handler, not against the service.
        if (method.getDeclaringClass() == Object.class) {
            return method.invoke(this, args);
        }
        // A call with no arguments arrives with null args, which is replaced by a shared empty
        // array.
        args = args != null ? args : this.emptyArgs;
        // Default interface methods go to the platform only while platform.a is set. Every other
        // method is dispatched through serviceMethods.
        boolean isDefaultMethod = platform.a && method.isDefault();
        return isDefaultMethod
                ? platform.b(method, this.serviceClass, proxy, args)
                : this.serviceMethods.b(method).a(args);
    }
}
