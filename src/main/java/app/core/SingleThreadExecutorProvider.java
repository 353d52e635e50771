/*
 * Provider that builds a new single-thread executor, wrapped in WrappingExecutor, on every get
 * call, so two calls yield two independent executors.
 */
package app.core;

import java.util.concurrent.Executors;

public final class SingleThreadExecutorProvider implements Provider {

    /**
     * Class initialisation of Holder creates the shared instance on the first access to
     * Holder.instance.
     */
    public static final class Holder {

        public static final SingleThreadExecutorProvider instance = new SingleThreadExecutorProvider();

    }

    @Override
    public Object get() {
        return new WrappingExecutor(Executors.newSingleThreadExecutor());
    }

}
