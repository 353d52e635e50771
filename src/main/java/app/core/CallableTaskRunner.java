/*
 * Runnable that starts an asynchronous task and copies its outcome into a completion source.
 * Calling the callable yields a Task, and a continuation then copies that task's result or
 * exception into completionSource.task. Any exception thrown while starting the task is stored
 * there directly.
 */
package app.core;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

public class CallableTaskRunner implements Runnable {

	public final Callable callable;
	public final CompletionSource completionSource;

	public CallableTaskRunner(Callable callable, CompletionSource completionSource) {
		this.callable = callable;
		this.completionSource = completionSource;
	}

	@Override
	public void run() {
		try {
			((Task)callable.call()).addContinuation(new TaskListener() {
				@Override
				public Object continueWith(@NonNull Task task) {
					if (task.isSuccessful()) {
						completionSource.task.setResult(task.getResult());
					} else {
						completionSource.task.setException(task.getException());
					}
                    return null;
				}
			});
		} catch (Exception e) {
			// This covers failures of call() itself, so the completion source is settled even when
			// no task was ever created.
			completionSource.task.setException(e);
		}
	}
}
