/*
 * Callers check isLoggable before building a message. NONE answers false for every level and drops
 * whatever it is given, so callers never build messages for it.
 */
package app.core;

import com.fenvetro.pipestone.common.util.logging.LogLevel;

/**
 * Where a protocol component writes its log lines; callers ask {@link #isLoggable} first.
 */
public interface LogSink {

    /**
     * A sink that logs nothing.
     */
    LogSink NONE = new LogSink() {
        @Override
        public boolean isLoggable(LogLevel level) {
            return false;
        }

        @Override
        public void log(String message) {
        }
    };

    boolean isLoggable(LogLevel level);

    void log(String message);
}
