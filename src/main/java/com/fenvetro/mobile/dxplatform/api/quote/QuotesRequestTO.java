/*
 * Holds a list of instrument strings in a StringListTO, and serializes, compares, hashes, copies
 * and diffs that one field after the base-class state. The list is read and written as a single
 * object with no protocol-version gate, so readFields and writeFields must stay in step.
 * subtractInto and applyDiff hand it whole to TradingUtils.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.pipestone.api.util.StringListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class QuotesRequestTO extends BaseTransferObject {

    public StringListTO instruments;

    public QuotesRequestTO() {
        super();
        // Starts at the shared StringListTO.EMPTY, so a new request is never null here but holds
        // the same list object as every other fresh request.
        this.instruments = StringListTO.EMPTY;
    }

    static {
        // Validates a throwaway instance once when the class loads.
        new QuotesRequestTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof QuotesRequestTO))
            return false;
        var other = (QuotesRequestTO) o;
        if (!other.canEqual(this))
            return false;
        if (!super.equals(o))
            return false;
        final Object this$instruments = this.instruments;
        final Object other$instruments = other.instruments;
        return this$instruments == null ? other$instruments == null : this$instruments.equals(other$instruments);
    }

    protected boolean canEqual(final Object other) {
        return other instanceof QuotesRequestTO;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // Reads back the single object writeFields wrote after the base fields; any other non-null
        // type makes the cast throw ClassCastException.
        this.instruments = (StringListTO) in.readObject();
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        var result = PRIME + (this.validated ? 1 : 0);
        final Object $instruments = this.instruments;
        result = result * PRIME + ($instruments == null ? 0 : $instruments.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject other) {
        // checkState runs before the new request is built, and with other null the copy shares the
        // same instruments list reference.
        checkState();
        QuotesRequestTO into = new QuotesRequestTO();
        subtractInto(other, into);
        return into;
    }

    @Override
    public boolean validate() {
        if (!super.validate()) return false;
        // Validates the list only when it is itself a TransferObject; the result of that call does
        // not change the return value.
        if (this.instruments instanceof TransferObject)
            ((TransferObject) this.instruments).validate();
        return true;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeMessage(this.instruments);
    }

    @Override
    public void applyDiff(BaseTransferObject o) {
        QuotesRequestTO to = (QuotesRequestTO) o;
        // mergeChanged gets the incoming list first and the current list second, and its result
        // replaces the field.
        this.instruments = (StringListTO) TradingUtils.mergeChanged(to.instruments, this.instruments);
    }

    @Override
    public String toString() {
        final StringBuilder sb = StringBuilders.create("QuotesRequestTO(super=").append(super.toString()).append(", instruments=").append(this.instruments).append(")");
        return sb.toString();
    }

    @Override
    public void subtractInto(TransferObject other, TransferObject into) {
        super.subtractInto(other, into);
        var into1 = (QuotesRequestTO) into;
        var from = (QuotesRequestTO) other;

        into1.instruments = from != null ? (StringListTO) TradingUtils.getChangeBetween(from.instruments, this.instruments) : this.instruments;
    }
}
