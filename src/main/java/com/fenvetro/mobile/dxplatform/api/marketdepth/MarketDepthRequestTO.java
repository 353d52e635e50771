/*
 * Asks for market depth of one instrument. The request carries a single InstrumentTO through the
 * shared transfer-object protocol. writeFields and readFields put the instrument after the
 * superclass fields, and both must keep the same order. subtractInto fills a change object with
 * the instrument's difference from a base, copy allocates that change, and applyDiff merges it
 * back.
 */
package com.fenvetro.mobile.dxplatform.api.marketdepth;

import com.fenvetro.mobile.dxplatform.api.instrument.InstrumentTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.TradingUtils;
import app.core.StringBuilders;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.TransferObject;

public class MarketDepthRequestTO extends BaseTransferObject {

    public MarketDepthRequestTO() {
    }

    /**
     * Begins as InstrumentTO.DEFAULT, so a request sent before an instrument is set carries that
     * default rather than null.
     */
    public InstrumentTO instrument = InstrumentTO.DEFAULT;

    static {
        // Runs validate on a throwaway instance during class initialization, discarding the
        // result.
        new MarketDepthRequestTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof MarketDepthRequestTO))
            return false;
        MarketDepthRequestTO other = (MarketDepthRequestTO) o;
        if (!super.equals(o))
            return false;
        // A null instrument matches only another null instrument; otherwise InstrumentTO.equals
        // decides.
        if (instrument == null ? other.instrument != null : !instrument.equals(other.instrument))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = (validated ? 1 : 0) + 59;
        // For validated false and a null instrument the value is 59 * 59 = 3481; any non-null
        // instrument adds its own hash to that.
        return result * 59 + (instrument == null ? 0 : instrument.hashCode());
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        instrument = (InstrumentTO) in.readObject();
    }

    @Override
    public TransferObject copy(TransferObject change) {
        checkState();
        MarketDepthRequestTO copy = new MarketDepthRequestTO();
        // copy passes its argument to subtractInto as the base, so the result is this request
        // measured against that argument.
        subtractInto(change, copy);
        return copy;
    }

    @Override
    public boolean validate() {
        if (!super.validate())
            return false;
        // The nested instrument is validated only when non-null, and its own result is not
        // propagated.
        if (instrument instanceof TransferObject)
            instrument.validate();
        return true;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeMessage(instrument);
    }

    @Override
    public void applyDiff(BaseTransferObject _other) {
        MarketDepthRequestTO other = (MarketDepthRequestTO) _other;
        // TradingUtils merges the incoming instrument with the current one; the cast assumes the
        // merge returns an InstrumentTO.
        instrument = (InstrumentTO) TradingUtils.mergeChanged(other.instrument, instrument);
    }

    @Override
    public String toString() {
        return StringBuilders.create("MarketDepthRequestTO(super=")
                .append(super.toString())
                .append(", instrument=")
                .append(this.instrument)
                .append(")").toString();
    }

    @Override
    public void subtractInto(TransferObject base, TransferObject change) {
        super.subtractInto(base, change);
        MarketDepthRequestTO copy = (MarketDepthRequestTO) change;
        MarketDepthRequestTO base_MarketDepthRequestTO = (MarketDepthRequestTO) base;
        // A null base means the change simply points at this request's instrument object.
        copy.instrument = base_MarketDepthRequestTO != null ? (InstrumentTO) TradingUtils.getChangeBetween(base_MarketDepthRequestTO.instrument, this.instrument) : this.instrument;
    }
}
