/*
 * Forwards one Android activity lifecycle event to the analytics service held by the owner's
 * services. The constructor stores an integer event code, the owner and the activity. execute
 * later uses that code to pick the matching AnalyticsService callback. Each callback receives a
 * new ActivityHolder wrapping the activity, along with the inherited startedAt value.
 */
package app.core;

import android.app.Activity;

import java.util.Objects;

public final class ActivityLifecycleCallback extends L10nLifecycleCallback {

    /**
     * Event code that execute switches on: 0 started, 1 resumed, 2 paused, 3 stopped, and any
     * other value destroyed.
     */
    public final int eventType;
    public final ServiceOwner owner2;
    public final Activity activity;

    /**
     * Every branch stores the same owner and activity, so eventPoint affects only eventType; for
     * example, eventPoint 2 and eventPoint 7 build objects that differ only in that field.
     */
    public ActivityLifecycleCallback(ServiceOwner owner, Activity activity, int eventPoint) {
        super(owner.services, true);
        this.eventType = eventPoint;
        if (eventPoint == 1) {
            this.owner2 = owner;
            this.activity = activity;
        } else if (eventPoint == 2) {
            this.owner2 = owner;
            this.activity = activity;
        } else if (eventPoint == 3) {
            this.owner2 = owner;
            this.activity = activity;
        } else if (eventPoint == 4) {
            this.owner2 = owner;
            this.activity = activity;
        } else {
            this.owner2 = owner;
            this.activity = activity;
        }
    }

    @Override
    public final void execute() {
        // The analytics service is looked up from owner2.services on each run rather than captured
        // at construction, so the service present at execution time receives the event.
        switch (eventType) {
            case 0: {
                AnalyticsService analyticsService = owner2.services.analyticsService;
                // Throws NullPointerException with the message "null reference" when the services
                // hold no analytics service, so the event fails loudly instead of being dropped.
                Objects.requireNonNull(analyticsService, "null reference");
                analyticsService.onActivityStarted(new ActivityHolder<>(activity), startedAt);
                break;
            }

            case 1: {
                AnalyticsService analyticsService = owner2.services.analyticsService;
                Objects.requireNonNull(analyticsService, "null reference");
                analyticsService.onActivityResumed(new ActivityHolder<>(activity), startedAt);
                break;
            }

            case 2: {
                AnalyticsService analyticsService = owner2.services.analyticsService;
                Objects.requireNonNull(analyticsService, "null reference");
                analyticsService.onActivityPaused(new ActivityHolder<>(activity), startedAt);
                break;
            }

            case 3: {
                AnalyticsService analyticsService = owner2.services.analyticsService;
                Objects.requireNonNull(analyticsService, "null reference");
                analyticsService.onActivityStopped(new ActivityHolder<>(activity), startedAt);
                break;
            }

            // Any code outside 0 to 3, including negative values, is reported as a destroyed
            // activity.
            default: {
                AnalyticsService analyticsService = owner2.services.analyticsService;
                Objects.requireNonNull(analyticsService, "null reference");
                analyticsService.onActivityDestroyed(new ActivityHolder<>(activity), startedAt);
                break;
            }
        }
    }

}
