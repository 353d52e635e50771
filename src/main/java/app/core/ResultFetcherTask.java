/*
 * Reads one configuration value for the current app on a worker thread and hands it to another
 * thread. The mode selects which flag and which store method are used. The caller shares an
 * AtomicReference that also serves as the monitor, and it is notified after each read.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

// Each mode reads one config flag for the current app into the shared reference and wakes any waiting thread.
public final class ResultFetcherTask implements Runnable {

    /**
     * Modes 0 to 3 have their own switch branches; every other value, 4 or negative included, goes
     * to loadResult.
     */
    public final int mode;
    public final MeasurementHost owner;
    public final AtomicReference result;


    /**
     * Each branch stores the same host and reference, so the mode only changes what run does.
     */
    public ResultFetcherTask(MeasurementHost host, AtomicReference atomicReference, int i) {
        this.mode = i;
        if (i == 1) {
            this.owner = host;
            this.result = atomicReference;
            return;
        }
        if (i != 2) {
            if (i != 3) {
                if (i != 4) {
                    this.owner = host;
                    this.result = atomicReference;
                    return;
                } else {
                    this.owner = host;
                    this.result = atomicReference;
                    return;
                }
            }
            this.owner = host;
            this.result = atomicReference;
            return;
        }
        this.owner = host;
        this.result = atomicReference;
    }

    /**
     * Lets the default mode read its flag through lookupFlag.
     */
    private final void loadResult() {
        AtomicReference atomicReference = this.result;
        // Holding the reference's monitor is required for notify, which would otherwise throw
        // IllegalMonitorStateException.
        synchronized (atomicReference) {
            try {
                this.result.set(this.owner.measurement.g.lookupFlag(this.owner.measurement.q().n(), ConfigFlags.DEFAULT_MODE_FLAG));
            } finally {
                // The finally block wakes a waiter even when the lookup throws, and the exception
                // still propagates out of run. notify wakes a single thread waiting on this
                // reference.
                this.result.notify();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                AtomicReference atomicReference = this.result;
                synchronized (atomicReference) {
                    try {
                        // Mode 0 uses getFlag; the app id comes from measurement.q().n() on every
                        // run.
                        this.result.set(this.owner.measurement.g.getFlag(this.owner.measurement.q().n(), ConfigFlags.MODE_ZERO_FLAG));
                    } finally {
                        atomicReference = this.result;
                        atomicReference.notify();
                    }
                }
                return;
            case 1:
                atomicReference = this.result;
                synchronized (atomicReference) {
                    try {
                        ConfigStore store = this.owner.measurement.g;
                        String id = this.owner.measurement.q().n();
                        ConfigFlag flag = ConfigFlags.STRING_FLAG;
                        // A null app id resolves the flag with null instead of querying the
                        // provider. Otherwise the provider's value for the id and flag key is
                        // resolved, and the result is cast to String.
                        this.result.set(id == null ? (String) flag.resolve(null) : (String) flag.resolve(store.provider.getValue(id, flag.key)));
                    } finally {
                        atomicReference = this.result;
                        atomicReference.notify();
                    }
                }
                return;
            case 2:
                atomicReference = this.result;
                synchronized (atomicReference) {
                    try {
                        // Mode 2 reads its flag through readFlag.
                        this.result.set(this.owner.measurement.g.readFlag(this.owner.measurement.q().n(), ConfigFlags.MODE_TWO_FLAG));
                    } finally {
                        atomicReference = this.result;
                        atomicReference.notify();
                    }
                }
                return;
            case 3:
                atomicReference = this.result;
                synchronized (atomicReference) {
                    try {
                        // Mode 3 reads its flag through fetchFlag.
                        this.result.set(this.owner.measurement.g.fetchFlag(this.owner.measurement.q().n(), ConfigFlags.MODE_THREE_FLAG));
                    } finally {
                        atomicReference = this.result;
                        atomicReference.notify();
                    }
                }
                return;
            default:
                loadResult();
                return;
        }
    }

}
