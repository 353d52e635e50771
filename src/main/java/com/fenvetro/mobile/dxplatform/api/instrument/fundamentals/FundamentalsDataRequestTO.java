/*
 * Asks for fundamentals data on one instrument, carrying only an InstrumentTO. There is no
 * protocol version check: writeFields and readFields only write and read the nested instrument.
 * subtractInto (through copy) builds a diff with TradingUtils.getChangeBetween, applyDiff merges
 * it back with TradingUtils.mergeChanged, and validate passes on to the instrument once the base
 * check succeeds.
 */
package com.fenvetro.mobile.dxplatform.api.instrument.fundamentals;

import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.TransferObject;
import app.core.StringBuilders;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.TradingUtils;

/**
 * Fundamentals data request.
 */
public class FundamentalsDataRequestTO extends BaseTransferObject {

    /**
     * Starts as the shared InstrumentTO.DEFAULT rather than null, until readFields or a caller
     * replaces it.
     */
    public InstrumentTO instrument = InstrumentTO.DEFAULT;

    static {
        // Validates a throwaway instance once, at class load.
        new FundamentalsDataRequestTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof FundamentalsDataRequestTO)) {
            return false;
        }
        FundamentalsDataRequestTO other = (FundamentalsDataRequestTO) o;
        if (!super.equals(o)) {
            return false;
        }
        // Two null instruments compare equal; otherwise InstrumentTO.equals decides.
        if (instrument == null ? other.instrument != null : !instrument.equals(other.instrument)) {
            return false;
        }
        return true;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        this.instrument = (InstrumentTO)in.readObject();
    }

    @Override
    public int hashCode() {
        int result = (validated ? 1 : 0) + 59;
        // A null instrument adds 0, so validated=false with no instrument hashes to 59*59 = 3481.
        return result * 59 + (instrument == null ? 0 : instrument.hashCode());
    }

    @Override
    public TransferObject copy(TransferObject base) {
        checkState();
        FundamentalsDataRequestTO diff = new FundamentalsDataRequestTO();
        subtractInto(base, diff);
        return diff;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            if (instrument instanceof TransferObject) {
                instrument.validate();
            }
            return true;
        }
        return false;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeMessage(instrument);
    }

    @Override
    public void applyDiff(BaseTransferObject object) {
        instrument = (InstrumentTO) TradingUtils.mergeChanged(((FundamentalsDataRequestTO) object).instrument, instrument);
    }

    @Override
    public String toString() {
        return StringBuilders.create("FundamentalsDataRequestTO(super=").append(super.toString()).append(", instrument=").append(instrument)
                .append(")").toString();
    }

    @Override
    public void subtractInto(TransferObject base, TransferObject target) {
        super.subtractInto(base, target);
        FundamentalsDataRequestTO diff = (FundamentalsDataRequestTO) target;
        FundamentalsDataRequestTO previous = (FundamentalsDataRequestTO) base;
        // Without a base the diff holds the current instrument reference as is.
        diff.instrument = previous != null ? (InstrumentTO) TradingUtils.getChangeBetween(previous.instrument, instrument) : instrument;
    }

}
