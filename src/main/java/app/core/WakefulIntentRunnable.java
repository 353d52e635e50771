/*
 * Completes the wakeful intent it was created for, but only once the callback's stopSelfResult
 * accepts this run's start id.
 */
package app.core;

import android.content.Intent;

public final class WakefulIntentRunnable implements Runnable {
    public final Intent intent;
    public final com.google.android.gms.measurement.internal.b logger;
    public final int startId;
    public final ServiceJobHandler handler;

    public WakefulIntentRunnable(ServiceJobHandler handler, int startId, com.google.android.gms.measurement.internal.b logger, Intent intent) {
        this.handler = handler;
        this.startId = startId;
        this.logger = logger;
        this.intent = intent;
    }

    @Override
    public final void run() {
        ServiceJobHandler jobHandler = this.handler;
        // If stopSelfResult returns false for this startId, run does nothing further and the
        // intent is left uncompleted.
        if (((ServiceCallback) jobHandler.callback).stopSelfResult(this.startId)) {
            this.logger.n.d("Local AppMeasurementService processed last upload request. StartId", Integer.valueOf(this.startId));
            jobHandler.logger().n.c("Completed wakeful intent.");
            ((ServiceCallback) jobHandler.callback).completeWakefulIntent(this.intent);
        }
    }
}
