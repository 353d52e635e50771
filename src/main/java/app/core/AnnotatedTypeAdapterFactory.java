/*
 * Builds Gson type adapters from the JsonAdapter annotation on a type's raw class. create reads
 * the annotation and passes it to createAdapter with the stored ConstructorConstructor.
 * createAdapter instantiates the annotation's value class and turns the instance into a
 * TypeAdapter by its kind. If the annotation asks for null safety, the result is then wrapped with
 * nullSafe.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.bind.TreeTypeAdapter;
import com.google.gson.reflect.TypeToken;

/**
 * Builds adapters for types whose raw class carries JsonAdapter. Other types get null.
 */
public final class AnnotatedTypeAdapterFactory implements TypeAdapterFactory {

    /**
     * Set once in the constructor; create always passes this instance to createAdapter.
     */
    public final ConstructorConstructor constructorConstructor;

    public AnnotatedTypeAdapterFactory(ConstructorConstructor constructors) {
        this.constructorConstructor = constructors;
    }

    /**
     * The constructorConstructor parameter shadows the field of the same name, so callers choose
     * which constructor source is used.
     */
    public TypeAdapter<?> createAdapter(ConstructorConstructor constructorConstructor, Gson context, TypeToken<?> type, JsonAdapter annotation) {
        TypeAdapter adapter;
        // The annotation's value class must be constructible through the ConstructorConstructor; a
        // new instance is made on every call.
        Object instance = constructorConstructor.get(TypeToken.get(annotation.value())).construct();
        boolean isSerializer = instance instanceof JsonSerializer;
        // The checks run in a fixed order. A TypeAdapter is used directly, and a factory is
        // asked to create one, which may yield null. Otherwise a serializer and/or deserializer is
        // wrapped in a TreeAdapter.
        if(instance instanceof TypeAdapter) {
            adapter = (TypeAdapter)instance;
        } else if(instance instanceof TypeAdapterFactory) {
            adapter = ((TypeAdapterFactory)instance).create(context, type);
        } else {
            // Any other kind of instance is rejected, and the message names both the instance's
            // class and the target type.
            if(!isSerializer && !(instance instanceof JsonDeserializer)) {
                StringBuilder message = new StringBuilder();
                message.append("Invalid attempt to bind an instance of ");
                message.append(instance.getClass().getName());
                message.append(" as a @JsonAdapter for ");
                message.append(type.toString());
                message.append(". @JsonAdapter value must be a TypeAdapter, TypeAdapterFactory, JsonSerializer or JsonDeserializer.");
                throw new IllegalArgumentException(message.toString());
            }

            JsonSerializer serializer;
            JsonDeserializer deserializer;
            // An instance that implements both JsonSerializer and JsonDeserializer is used for
            // both roles; a missing role stays null in the TreeTypeAdapter.
            if(isSerializer) {
                serializer = (JsonSerializer)instance;
            } else {
                serializer = null;
            }

            if(instance instanceof JsonDeserializer) {
                deserializer = (JsonDeserializer)instance;
            } else {
                deserializer = null;
            }

            adapter = new TreeTypeAdapter(serializer, deserializer, context, type, null);
        }

        // A null adapter from a factory is returned unchanged, so nullSafe is applied only to a
        // real adapter.
        if(adapter != null && annotation.nullSafe()) {
            adapter = adapter.nullSafe();
        }

        return adapter;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson context, TypeToken<T> type) {
        // Only the raw class is checked, so for a parameterized type such as List<Foo> the
        // annotation is looked up on List, not on Foo.
        JsonAdapter annotation = (JsonAdapter)type.getRawType().getAnnotation(JsonAdapter.class);
        TypeAdapter adapter;
        if(annotation == null) {
            adapter = null;
        } else {
            adapter = (TypeAdapter)this.createAdapter(this.constructorConstructor, context, type, annotation);
        }

        return adapter;
    }

}
