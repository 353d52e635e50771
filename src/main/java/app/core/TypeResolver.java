package app.core;

import java.lang.reflect.Type;

/**
 * Produces a value for a given type.
 */
public interface TypeResolver<T> 
{
    /**
     * Produces a value for the type.
     *
     * @param type the type
     *
     * @return the value for the type
     */
    T resolve(Type type);
}
