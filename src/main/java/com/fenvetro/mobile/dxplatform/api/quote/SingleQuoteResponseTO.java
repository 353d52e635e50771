/*
 * Wraps one nested quote object. It serializes that object only at protocol version 17 or later
 * and throws InvalidObjectException for older versions in both directions. copy and subtractInto
 * produce a delta whose quote comes from TradingUtils.getChangeBetween against a previous
 * response, or is the current quote when there is none. applyDiff merges a delta through
 * TradingUtils.mergeChanged. equals and hashCode cover the quote on top of the base class. A
 * default instance is validated once during class initialization.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Objects;

import app.core.TransferObject;
import app.core.StringBuilders;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.Messages;
import app.core.TradingUtils;

/**
 * Response holding a single quote; it starts as QuoteTO.DEFAULT rather than null.
 */
public class SingleQuoteResponseTO extends BaseTransferObject {
    public QuoteTO quote = QuoteTO.DEFAULT;


    static {
        new SingleQuoteResponseTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SingleQuoteResponseTO)) {
            return false;
        } else {
            SingleQuoteResponseTO to = (SingleQuoteResponseTO)o;
            Objects.requireNonNull(to);
            if (!super.equals(o)) {
                return false;
            } else {
                // Two null quotes, or a quote equal to the other, leave the block. Every other
                // case returns false.
                quoteCheck: {
                    QuoteTO thisQuote = this.quote;
                    QuoteTO otherQuote = to.quote;
                    if (thisQuote == null) {
                        if (otherQuote == null) {
                            break quoteCheck;
                        }
                    } else if (thisQuote.equals(otherQuote)) {
                        break quoteCheck;
                    }

                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        int protocolVersion = input.getProtocolVersion();
        // The base fields are already read when this test fails. At version 17 or higher, one
        // nested object follows.
        if (protocolVersion < 17) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", protocolVersion));
        } else {
            // The cast throws ClassCastException if the stream holds an object of another type at
            // this position.
            this.quote = (QuoteTO)input.readObject();
        }
    }

    @Override
    public int hashCode() {
        int result = (this.validated ? 1 : 0) + 59;
        // An unvalidated response with a null quote hashes to 59 * 59 = 3481. Otherwise, the
        // quote's own hash is added to 59 * 59 or 60 * 59.
        result = result * 59 + (this.quote == null ? 0 : this.quote.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject output) {
        checkState();
        TransferObject delta = new SingleQuoteResponseTO();
        // Passing null yields a delta that shares the current quote reference.
        this.subtractInto(output, delta);
        return delta;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            QuoteTO quoteObject = this.quote;
            // A null quote is skipped. The nested validate result is ignored, and true is returned
            // whenever the base validates.
            if (quoteObject instanceof TransferObject) {
                quoteObject.validate();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        int protocolVersion = out.getProtocolVersion();
        // The same version floor as readFields keeps the two directions symmetric.
        if (protocolVersion < 17) {
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", protocolVersion));
        } else {
            out.writeMessage(this.quote);
        }
    }

    @Override
    public void applyDiff(BaseTransferObject other) {
        this.quote = (QuoteTO) TradingUtils.mergeChanged(((SingleQuoteResponseTO)other).quote, this.quote);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("SingleQuoteResponseTO(super=");
        sb.append(super.toString()).append(", quote=").append(this.quote).append(")");
        return sb.toString();
    }

    @Override
    public void subtractInto(TransferObject output, TransferObject delta) {
        super.subtractInto(output, delta);
        SingleQuoteResponseTO out = (SingleQuoteResponseTO)delta;
        SingleQuoteResponseTO subtr = (SingleQuoteResponseTO)output;
        QuoteTO quoteDelta;
        // Without a previous response, the current quote is the whole delta.
        if (subtr != null) {
            quoteDelta = (QuoteTO) TradingUtils.getChangeBetween(subtr.quote, this.quote);
        } else {
            quoteDelta = this.quote;
        }

        out.quote = quoteDelta;
    }
}
