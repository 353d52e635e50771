/*
 * Response carrying the error that explains why a session closed. On dispatch it hands that error
 * to the session codec's onSessionClosed. The error is serialized as a nested message after the
 * superclass fields, defaults to ErrorTO.EMPTY, and takes part in equality, hashing and
 * validation. copy fills a fresh instance via subtractInto, which stores the error's change
 * against a base, or the whole error when there is no base. applyDiff merges such a change back.
 */
package com.fenvetro.pipestone.api.protocol.data;

import com.fenvetro.pipestone.api.util.ErrorTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.PipestoneSession;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class SessionClosedNotification extends Response {
    public ErrorTO error;

    /**
     * The handler must be a PipestoneSession.ResponseBuffer; any other Handler2 fails the cast
     * with ClassCastException.
     */
    @Override
    public void dispatch(Response.Handler2 handler) {
        ((PipestoneSession.ResponseBuffer) handler).session.codec.onSessionClosed(this.error);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SessionClosedNotification)) {
            return false;
        }
        SessionClosedNotification other = (SessionClosedNotification) o;
        if (!super.equals(o)) {
            return false;
        }
        ErrorTO error = this.error;
        ErrorTO other_error = other.error;
        // Two null errors count as equal.
        if (error == null ? other_error != null : !error.equals(other_error)) {
            return false;
        }
        return true;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // The value is read as a generic object and then cast, so a stream holding another type
        // fails here with ClassCastException.
        this.error = (ErrorTO) in.readObject();
    }

    @Override
    public TransferObject copy(TransferObject base) {
        checkState();
        final SessionClosedNotification copy = new SessionClosedNotification();
        subtractInto(base, copy);
        return copy;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            ErrorTO error = this.error;
            // A null error fails the instanceof test and is skipped.
            if (error instanceof TransferObject) {
                error.validate();
            }
            return true;
        }
        return false;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeMessage(this.error);
    }

    // Applies the values of the given delta to this object.
    @Override
    public void applyDiff(BaseTransferObject object) {
        // The merge receives the incoming value first and the current value second.
        this.error = (ErrorTO) TradingUtils.mergeChanged(((SessionClosedNotification) object).error, this.error);
    }

    @Override
    public String toString() {
        return StringBuilders.create("SessionClosedNotification(super=").append(super.toString())
                .append(", error=").append(this.error).append(")").toString();
    }

    // Stores in target the difference between this object and base.
    @Override
    public void subtractInto(TransferObject base, TransferObject target) {
        super.subtractInto(base, target);
        SessionClosedNotification result = (SessionClosedNotification) target;
        SessionClosedNotification previous = (SessionClosedNotification) base;
        // With no base, the full error is stored rather than a delta.
        result.error = previous != null ? (ErrorTO) TradingUtils.getChangeBetween(previous.error, this.error) : this.error;
    }

    static {
        new SessionClosedNotification().validate();
    }

    @Override
    public int hashCode() {
        int result = (this.validated ? 1 : 0) + 59;
        ErrorTO error = this.error;
        // An unvalidated notification with a null error gives 59*59 = 3481.
        return (result * 59) + (error == null ? 0 : error.hashCode());
    }

    public SessionClosedNotification() {
        // Starts at the shared empty error, so a fresh notification does not carry null.
        this.error = ErrorTO.EMPTY;
    }
}
