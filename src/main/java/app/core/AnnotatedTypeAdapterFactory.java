package app.core;

/**
 * Builds adapters for types whose raw class carries JsonAdapterAnnotation. Other types get null.
 */
public final class AnnotatedTypeAdapterFactory implements AdapterFactory {

    public final ObjectConstructors constructorConstructor;

    public AnnotatedTypeAdapterFactory(ObjectConstructors constructors) {
        this.constructorConstructor = constructors;
    }

    public JsonTypeAdapter<?> createAdapter(ObjectConstructors constructorConstructor, JsonContext context, TypeDescriptor<?> type, JsonAdapterAnnotation annotation) {
        JsonTypeAdapter adapter;
        Object instance = constructorConstructor.get(new TypeDescriptor(annotation.value())).construct();
        boolean isSerializer = instance instanceof Serializer;
        // The checks run in a fixed order. A JsonTypeAdapter is used directly, and a factory is
        // asked to create one, which may yield null. Otherwise a serializer and/or deserializer is
        // wrapped in a TreeAdapter.
        if(instance instanceof JsonTypeAdapter) {
            adapter = (JsonTypeAdapter)instance;
        } else if(instance instanceof AdapterFactory) {
            adapter = ((AdapterFactory)instance).create(context, type);
        } else {
            // Any other class is rejected with IllegalArgumentException, naming the instance's
            // class and the target type.
            if(!isSerializer && !(instance instanceof Deserializer)) {
                StringBuilder message = new StringBuilder();
                message.append("Invalid attempt to bind an instance of ");
                message.append(instance.getClass().getName());
                message.append(" as a @JsonAdapter for ");
                message.append(type.toString());
                message.append(". @JsonAdapter value must be a TypeAdapter, TypeAdapterFactory, JsonSerializer or JsonDeserializer.");
                throw new IllegalArgumentException(message.toString());
            }

            Serializer serializer;
            Deserializer deserializer;
            if(isSerializer) {
                serializer = (Serializer)instance;
            } else {
                serializer = null;
            }

            if(instance instanceof Deserializer) {
                deserializer = (Deserializer)instance;
            } else {
                deserializer = null;
            }

            // Either half may be null when the instance implements only one of the two interfaces.
            adapter = new TreeAdapter(serializer, deserializer, context, type, null);
        }

        // A nested factory can return null, so only a non-null adapter gets the null-safe wrapper.
        if(adapter != null && annotation.nullSafe()) {
            adapter = new NullSafeAdapter(adapter);
        }

        return adapter;
    }

    @Override
    public <T> JsonTypeAdapter<T> create(JsonContext context, TypeDescriptor<T> type) {
        // Only the raw type's own annotation is consulted.
        JsonAdapterAnnotation annotation = (JsonAdapterAnnotation)type.rawType.getAnnotation(JsonAdapterAnnotation.class);
        JsonTypeAdapter adapter;
        if(annotation == null) {
            adapter = null;
        } else {
            adapter = (JsonTypeAdapter)this.createAdapter(this.constructorConstructor, context, type, annotation);
        }

        return adapter;
    }

}
