/*
 * Queued analytics task that runs in one of two modes, chosen by the constructor: reading user
 * properties into a callback, or setting one property. execute sends the request in the chosen
 * mode to the client's service, and onFallback gives a read's callback a null result.
 */
package app.core;

import java.util.Objects;

public final class SetUserPropertyTask extends ClientTask {
  public final int mode;
  public final AnalyticsClient client;
  public final String origin;
  public final String propertyName;
  /**
   * Holds the callback in read mode and the property value in set mode, so the mode decides which
   * cast is valid.
   */
  public final Object extra;
  public final boolean flag;

  public SetUserPropertyTask(AnalyticsClient analyticsClient, String origin, String propertyName, Object value, boolean flag) {
    super(analyticsClient, true);
    this.mode = 1;
    this.client = analyticsClient;
    this.origin = origin;
    this.propertyName = propertyName;
    this.extra = value;
    this.flag = flag;
  }

  @Override
  public final void execute() {
    switch (this.mode) {
      case 0 :
        AnalyticsService analyticsService = this.client.service;
        // The service must be set by the time the task runs; if it is null, requireNonNull throws
        // NullPointerException with the message "null reference".
        Objects.requireNonNull(analyticsService, "null reference");
        String requestOrigin = this.origin;
        String requestName = this.propertyName;
        boolean includeFlag = this.flag;
        AnalyticsCallback analyticsCallback = (AnalyticsCallback) this.extra;
        analyticsService.getUserProperties(requestOrigin, requestName, includeFlag, analyticsCallback);
        return;
      default :
        AnalyticsService targetService = this.client.service;
        Objects.requireNonNull(targetService, "null reference");
        String targetOrigin = this.origin;
        String targetName = this.propertyName;
        ValueWrapper<Object> wrappedValue = new ValueWrapper<>(this.extra);
        boolean setFlag = this.flag;
        // Sends the createdAt field inherited from ClientTask with the request, together with the
        // wrapped value.
        long timestamp = this.createdAt;
        targetService.setUserProperty(targetOrigin, targetName, wrappedValue, setFlag, timestamp);
        return;
    }
  }

  @Override
  public void onFallback() {
    // Set mode does nothing here; only a read has a callback waiting for an answer.
    switch (this.mode) {
      case 0 :
        ((AnalyticsCallback) this.extra).receive(null);
    }
  }

  public SetUserPropertyTask(AnalyticsClient analyticsClient, String origin, String propertyName, boolean flag, AnalyticsCallback callback) {
    super(analyticsClient, true);
    this.mode = 0;
    this.client = analyticsClient;
    this.origin = origin;
    this.propertyName = propertyName;
    this.flag = flag;
    this.extra = callback;
  }
}
