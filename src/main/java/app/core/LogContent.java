/*
 * Immutable log event carrying one text content; it compares equal to any Log with the same
 * content, whatever that Log's class.
 */
package app.core;

import androidx.annotation.NonNull;

public final class LogContent extends CrashReport.Session.Event.Log {

    public final String content;

    public LogContent(final String content, LogContent$Marker marker) {
        this.content = content;
    }

    @NonNull
    @Override
    public String getContent() {
        return content;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CrashReport.Session.Event.Log) {
            final CrashReport.Session.Event.Log that = (CrashReport.Session.Event.Log) o;
            return content.equals(that.getContent());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Content hash mixed with the constant 1000003, so equal contents give equal hashes; a
        // null content throws here and in equals.
        return content.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        return "Log{content=" + content + "}";
    }

}
