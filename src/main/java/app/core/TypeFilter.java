/*
 * Filter contract that tests a class and a Gson field description for a match.
 */
package app.core;

public interface TypeFilter {
    boolean matchesClass(Class<?> cls);

    boolean matchesItem(com.google.gson.FieldAttributes d);
}
