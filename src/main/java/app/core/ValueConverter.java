/*
 * Names a ValueWriter whose output target is fixed to ValueSink, so an implementer chooses only
 * the value type.
 */
package app.core;

public interface ValueConverter<T> extends ValueWriter<T, ValueSink> {}
