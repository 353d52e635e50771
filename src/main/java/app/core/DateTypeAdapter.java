/*
 * Converts java.util.Date to and from JSON strings for Gson. Reading tries each stored DateFormat
 * in order, then ISO 8601, and throws JsonSyntaxException when all of them fail. Writing always
 * uses the first stored format, and both directions lock the adapter because DateFormat instances
 * are not thread-safe.
 */
package app.core;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;

import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.JavaVersion;
import com.google.gson.internal.PreJava9DateFormatProvider;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class DateTypeAdapter extends TypeAdapter<Date> {
  public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @Override public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
      // Only the exact Date raw type matches; subclasses such as java.sql.Date get null, so Gson
      // asks other factories for them.
      return type.getRawType() == Date.class ? (TypeAdapter<T>) new DateTypeAdapter() : null;
    }
  };

  /**
   * Order matters: read tries these formats front to back, and write always uses index 0, the US
   * format.
   */
  public final List<DateFormat> dateFormats = new ArrayList<>();

  public DateTypeAdapter() {
    dateFormats.add(DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT, Locale.US));
    // The default-locale format is added only when it differs from US, so the same pattern is not
    // tried twice.
    if (!Locale.getDefault().equals(Locale.US)) {
      dateFormats.add(DateFormat.getDateTimeInstance(DateFormat.DEFAULT, DateFormat.DEFAULT));
    }
    // On Java 9 and later, the US pattern as produced before Java 9 is added as well, so strings
    // written by older runtimes still parse.
    if (JavaVersion.getMajorJavaVersion() >= 9) {
      dateFormats.add(PreJava9DateFormatProvider.getUSDateTimeFormat(DateFormat.DEFAULT, DateFormat.DEFAULT));
    }
  }

  @Override
  public Date read(JsonReader in) throws IOException {
    if (in.peek() == JsonToken.NULL) {
      in.nextNull();
      return null;
    }
    String str = in.nextString();
    synchronized (this) {
      for (DateFormat dateFormat : dateFormats) {
        try {
          // The first format that parses wins; a ParseException only moves on to the next format.
          return dateFormat.parse(str);
        } catch (ParseException ignored) {
        }
      }
      try {
        return ISO8601Utils.parse(str, new ParsePosition(0));
      } catch (ParseException e) {
        // The exception message is the raw input string, with the ISO parse failure as its cause.
        throw new JsonSyntaxException(str, e);
      }
    }
  }

  @Override
  public void write(JsonWriter out, Date value) throws IOException {
    synchronized (this) {
      if (value == null) {
        out.nullValue();
      } else {
        // Output uses the US format regardless of the default locale, so written strings parse on
        // read on any device.
        DateFormat dateFormat = dateFormats.get(0);
        String dateFormatAsString = dateFormat.format(value);
        out.value(dateFormatAsString);
      }
    }
  }
}
