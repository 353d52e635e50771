/*
 * Value holder for the execution part of a crash report event: five fields set once in the
 * constructor and returned by the getters that the Execution base declares. equals and hashCode
 * work by value against any Execution, reading the other side through its getters. Threads,
 * exception and app-exit info may be null; signal and binaries are annotated non-null.
 */
package app.core;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.CrashReport.Session.Event.Application.Execution;

public final class ExecutionData extends Execution {
  @Nullable public final ImmutableListView<Execution.ThreadInfo> threads;
  @Nullable public final Execution.ExceptionInfo exception;
  @Nullable public final CrashReport.AppExitInfo appExitInfo;
  @NonNull public final Execution.Signal signal;
  @NonNull public final ImmutableListView<Execution.BinaryImage> binaries;

  public ExecutionData(
      @Nullable final ImmutableListView<Execution.ThreadInfo> threads,
      @Nullable final Execution.ExceptionInfo exception,
      @Nullable final CrashReport.AppExitInfo appExitInfo,
      @NonNull final Execution.Signal signal,
      @NonNull final ImmutableListView<Execution.BinaryImage> binaries) {
    this.threads = threads;
    this.exception = exception;
    this.appExitInfo = appExitInfo;
    this.signal = signal;
    this.binaries = binaries;
  }

  @Nullable
  @Override
  public CrashReport.AppExitInfo getAppExitInfo() {
    return this.appExitInfo;
  }

  @NonNull
  @Override
  public ImmutableListView<Execution.BinaryImage> getBinaries() {
    return this.binaries;
  }

  @Nullable
  @Override
  public Execution.ExceptionInfo getException() {
    return this.exception;
  }

  @NonNull
  @Override
  public Execution.Signal getSignal() {
    return this.signal;
  }

  @Nullable
  @Override
  public ImmutableListView<Execution.ThreadInfo> getThreads() {
    return this.threads;
  }

  @Override
  public boolean equals (Object obj) {
    if (obj == this) {
      return true;
    } else if (obj instanceof Execution) {
      final Execution that = (Execution) obj;
      // A nullable field matches only when both sides are null or both are equal; signal and
      // binaries are dereferenced directly, so a null there throws NullPointerException.
      return (this.threads == null ? that.getThreads() == null : this.threads.equals(that.getThreads()))
          && (this.exception == null ? that.getException() == null : this.exception.equals(that.getException()))
          && (this.appExitInfo == null ? that.getAppExitInfo() == null : this.appExitInfo.equals(that.getAppExitInfo()))
          && this.signal.equals(that.getSignal())
          && this.binaries.equals(that.getBinaries());
    } else {
      return false;
    }
  }

  @Override
  public int hashCode () {
    // Each field's hash is XORed in and the total is then multiplied by 1000003, so the order of
    // fields changes the result, a null field adds 0, and int overflow simply wraps.
    int h = 1000003;
    h ^= (this.threads == null) ? 0 : this.threads.hashCode();
    h *= 1000003;
    h ^= (this.exception == null) ? 0 : this.exception.hashCode();
    h *= 1000003;
    h ^= (this.appExitInfo == null) ? 0 : this.appExitInfo.hashCode();
    h *= 1000003;
    h ^= this.signal.hashCode();
    h *= 1000003;
    h ^= this.binaries.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // The fields appear in declaration order under the name Execution, the same fields that equals
    // compares.
    return "Execution{"
        + "threads=" + this.threads + ", "
        + "exception=" + this.exception + ", "
        + "appExitInfo=" + this.appExitInfo + ", "
        + "signal=" + this.signal + ", "
        + "binaries=" + this.binaries
        + "}";
  }
}
