/*
 * Returns the fundamentals for one instrument, wrapped in a single InstrumentDataTO. writeFields
 * and readFields carry only that nested object with no version check. validate cascades into it
 * after the base check, and diffs are built with TradingUtils.getChangeBetween in subtractInto and
 * applied with TradingUtils.mergeChanged in applyDiff.
 */
package com.fenvetro.mobile.dxplatform.api.instrument.fundamentals;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.TransferObject;
import app.core.StringBuilders;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.TradingUtils;

/**
 * Fundamentals data response.
 */
public class FundamentalsDataResponseTO extends BaseTransferObject {

    /**
     * Every new response shares this one default instance until the field is replaced, so changing
     * its contents in place would show in all of them.
     */
    public InstrumentDataTO data = InstrumentDataTO.defaultInstance;

    static {
        new FundamentalsDataResponseTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FundamentalsDataResponseTO)) {
            return false;
        }
        FundamentalsDataResponseTO other = (FundamentalsDataResponseTO) o;
        if (!super.equals(o)) {
            return false;
        }
        if (data == null ? other.data != null : !data.equals(other.data)) {
            return false;
        }
        return true;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // The object read replaces the reference outright; a different type arriving here fails
        // the cast with ClassCastException.
        this.data = (InstrumentDataTO)in.readObject();
    }

    @Override
    public int hashCode() {
        int result = (validated ? 1 : 0) + 59;
        return result * 59 + (data == null ? 0 : data.hashCode());
    }

    @Override
    public TransferObject copy(TransferObject base) {
        checkState();
        FundamentalsDataResponseTO diff = new FundamentalsDataResponseTO();
        subtractInto(base, diff);
        return diff;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // The nested data is validated only when base validation returns true; a null field is
            // skipped.
            if (data instanceof TransferObject) {
                data.validate();
            }
            return true;
        }
        return false;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeMessage(data);
    }

    @Override
    public void applyDiff(BaseTransferObject object) {
        data = (InstrumentDataTO) TradingUtils.mergeChanged(((FundamentalsDataResponseTO) object).data, data);
    }

    @Override
    public String toString() {
        return StringBuilders.create("FundamentalsDataResponseTO(super=").append(super.toString()).append(", data=").append(data)
                .append(")").toString();
    }

    @Override
    public void subtractInto(TransferObject base, TransferObject target) {
        super.subtractInto(base, target);
        FundamentalsDataResponseTO diff = (FundamentalsDataResponseTO) target;
        FundamentalsDataResponseTO previous = (FundamentalsDataResponseTO) base;
        // With a null base the diff keeps the current data reference, carrying the full state.
        diff.data = previous != null ? (InstrumentDataTO) TradingUtils.getChangeBetween(previous.data, data) : data;
    }

}
