/*
 * Thread handler that logs an uncaught exception under its tag to the error log of the owner's
 * logger. It ignores the thread argument and does not rethrow.
 */
package app.core;

public final class LoggingUncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
	public final CrashReportingComponent owner;
	public final String logTag;

	public LoggingUncaughtExceptionHandler(CrashReportingComponent owner,
																	String logTag)
	{
		this.owner = owner;
		this.logTag = logTag;
	}

	@Override
	public final synchronized void uncaughtException(Thread arg0, Throwable exception) {
		this.owner.appGlobals.getLogger().errorLog.log(this.logTag, exception);
	}
}
