/*
 * Declares a factory that, given a Gson instance and a type token, returns a JsonTypeAdapter for
 * that type.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public interface TypeAdapterFactory {

  <T>JsonTypeAdapter<T> create(Gson gson, TypeToken<T> type);

}
