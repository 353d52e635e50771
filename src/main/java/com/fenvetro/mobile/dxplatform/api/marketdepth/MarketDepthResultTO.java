/*
 * Holds one market depth snapshot: a top-level quote plus lists of bid and ask levels, each level
 * a MarketDepthSideDataTO. The three fields go on the wire in the order askSide, bidSide, quote,
 * and readFields reads them back in that same order. subtractInto diffs each field against a base,
 * copy wraps that, and applyDiff merges each field of a received change in the same sequence.
 * EMPTY is the shared default that MarketDepthResponseTO starts from.
 */
package com.fenvetro.mobile.dxplatform.api.marketdepth;

import com.fenvetro.mobile.dxplatform.api.quote.QuoteTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.TradingUtils;
import app.core.StringBuilders;
import app.core.ListTextAppender;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.TransferObject;

public class MarketDepthResultTO extends BaseTransferObject {
    /**
     * One shared instance used as a default; any code that writes to its public fields changes it
     * for every holder of the reference.
     */
    public static final MarketDepthResultTO EMPTY = new MarketDepthResultTO();

    public QuoteTO quote = QuoteTO.DEFAULT;
    /**
     * Both sides start as the untyped ListTO.EMPTY cast to the element type, so no new list is
     * allocated per instance.
     */
    public ListTO<MarketDepthSideDataTO> bidSide = (ListTO<MarketDepthSideDataTO>) ListTO.EMPTY;
    public ListTO<MarketDepthSideDataTO> askSide = (ListTO<MarketDepthSideDataTO>) ListTO.EMPTY;

    static {
        // Validates the shared EMPTY instance when the class initializes, before other code can
        // pick it up as a default.
        EMPTY.validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof MarketDepthResultTO))
            return false;
        MarketDepthResultTO other = (MarketDepthResultTO) o;
        if (!super.equals(o))
            return false;
        // Fields are compared as quote, bidSide, askSide, and null counts as equal only to null.
        if (quote == null ? other.quote != null : !quote.equals(other.quote))
            return false;
        if (bidSide == null ? other.bidSide != null : !bidSide.equals(other.bidSide))
            return false;
        if (askSide == null ? other.askSide != null : !askSide.equals(other.askSide))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = (validated ? 1 : 0) + 59;
        result = result * 59 + (quote == null ? 0 : quote.hashCode());
        result = result * 59 + (bidSide == null ? 0 : bidSide.hashCode());
        // With validated false and all three fields null: 59, then 3481, then 205379, and finally
        // 205379 * 59 = 12117361.
        return result * 59 + (askSide == null ? 0 : askSide.hashCode());
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // This read order must stay identical to the write order in writeFields, or every field
        // after the first mismatch is read into the wrong slot.
        askSide = (ListTO<MarketDepthSideDataTO>) in.readObject();
        bidSide = (ListTO<MarketDepthSideDataTO>) in.readObject();
        quote = (QuoteTO) in.readObject();
    }

    @Override
    public TransferObject copy(TransferObject change) {
        checkState();
        MarketDepthResultTO copy = new MarketDepthResultTO();
        subtractInto(change, copy);
        return copy;
    }

    @Override
    public boolean validate() {
        if (!super.validate())
            return false;
        // Each non-null field is validated in wire order; null ones are skipped and the method
        // returns true regardless of the nested results.
        if (askSide instanceof TransferObject)
            askSide.validate();
        if (bidSide instanceof TransferObject)
            bidSide.validate();
        if (quote instanceof TransferObject)
            quote.validate();
        return true;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeMessage(askSide);
        out.writeMessage(bidSide);
        // The quote goes last on the wire even though it is declared first.
        out.writeMessage(quote);
    }

    @Override
    public void applyDiff(BaseTransferObject _other) {
        MarketDepthResultTO other = (MarketDepthResultTO) _other;
        askSide = (ListTO<MarketDepthSideDataTO>) TradingUtils.mergeChanged(other.askSide, askSide);
        bidSide = (ListTO<MarketDepthSideDataTO>) TradingUtils.mergeChanged(other.bidSide, bidSide);
        quote = (QuoteTO) TradingUtils.mergeChanged(other.quote, quote);
    }

    @Override
    public String toString() {
        StringBuilder builder = StringBuilders.create("MarketDepthResultTO(super=");
        builder.append(super.toString());
        builder.append(", quote=");
        builder.append(this.quote);
        builder.append(", bidSide=");
        builder.append(this.bidSide);
        builder.append(", askSide=");
        // ListTextAppender receives the closing parenthesis, so the ask list and the closing
        // bracket are appended in one call.
        return ListTextAppender.appendList(builder, this.askSide, ")");
    }

    @Override
    public void subtractInto(TransferObject base, TransferObject change) {
        super.subtractInto(base, change);
        MarketDepthResultTO copy = (MarketDepthResultTO) change;
        MarketDepthResultTO base_MarketDepthResultTO = (MarketDepthResultTO) base;
        // Without a base each field of the change refers to this object's list or quote directly;
        // with a base TradingUtils computes the per-field change.
        copy.askSide = base_MarketDepthResultTO != null ? (ListTO<MarketDepthSideDataTO>) TradingUtils.getChangeBetween(base_MarketDepthResultTO.askSide, this.askSide) : this.askSide;
        copy.bidSide = base_MarketDepthResultTO != null ? (ListTO<MarketDepthSideDataTO>) TradingUtils.getChangeBetween(base_MarketDepthResultTO.bidSide, this.bidSide) : this.bidSide;
        copy.quote = base_MarketDepthResultTO != null ? (QuoteTO) TradingUtils.getChangeBetween(base_MarketDepthResultTO.quote, this.quote) : this.quote;
    }
}
