/*
 * Carries a list of quotes returned by a search, serialized as one nested message after the
 * base-class fields. copy and subtractInto build a delta against a previous instance, and
 * applyDiff merges such a delta back. Both go through TradingUtils for the list. equals and
 * hashCode add only the list to the base-class comparison. A default instance is validated once
 * during class initialization.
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

public class QuotesSearchResponseTO extends BaseTransferObject {

    /**
     * Initialised to the shared empty list so a new instance never starts null. readFields
     * overwrites it with whatever object the stream yields.
     */
    public ListTO<QuoteTO> quotes = (ListTO<QuoteTO>) ListTO.EMPTY;

    static {
        new QuotesSearchResponseTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof QuotesSearchResponseTO)) {
            return false;
        } else {
            QuotesSearchResponseTO to = (QuotesSearchResponseTO)o;
            Objects.requireNonNull(to);
            if (!super.equals(o)) {
                return false;
            } else {
                quotesCheck: {
                    ListTO thisQuotes = this.quotes;
                    ListTO otherQuotes = to.quotes;
                    // A null list matches only a null list. A non-null list decides through its
                    // own equals.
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
        // Reads exactly the one object that writeFields writes after the base data. The two
        // methods must stay in step.
        this.quotes = (ListTO)in.readObject();
    }

    @Override
    public int hashCode() {
        int result = (this.validated ? 1 : 0) + 59;
        // With quotes null and validated false, this gives 59 * 59 = 3481. Validation alone shifts
        // the seed from 59 to 60.
        result = result * 59 + (this.quotes == null ? 0 : this.quotes.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject output) {
        checkState();
        TransferObject delta = new QuotesSearchResponseTO();
        // subtractInto fills the new instance. A null argument makes it a full copy that shares
        // the list reference.
        this.subtractInto(output, delta);
        return delta;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            ListTO list = this.quotes;
            // A null list is skipped. The nested result does not affect the returned true.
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
        this.quotes = (ListTO) TradingUtils.mergeChanged(((QuotesSearchResponseTO)other).quotes, this.quotes);
    }

    @Override
    public String toString() {
        StringBuilder sb = StringBuilders.create("QuotesSearchResponseTO(super=");
        sb.append(super.toString()).append(", quotes=");
        return ListTextAppender.appendList(sb, this.quotes, ")");
    }

    @Override
    public void subtractInto(TransferObject output, TransferObject delta) {
        super.subtractInto(output, delta);
        QuotesSearchResponseTO out = (QuotesSearchResponseTO)delta;
        QuotesSearchResponseTO subtr = (QuotesSearchResponseTO)output;
        ListTO quotesDelta;
        // No hint means the whole current list is the delta.
        if (subtr != null) {
            quotesDelta = (ListTO) TradingUtils.getChangeBetween(subtr.quotes, this.quotes);
        } else {
            quotesDelta = this.quotes;
        }

        out.quotes = quotesDelta;
    }
}
