package app.core;

/**
 * Returns the adapter for either of two exact types.
 */
public final class SingleTypeAdapterFactory2 implements AdapterFactory {
    public final Class exactType;
    public final Class supertype;
    public final JsonTypeAdapter adapter;

    public SingleTypeAdapterFactory2(Class exactType, Class supertype, JsonTypeAdapter adapter) {
        this.exactType = exactType;
        this.supertype = supertype;
        this.adapter = adapter;
    }

    @Override
    public <T> JsonTypeAdapter<T> create(JsonMapper gson, TypeRef<T> type) {
        // Matching compares raw classes by identity, so a subclass of either type gets null,
        // meaning no adapter from this factory.
        Class<? super T> rawType = type.rawType;
        return (rawType == exactType || rawType == supertype) ? adapter : null;
    }

    @Override
    public String toString() {
        return "Factory[type=" + exactType.getName()
                + "+" + supertype.getName() + ",adapter=" + adapter + "]";
    }
}
