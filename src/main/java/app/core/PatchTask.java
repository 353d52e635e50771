/*
 * A run passes the error carried by the subscription response to the assembler's fail. Buffer,
 * assembler and response are fixed at construction, so the task can be queued and run later.
 */
package app.core;

import com.fenvetro.pipestone.api.protocol.data.SubscriptionResponse;

/**
 * Ends a feed with the error its response carried, off the reading thread.
 */
public class PatchTask implements Runnable {
    public final PipestoneSession.ResponseBuffer buffer;
    public final Assembler<?, ?> assembler;
    public final SubscriptionResponse response;

    public PatchTask(PipestoneSession.ResponseBuffer buffer, Assembler<?, ?> assembler, SubscriptionResponse response) {
        this.buffer = buffer;
        this.assembler = assembler;
        this.response = response;
    }

    @Override
    public void run() {
        assembler.fail(response.error);
    }
}
