/*
 * Writes messages to the Android log at a level fixed for each sink.
 */
package app.core;

import android.util.Log;

import com.fenvetro.pipestone.common.util.logging.LogLevel;

/**
 * A log sink at one level (a LogLevel ordinal): a message goes to the Android log at that level
 * when the sink says the level is loggable.
 */
public abstract class BaseLogger implements LogSink {
    public final int level;

    public BaseLogger(int level) {
        this.level = level;
    }

    @Override
    public void log(String message) {
        // level must be a valid LogLevel ordinal or the lookup throws. The priority is VERBOSE
        // plus that ordinal, so ordinal 0 logs as VERBOSE and ordinal 1 as DEBUG.
        if (isLoggable(LogLevel.values()[level])) {
            Log.println(Log.VERBOSE + level, "Pipestone", message);
        }
    }
}
