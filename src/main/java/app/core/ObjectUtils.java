/*
 * Provides a null-tolerant equality check and a small builder for debug strings such as
 * "Point{x=1, y=null}". Each add call appends one name=value entry, and toString joins the entries
 * after the receiver's simple class name.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ObjectUtils {

  public static boolean equal(@Nullable Object a, @Nullable Object b) {
    // The identity check covers both-null; a null a with a non-null b gives false without calling
    // equals.
    return a == b || (a != null && a.equals(b));
  }

  public final static class ToStringHelper {

    public final Object reference;

    public final List<String> fields;

    public ToStringHelper(Object reference) {
      // A null reference fails at once with NullPointerException "null reference" rather than
      // later in toString.
      Objects.requireNonNull(reference, "null reference");
      this.reference = reference;
      fields = new ArrayList<>();
    }

    @NonNull
    public ToStringHelper add(@NonNull String name, @Nullable Object value) {
      // String.valueOf prints null as "null", so add("id", null) stores "id=null".
      fields.add(name + "=" + String.valueOf(value));
      return this;
    }

    @NonNull
    @Override
    public String toString() {
      StringBuilder builder = new StringBuilder(100).append(reference.getClass().getSimpleName()).append('{');
      int fieldsCount = fields.size();
      for (int i = 0; i < fieldsCount; i++) {
        builder.append(fields.get(i));
        // The separator goes only between entries, so there is no trailing comma, and with no
        // entries the result is "Name{}".
        if (i < fieldsCount - 1) {
          builder.append(", ");
        }
      }
      return builder.append('}').toString();
    }
  }
}
