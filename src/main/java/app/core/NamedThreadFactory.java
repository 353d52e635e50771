package app.core;

import java.util.concurrent.ThreadFactory;

/**
 * Every thread from one factory gets the same name, so names do not tell threads apart.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String name;

    public final boolean daemon;

    /**
     * Creates a new ThreadFactory that creates threads with the given name and
     * daemon status.
     *
     * @param name
     *            the name to use
     * @param daemon
     *            whether the threads should be daemon threads or not
     */
    public NamedThreadFactory(final String name, final boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public final Thread newThread(final Runnable r) {
        final Thread t = new Thread(r, this.name);

        // Daemon threads do not keep the JVM alive once all non-daemon threads have ended.
        t.setDaemon(this.daemon);

        return t;
    }
}
