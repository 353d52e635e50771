/*
 * Thread factory that names every thread it creates heartbeat-information-executor, so an executor
 * built on the shared INSTANCE shows that name; the threads are returned unstarted.
 */
package app.core;

import java.util.concurrent.ThreadFactory;

public final class HeartbeatThreadFactory implements ThreadFactory {
    public static final HeartbeatThreadFactory INSTANCE = new HeartbeatThreadFactory();

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        int i = com.google.firebase.heartbeatinfo.a.f;
        return new Thread(runnable, "heartbeat-information-executor");
    }
}
