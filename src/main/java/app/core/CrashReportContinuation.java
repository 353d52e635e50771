/*
 * Runs once app settings arrive and then starts crash-report delivery. A null settings value is
 * logged and yields a task already completed with null. Otherwise it returns one task that
 * completes when both logging app exception events and sending reports have completed.
 */
package app.core;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.concurrent.Executor;

public class CrashReportContinuation implements TaskContinuation {

  public final CrashHandlerTask crashlyticsCore;

  public final Executor executor;

  public final String appId;

  public CrashReportContinuation(CrashHandlerTask crashlyticsCore,
      Executor executor, String appId) {
    this.crashlyticsCore = crashlyticsCore;
    this.executor = executor;
    this.appId = appId;
  }

  @NonNull
  @Override
  public Task then(@Nullable Object model) {
    AppSettings appSettings = (AppSettings) model;
    if (appSettings == null) {
      Log.w("FirebaseCrashlytics",
          "Received null app settings, cannot send reports at crash time.", null);
      // Completes successfully rather than failing, so a missing-settings case does not fail the
      // task chain.
      return Tasks.forResult(null);
    }
    // sendReports gets the app ID only when onDemand is set and null otherwise, and it runs on the
    // given executor.
    return Tasks.whenAll(
        Arrays.asList(
            CrashController
                .logAppExceptionEvents(crashlyticsCore.controller),
            crashlyticsCore.controller.reportingCoordinator.sendReports(executor,
                crashlyticsCore.onDemand ? appId : null)));
  }
}
