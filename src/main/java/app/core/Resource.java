/*
 * Holds either an Android resource ID or a direct value of type T; subclasses turn either form
 * into a T through resolve with a Context. equals and hashCode use all three fields, so a resource
 * form and a value form are never equal.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Objects;

public abstract  class Resource<T> {

  public final boolean isResource;

  public final int resourceId;

  public final T value;

  public Resource(int res) {
    resourceId = res;
    // Resource form: the value is always null here.
    isResource = true;
    value = null;
  }

  public Resource(T value) {
    // Value form: -1 marks that no resource ID is held.
    this.resourceId = -1;
    this.value = value;
    isResource = false;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The getClass check makes two different subclasses unequal even when their fields match.
    if (o == null || getClass() != o.getClass()) return false;
    Resource<?> resource = (Resource<?>) o;
    return Objects.equals(isResource, resource.isResource) &&
      Objects.equals(resourceId, resource.resourceId) &&
      Objects.equals(value, resource.value);
  }

  @Override
  public int hashCode() {
    return Objects.hash(isResource, resourceId, value);
  }

  @NonNull
  @Override
  public String toString() {
    // Prints "RES: " plus the ID for the resource form, and the value's text or "NULL" for the
    // value form.
    if (isResource) {
      return "RES: " + resourceId;
    } else {
      return value != null ? value.toString() : "NULL";
    }
  }

  public abstract T resolve(Context context);

}
