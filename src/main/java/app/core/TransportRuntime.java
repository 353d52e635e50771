/*
 * Holds an event transport's time sources, scheduler and uploader. A process-wide instance is
 * exposed through a lazily built RuntimeComponent. initialize must run before getInstance, which
 * otherwise throws. createTransport builds a factory for the cct backend, using the target's
 * encodings and extra bytes.
 */
package app.core;

import android.content.Context;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;

public class TransportRuntime implements Marker9 {
    /**
     * Set once by initialize and read by getInstance; volatile so the double-checked locking sees
     * a fully built component.
     */
    public static volatile RuntimeComponent INSTANCE = null;

    public final TimeSource eventTimeSource;

    public final TimeSource uptimeSource;

    public final EventScheduler scheduler;

    public final EventUploader uploader;

    public TransportRuntime(TimeSource eventTimeSource, TimeSource uptimeSource, EventScheduler scheduler, EventUploader uploader, WorkSetup workSetup) {
        this.eventTimeSource = eventTimeSource;
        this.uptimeSource = uptimeSource;
        this.scheduler = scheduler;
        this.uploader = uploader;
        // Construction also starts the work-setup task on that setup's executor.
        workSetup.executor.execute(new TaskRunnable(workSetup));
    }

    public static TransportRuntime getInstance() {
        RuntimeComponent component = INSTANCE;
        if (component != null) {
            // Each call asks the component's runtime provider for the runtime.
            return ((RuntimeComponentImpl) component).runtimeProvider.get();
        }
        throw new IllegalStateException("Not initialized!");
    }

    public static void initialize(Context context) {
        if (INSTANCE == null) {
            synchronized (TransportRuntime.class) {
                if (INSTANCE == null) {
                    Objects.requireNonNull(context);
                    INSTANCE = new RuntimeComponentImpl(context, null);
                }
            }
        }
    }

    public ObjectStoreFactory createTransport(EncodedTarget target) {
        Set<PayloadEncoding> set;
        // Any non-null target takes this branch. A null target takes the else branch and then
        // fails the null check below.
        if (target instanceof EncodedTarget) {
            set = Collections.unmodifiableSet(CctTarget.ENCODINGS);
        } else {
            set = Collections.singleton(new PayloadEncoding("proto"));
        }
        RoutingContext.Builder builder = RoutingContext.builder();
        Objects.requireNonNull(target);
        builder.setBackendName("cct");
        // Assumes the target is a CctTarget; any other EncodedTarget type throws
        // ClassCastException.
        byte[] extras = ((CctTarget) target).asBytes();
        AutoRoutingContext.Builder autoBuilder = (AutoRoutingContext.Builder) builder;
        autoBuilder.extras = extras;
        return new EncodingAwareFactory(set, autoBuilder.build(), this);
    }
}
