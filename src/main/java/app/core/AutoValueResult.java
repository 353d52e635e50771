/*
 * An AutoValue event record with a name, an optional id, a string map of values, a timestamp, a
 * duration and a type. builder() and toBuilder() both create the generated
 * AutoValueResultImpl.Builder and give it its own HashMap, so putEntry can add values before
 * build. getString and getInt read the map with fixed defaults.
 */
package app.core;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.util.HashMap;
import java.util.Map;

@AutoValue
public abstract class AutoValueResult {
    public static Builder builder() {

        AutoValueResultImpl.Builder builder = new AutoValueResultImpl.Builder();

        // Seeds an empty mutable map so putEntry works before any other call.
        builder.values = new HashMap<>();
        return builder;
    }


    public final String getString(String key) {
        String str = this.getValues().get(key);
        // A missing key reads as the empty string, never null.
        if (str == null) {
            return "";
        }
        return str;
    }

    public final int getInt(String key) {
        String str = this.getValues().get(key);
        if (str == null) {
            return 0;
        }
        // Parses the stored text: "42" gives 42 and a missing key gives 0. Text that is not an
        // integer throws NumberFormatException.
        return Integer.valueOf(str).intValue();
    }

    public abstract String getName();

    @Nullable
    public abstract Integer getId();

    public abstract Map<String, String> getValues();

    public abstract long getTimestamp();

    public abstract long getDuration();

    public abstract EventPayload getType();

    public Builder toBuilder() {
        AutoValueResultImpl.Builder builder = new AutoValueResultImpl.Builder();
        builder.setName(getName());
        // The id is copied through the field directly and may be null.
        builder.id = getId();
        builder.setType(getType());
        builder.setTimestamp(getTimestamp());
        builder.setDuration(getDuration());
        // Copies the map, so entries added to the new builder leave this instance's values
        // unchanged.
        builder.values = new HashMap<>(getValues());
        return builder;
    }

    @AutoValue.Builder
    public abstract static class Builder {

        public abstract Builder setType(EventPayload type);

        public abstract Builder setTimestamp(long timestamp);


        public abstract Builder setName(String name);

        public abstract Builder setDuration(long duration);

        public abstract Map<String, String> getValues();

        public abstract AutoValueResult build();

        /**
         * Writes into the builder's map. A repeated key replaces its earlier value, and the
         * builder is returned for chaining.
         */
        public final Builder putEntry(String key, String value) {
            getValues().put(key, value);
            return this;
        }
    }
}
