package app.core;

import java.util.concurrent.Executor;

/**
 * Places runnable inside SafeRunnable wrapper.
 *
 * Exceptions thrown by a task are not rethrown but logged.
 */
public class WrappingExecutor implements Executor {
	public final Executor delegate;
	
	public WrappingExecutor(Executor delegate) {
		this.delegate = delegate;
	}
	
	@Override
	public void execute(Runnable command) {
		delegate.execute(new SafeRunnable(command));
	}
	
	/**
	 * Catches Exception only; Errors still propagate to the executing thread.
	 */
	public static class SafeRunnable implements Runnable {
		public final Runnable delegate;

		public SafeRunnable(Runnable task) {
			this.delegate = task;
		}

		@Override
		public void run() {
			try {
				delegate.run();
			} catch (Exception e) {
				Logger.error("Executor", "Background execution failure.", e);
			}
		}
	}
}
