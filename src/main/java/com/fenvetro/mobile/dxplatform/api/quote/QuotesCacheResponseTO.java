/*
 * Holds a list of QuoteTO values as its one field, and serializes, compares, hashes, diffs and
 * prints that field after the base-class state. readFields and writeFields handle the list as a
 * single object with no protocol-version gate. subtractInto and applyDiff pass the list whole
 * through TradingUtils rather than quote by quote.
 */
package com.fenvetro.mobile.dxplatform.api.quote;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.ListTextAppender;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class QuotesCacheResponseTO extends BaseTransferObject {

    public ListTO<QuoteTO> quotesList;

    public QuotesCacheResponseTO() {
        super();
        // Defaults to the shared ListTO.EMPTY through an unchecked cast, so a fresh response never
        // holds a null list but shares that one empty list object.
        this.quotesList = (ListTO<QuoteTO>) ListTO.EMPTY;
    }

    static {
        // Validates a discarded instance once when the class loads.
        new QuotesCacheResponseTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof QuotesCacheResponseTO))
            return false;
        var other = (QuotesCacheResponseTO) o;
        if (!other.canEqual(this))
            return false;
        if (!super.equals(o))
            return false;
        final Object this$quotesList = this.quotesList;
        final Object other$quotesList = other.quotesList;
        return this$quotesList == null ? other$quotesList == null : this$quotesList.equals(other$quotesList);
    }

    protected boolean canEqual(final Object other) {
        return other instanceof QuotesCacheResponseTO;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // Reads the one object writeFields wrote after the base fields; the cast to
        // ListTO<QuoteTO> is unchecked, so element types are not verified here.
        this.quotesList = (ListTO<QuoteTO>) in.readObject();
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        var result = PRIME + (this.validated ? 1 : 0);
        final Object $quotesList = this.quotesList;
        result = result * PRIME + ($quotesList == null ? 0 : $quotesList.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject other) {
        // checkState runs before the new response is built; subtractInto then fills it from this
        // and other.
        checkState();
        QuotesCacheResponseTO into = new QuotesCacheResponseTO();
        subtractInto(other, into);
        return into;
    }

    @Override
    public boolean validate() {
        if (!super.validate()) return false;
        if (this.quotesList instanceof TransferObject)
            ((TransferObject) this.quotesList).validate();
        return true;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeMessage(this.quotesList);
    }

    @Override
    public void applyDiff(BaseTransferObject o) {
        QuotesCacheResponseTO to = (QuotesCacheResponseTO) o;
        // The incoming list goes to mergeChanged first and the current list second, and the result
        // replaces the whole field.
        this.quotesList = (ListTO<QuoteTO>) TradingUtils.mergeChanged(to.quotesList, this.quotesList);
    }

    @Override
    public String toString() {
        final StringBuilder sb = StringBuilders.create("QuotesCacheResponseTO(super=").append(super.toString()).append(", quotesList=");
        // appendList adds the list text and then the closing parenthesis passed as its last
        // argument.
        return ListTextAppender.appendList(sb, this.quotesList, ")");
    }

    @Override
    public void subtractInto(TransferObject other, TransferObject into) {
        super.subtractInto(other, into);
        var into1 = (QuotesCacheResponseTO) into;
        var from = (QuotesCacheResponseTO) other;

        // With from null, into receives the same list reference, not a copy.
        into1.quotesList = from != null ? (ListTO<QuoteTO>) TradingUtils.getChangeBetween(from.quotesList, this.quotesList) : this.quotesList;
    }
}
