package app.core;

public final class SingletonProvider implements ValueProvider {
    public static final SingletonProvider INSTANCE = new SingletonProvider();


    @Override
    public final Object create() {
        // reads the defaults holder first; the value itself is unused
        Defaults defaults = DefaultsHolder.DEFAULTS;
        return FirebaseRemoteConfigHolder.INSTANCE.getConfig().fetch();
    }
}
