/*
 * Runs one of five read queries against the client's analytics service, chosen by queryType, and
 * hands the answer to the callback. execute maps 0 to the app id, 1 to the cached instance id, 2
 * to event id generation, 3 to the current screen name, and any other value to the current screen
 * class. onFallback instead answers null for every type. Which of the two runs is left to
 * SafeRunnable, which receives the client and true.
 */
package app.core;

import java.util.Objects;

public final class AnalyticsQueryTask extends SafeRunnable {
    public final AnalyticsCallback callback;
    public final int queryType;
    public final AnalyticsClient client;

    public AnalyticsQueryTask(AnalyticsClient analyticsClient, AnalyticsCallback analyticsCallback, int i) {
        super(analyticsClient, true);
        this.client = analyticsClient;
        this.queryType = i;
        this.callback = analyticsCallback;
    }

    @Override
    public final void execute() {
        switch (this.queryType) {
            case 0:
                AnalyticsService analyticsService = this.client.service;
                // The service is read from the client when the task runs, not when it is built,
                // and a missing service throws NullPointerException here.
                Objects.requireNonNull(analyticsService, "null reference");
                analyticsService.getGmpAppId(this.callback);
                return;
            case 1:
                AnalyticsService analyticsService2 = this.client.service;
                Objects.requireNonNull(analyticsService2, "null reference");
                analyticsService2.getCachedAppInstanceId(this.callback);
                return;
            case 2:
                AnalyticsService analyticsService3 = this.client.service;
                Objects.requireNonNull(analyticsService3, "null reference");
                analyticsService3.generateEventId(this.callback);
                return;
            case 3:
                AnalyticsService analyticsService4 = this.client.service;
                Objects.requireNonNull(analyticsService4, "null reference");
                analyticsService4.getCurrentScreenName(this.callback);
                return;
            // Negative values and values above 3 all fall through to the screen class query.
            default:
                AnalyticsService analyticsService5 = this.client.service;
                Objects.requireNonNull(analyticsService5, "null reference");
                analyticsService5.getCurrentScreenClass(this.callback);
                return;
        }
    }

    @Override
    public final void onFallback() {
        switch (this.queryType) {
            case 0:
                this.callback.onResult(null);
                return;
            case 1:
                this.callback.onResult(null);
                return;
            case 2:
                this.callback.onResult(null);
                return;
            case 3:
                this.callback.onResult(null);
                return;
            default:
                this.callback.onResult(null);
                return;
        }
    }
}
