/*
 * Either wipes stored data or takes a follow-up path, chosen by the Boolean flag fixed at
 * construction, and returns a result task in both cases. With the flag false, it deletes each file
 * in the host listing directory that ReportFilter accepts. It then deletes the crash report
 * store's reports, open sessions and native reports, resets the session marker and returns an
 * already completed task. With the flag true, it passes null to the controller settings update and
 * returns a task chained onto the owner's pending task, whose ClearDataCallback runs on the
 * dispatcher executor.
 */
package app.core;

import java.io.File;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class ClearDataTask implements Callable {
    public final Boolean dataCollectionAllowed;
    public final DataCollectionOwner owner;

    public ClearDataTask(DataCollectionOwner owner, Boolean dataCollectionAllowed) {
        this.owner = owner;
        this.dataCollectionAllowed = dataCollectionAllowed;
    }

    @Override
    public Object call() {
        ResultTask task;
        // The Boolean is auto-unboxed here, so a null flag throws NullPointerException before
        // either branch runs.
        if (!this.dataCollectionAllowed) {
            FileStore listing = this.owner.host.listing;
            ReportFilter filter = ReportFilter.INSTANCE;
            for (Iterator iterator = FileStore.toList(listing.directory.listFiles(filter)).iterator(); iterator.hasNext();) {
                File file = (File) iterator.next();
                file.delete();
            }
            CrashReportStore store = this.owner.host.settings.store;
            store.deleteFiles(store.fileManager.getReports());
            store.deleteFiles(store.fileManager.getOpenSessions());
            store.deleteFiles(store.fileManager.getNativeReports());
            this.owner.host.sessionMarker.reset(null);
            task = ResultTasks.completed(null);
        } else {
            boolean booleanValue = this.dataCollectionAllowed;
            CollectionController controller = this.owner.host.controller;
            if (!booleanValue) {
                throw new IllegalStateException("An invalid data collection token was used.");
            }
            controller.settings.update(null);
            DataCollectionOwner owner = this.owner;
            Executor executor = owner.host.dispatcher.executor;
            // The same executor schedules the continuation and is also handed to the callback.
            task = owner.pending.whenComplete(executor, new ClearDataCallback(this, executor));
        }
        return task;
    }
}
