/*
 * A named worker thread that lowers its own priority and then blocks on its own monitor, ending
 * only when interrupted.
 */
package app.core;

public final class DynamiteThread extends Thread {
    public DynamiteThread(ThreadGroup group) {
        super(group, "GmsDynamite");
    }

    @Override
    public final void run() {
        // 19 is the lowest Android thread priority.
        android.os.Process.setThreadPriority(19);

        // Waits forever until interrupted.
        synchronized (this) {
            try {
                while (true) {
                    // Waits again after any notify, so only an interrupt leaves the loop and lets
                    // run return.
                    this.wait();
                }
            } catch (InterruptedException e) {
                ;
            }
        }
    }
}
