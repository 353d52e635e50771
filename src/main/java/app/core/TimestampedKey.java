/*
 * Holds a name, an id and a timestamp, with identity resting on the id alone. Keys that differ in
 * name or time but share an id are equal and collide in hash collections.
 */
package app.core;

import java.util.Date;

public class TimestampedKey {
    public final String name;
    public final String id;
    public final Date timestamp;

    static {
        new Date(0L);
    }

    public TimestampedKey(String name, String extra, String id, String detail, Date timestamp, String tag, boolean flag) {
        this.name = name;
        this.id = id;
        this.timestamp = timestamp;
    }

    /**
     * Concatenates name and the Date's toString with no separator, treating either null as empty;
     * a null name yields only the date text.
     */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        String str = this.name;
        if (str == null) {
            str = "";
        }
        sb.append(str);
        Date date = this.timestamp;
        sb.append(date != null ? date.toString() : "");
        return sb.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimestampedKey)) {
            return false;
        }
        // id must be non-null, since a null id makes both equals and hashCode throw
        // NullPointerException.
        return this.id.equals(((TimestampedKey) obj).id);
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }
}
