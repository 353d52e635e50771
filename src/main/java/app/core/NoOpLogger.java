/*
 * Logger that reports every level as not loggable; DISABLED is one shared instance for switching
 * logging off.
 */
package app.core;

import com.fenvetro.pipestone.common.util.logging.LogLevel;

public class NoOpLogger extends BaseLogger {
	public static final LogSink DISABLED = new NoOpLogger();
	
	public NoOpLogger() {
		super(1);
	}
	
	@Override
	public boolean isLoggable(LogLevel lvl) {
		return false;
	}
}
