/*
 * Carries a list of quotes as one nested message after the base-class fields. Besides
 * serialization, an instance can build a delta against an earlier instance (copy, subtractInto)
 * and fold a delta back in (applyDiff), with TradingUtils doing the per-field work. equals and
 * hashCode add only the quotes list to the base-class comparison. The static block validates a
 * default instance once, during class initialization.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.TransferObject;
import app.core.StringBuilders;
import app.core.ListTextAppender;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.TradingUtils;

public class QuotesResponseTO extends BaseTransferObject {
    /**
     * Starts as the shared empty list rather than null, so a fresh instance prints and writes an
     * empty list. readFields replaces it with whatever object the input yields.
     */
    public ListTO<QuoteTO> quotes = (ListTO<QuoteTO>) ListTO.EMPTY;

    static {
        new QuotesResponseTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof QuotesResponseTO)) {
            return false;
        } else {
            QuotesResponseTO to = (QuotesResponseTO)o;
            Objects.requireNonNull(to);
            if (!super.equals(o)) {
                return false;
            } else {
                quotesCheck: {
                    ListTO thisQuotes = this.quotes;
                    ListTO otherQuotes = to.quotes;
                    if (thisQuotes == null) {
                        if (otherQuotes == null) {
                            break quotesCheck;
                        }
                    } else if (thisQuotes.equals(otherQuotes)) {
                        break quotesCheck;
                    }

                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // This must mirror writeFields: the list is the only object after the base data, so each
        // side handles exactly one message here.
        this.quotes = (ListTO)in.readObject();
    }

    @Override
    public int hashCode() {
        // The seed is 59 or 60, depending on the validated flag, and the list hash is then mixed
        // in. An unvalidated instance with a null list hashes to 59 * 59 = 3481.
        int result = (this.validated ? 1 : 0) + 59;
        result = result * 59 + (this.quotes == null ? 0 : this.quotes.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject output) {
        checkState();
        TransferObject delta = new QuotesResponseTO();
        // With a null hint, subtractInto gives the delta the same list reference, so the result is
        // a full copy. With a hint, the delta holds only what TradingUtils reports as changed.
        this.subtractInto(output, delta);
        return delta;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            ListTO list = this.quotes;
            // A null list fails the instanceof test and is skipped. The nested result is ignored,
            // so this returns true whenever the base validates.
            if (list instanceof TransferObject) {
                list.validate();
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeMessage(this.quotes);
    }

    @Override
    public void applyDiff(BaseTransferObject other) {
        this.quotes = (ListTO) TradingUtils.mergeChanged(((QuotesResponseTO)other).quotes, this.quotes);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("QuotesResponseTO(super=");
        sb.append(super.toString()).append(", quotes=");
        return ListTextAppender.appendList(sb, this.quotes, ")");
    }

    @Override
    public void subtractInto(TransferObject output, TransferObject delta) {
        super.subtractInto(output, delta);
        QuotesResponseTO out = (QuotesResponseTO)delta;
        QuotesResponseTO subtr = (QuotesResponseTO)output;
        ListTO quotesDelta;
        // Without a previous state, the whole current list counts as the change.
        if (subtr != null) {
            quotesDelta = (ListTO) TradingUtils.getChangeBetween(subtr.quotes, this.quotes);
        } else {
            quotesDelta = this.quotes;
        }

        out.quotes = quotesDelta;
    }

}
