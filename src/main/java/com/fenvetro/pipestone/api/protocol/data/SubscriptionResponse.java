/*
 * Carries one server update for a subscribed feed: either an error or a data patch, tagged with
 * the feed id and with response and request version counters. readFields and writeFields use one
 * fixed field order, so the two sides of the wire stay aligned. copy and subtractInto build a
 * delta against a base object, and applyDiff adds a delta back. dispatch looks up the feed's
 * assembler under the session lock. It then either hands an error to the transport as a PatchTask,
 * or merges the patch into the assembler under the assembler's own lock and queues the assembler
 * on the response buffer once the data becomes current.
 */
package com.fenvetro.pipestone.api.protocol.data;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.api.util.VoidTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.util.logging.LogLevel;

import java.io.IOException;
import java.util.Objects;

import app.core.Assembler;
import app.core.AssemblerRegistry;
import app.core.FeedId;
import app.core.LogSink;
import app.core.MessageWriter;
import app.core.PatchTask;
import app.core.PipestoneSession;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class SubscriptionResponse extends Response {
    /**
     * Looked up in the session's requestIdToKey map to find the FeedId, which then keys the
     * assembler in sessionsByKey.
     */
    public int feedId;
    /**
     * Must be exactly one more than the assembler's last applied responseVersion when a data patch
     * is dispatched, or dispatch throws.
     */
    public int responseVersion;
    /**
     * Becomes the assembler's confirmedRequestVersion; the patched data is promoted only once this
     * reaches the assembler's sentRequestVersion.
     */
    public int requestVersion;
    /**
     * Defaults are shared sentinels, so an error equal to ErrorTO.EMPTY means the response carries no
     * error.
     */
    public TransferObject response = VoidTO.VALUE;
    public ErrorTO error = ErrorTO.EMPTY;

    @Override
    public void readFields(TransferInput in) throws IOException {
        // Reads fields in the same order writeFields writes them (error, feedId, requestVersion,
        // response, responseVersion); reordering one side alone would misalign every later field.
        super.readFields(in);
        this.error = (ErrorTO) in.readObject();
        this.feedId = in.readInt();
        this.requestVersion = in.readInt();
        this.response = (TransferObject) in.readObject();
        this.responseVersion = in.readInt();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SubscriptionResponse)) {
            return false;
        } else {
            SubscriptionResponse other = (SubscriptionResponse)o;
            Objects.requireNonNull(other);
            // Inherited state is compared first, then the three ints, then response and error with
            // null-safe equality.
            if (!super.equals(o)) {
                return false;
            } else if (this.feedId != other.feedId) {
                return false;
            } else if (this.responseVersion != other.responseVersion) {
                return false;
            } else if (this.requestVersion != other.requestVersion) {
                return false;
            } else {
                Object this$response = this.response;
                Object other$response = other.response;
                if (this$response == null) {
                    if (other$response != null) {
                        return false;
                    }
                } else if (!this$response.equals(other$response)) {
                    return false;
                }

                Object this$error = this.error;
                Object other$error = other.error;
                if (this$error == null) {
                    if (other$error != null) {
                        return false;
                    }
                } else if (!this$error.equals(other$error)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public void dispatch(Response.Handler2 hb) {
        PipestoneSession.ResponseBuffer buffer = (PipestoneSession.ResponseBuffer)hb;
        PipestoneSession session = buffer.session;
        int feedId = this.feedId;
        Assembler assembler = null;
        // The session lock covers only the lookup and is released before the assembler lock is
        // taken further down, so this method never holds both at once.
        synchronized(session) {
            AssemblerRegistry clientRegistry = session.assemblers;
            FeedId requestId = clientRegistry.requestIdToKey.get(feedId);
            if (requestId != null) {
                assembler = clientRegistry.sessionsByKey.get(requestId);
            } else {
                assembler = null;
            }

            // A feed id with no assembler throws only when it is at or above the current counter;
            // a lower id, for example 3 when the counter is 10, falls through with a null
            // assembler and the response is dropped silently.
            if (assembler == null && feedId >= PipestoneSession.assemblerIds.get()) {
                throw new IllegalStateException("Cannot find feed " + feedId + " to apply response");
            }
        }

        if (assembler != null) {
            // Any error other than the EMPTY sentinel skips all version and merge handling here
            // and runs as a PatchTask on the session's transport.
            if (!ErrorTO.EMPTY.equals(this.error)) {
                buffer.session.transport.execute(new PatchTask(buffer, assembler, this));
            } else {
                boolean dataReady;
                patch: {
                    synchronized(assembler) {
                        if (!assembler.closed) {
                            // With assembler.responseVersion at 4, only a response carrying
                            // version 5 is accepted; a 4 or a 6 throws, and the counter is left
                            // unchanged.
                            if (assembler.responseVersion + 1 != this.responseVersion) {
                                throw new IllegalStateException("Received response version " + this.responseVersion + ", expected: " + (assembler.responseVersion + 1));
                            }

                            ++assembler.responseVersion;
                            TransferObject response = this.response;
                            LogSink log = assembler.log;
                            LogLevel level = LogLevel.VERBOSE;
                            if (log.isLoggable(level)) {
                                assembler.log.log("New data: " + response + ", previous: " + assembler.data);
                            }
                            // On the first patch after data was promoted, pending state starts
                            // from the current data, so successive patches accumulate on top of
                            // it.
                            if (assembler.pendingData == null) {
                                assembler.pendingData = assembler.data;
                            }

                            // The incoming response object absorbs the prior pending state through
                            // mergeWith and then itself becomes the pending state, so this message
                            // instance ends up as the assembler's data.
                            response.mergeWith(assembler.pendingData);
                            assembler.pendingData = response;
                            response.validate();
                            // Example: if sentRequestVersion is 3 and this response confirms 2,
                            // the patch stays in pendingData; a later response confirming 3
                            // promotes the whole accumulated result to data.
                            assembler.confirmedRequestVersion = this.requestVersion;
                            // the patched data becomes current only once the latest sent request is confirmed
                            boolean ready = assembler.confirmedRequestVersion >= assembler.sentRequestVersion;
                            if (ready) {
                                assembler.data = assembler.pendingData;
                                assembler.pendingData = null;
                            }

                            if (assembler.log.isLoggable(level)) {
                                assembler.log.log("Patched data: " + response);
                            }
                            dataReady = ready;
                            break patch;
                        }

                        // A closed assembler takes no patch and raises no version check; the
                        // response is ignored.
                        dataReady = false;
                    }

                    if (!dataReady) {
                        return;
                    }
                }

                // Reached only with dataReady true, since the false case returned above; the
                // buffer collects assemblers whose data just became current.
                if (dataReady) buffer.responses.add(assembler);
            }
        }

    }

    @Override
    public int hashCode() {
        // Mixes the inherited validated flag with every field using multiplier 59; null object
        // fields contribute 0.
        int result = ((((validated ? 1 : 0) + 59) * 59 + this.feedId) * 59 + this.responseVersion) * 59 + this.requestVersion;
        Object this$response = this.response;
        result = result * 59 + (this$response == null ? 0 : this$response.hashCode());
        Object this$error = this.error;
        return result * 59 + (this$error == null ? 0 : this$error.hashCode());
    }

    @Override
    public TransferObject copy(TransferObject base) {
        // checkState runs first; with a null base, subtractInto fills the copy with the same
        // values and the same response and error references.
        checkState();
        SubscriptionResponse copy = new SubscriptionResponse();
        subtractInto(base, copy);
        return copy;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // The instanceof test also skips null fields, so validate never dereferences a null
            // error or response.
            if (this.error instanceof TransferObject) {
                ((TransferObject)this.error).validate();
            }
            if (this.response instanceof TransferObject) {
                ((TransferObject)this.response).validate();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeMessage(this.error);
        out.writeInt(this.feedId);
        out.writeInt(this.requestVersion);
        out.writeMessage(this.response);
        out.writeInt(this.responseVersion);
    }

    @Override
    public void applyDiff(BaseTransferObject oo) {
        SubscriptionResponse o = (SubscriptionResponse)oo;
        // Reverses subtractInto: int deltas are added back and object fields are merged through
        // TradingUtils.mergeChanged.
        this.error = (ErrorTO) TradingUtils.mergeChanged(o.error, this.error);
        this.feedId += o.feedId;
        this.requestVersion += o.requestVersion;
        this.response = TradingUtils.mergeChanged(o.response, this.response);
        this.responseVersion += o.responseVersion;
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("SubscriptionResponse(super=").append(super.toString()).append(", feedId=").append(this.feedId).append(", responseVersion=").append(this.responseVersion).append(", requestVersion=").append(this.requestVersion).append(", response=");
        Object value = this.response;
        return builder.append(value).append(", error=").append(this.error).append(")").toString();
    }

    @Override
    public void subtractInto(TransferObject oldBase, TransferObject outBase) {
        // Example: this.responseVersion 7 against old 5 gives a delta of 2, and applyDiff on the
        // old object adds 2 back to reach 7; int wraparound is symmetric, so the round trip holds
        // on overflow too.
        super.subtractInto(oldBase, outBase);
        SubscriptionResponse out = (SubscriptionResponse)outBase;
        SubscriptionResponse old = (SubscriptionResponse)oldBase;
        out.error = old != null ? (ErrorTO) TradingUtils.getChangeBetween(old.error, this.error) : this.error;
        out.feedId = old != null ? this.feedId - old.feedId : this.feedId;
        out.requestVersion = old != null ? this.requestVersion - old.requestVersion : this.requestVersion;
        out.response = old != null ? TradingUtils.getChangeBetween(old.response, this.response) : this.response;
        out.responseVersion = old != null ? this.responseVersion - old.responseVersion : this.responseVersion;
    }

    static {
        (new SubscriptionResponse()).validate();
    }
}
