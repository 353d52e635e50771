/*
 * Provider that builds a new ProvidedInstance with argument 1 on every get call, with a single
 * shared instance held in a lazily initialized holder class.
 */
package app.core;

public final class ObjectProvider implements Provider {

    public static final class SingletonHolder {
        public static final ObjectProvider INSTANCE = new ObjectProvider();
    }

    @Override // app.core.Provider
    public final Object get() {
        return new ProvidedInstance(1);
    }
}
