/*
 * Pairs a feed's assembler with its response buffer. run only calls the assembler's notifyLoaded,
 * on whatever thread executes the task.
 */
package app.core;

/**
 * Tells a feed's observers, off the reading thread, that its data was published.
 */
public class ResponseUpdateTask implements Runnable {
    public final PipestoneSession.ResponseBuffer buffer;
    public final Assembler<?, ?> assembler;

    public ResponseUpdateTask(PipestoneSession.ResponseBuffer buffer, Assembler<?, ?> assembler) {
        this.buffer = buffer;
        this.assembler = assembler;
    }

    @Override
    public void run() {
        assembler.notifyLoaded();
    }
}
