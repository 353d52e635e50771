package app.core;

public final class SingleTypeAdapterFactory implements JsonAdapterFactory {
    public final JsonTypeAdapter adapter;
    public final Class type;

    public SingleTypeAdapterFactory(Class cls, JsonTypeAdapter tm) {
        this.type = cls;
        this.adapter = tm;
    }

    @Override
    public <T> JsonTypeAdapter<T> create(JsonContext context, TypeRef<T> typeRef) {
        // Matches the raw type by identity only. Subtypes and all other types get null.
        return typeRef.rawType == this.type ? this.adapter : null;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder2 = StringBuilders.create("Factory[type=");
        stringBuilder2.append(this.type.getName());
        stringBuilder2.append(",adapter=");
        stringBuilder2.append(this.adapter);
        stringBuilder2.append("]");
        return stringBuilder2.toString();
    }
}
