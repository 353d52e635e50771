/*
 * Wraps one market depth result for transport. The single result field is serialized after the
 * superclass fields, compared in equals and hashCode, and diffed through subtractInto and
 * applyDiff like the other transfer objects here. copy creates a fresh response and fills it from
 * subtractInto with the argument as base.
 */
package com.fenvetro.mobile.dxplatform.api.marketdepth;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.TradingUtils;
import app.core.StringBuilders;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.TransferObject;

public class MarketDepthResponseTO extends BaseTransferObject {

    public MarketDepthResponseTO() {
    }

    /**
     * Shares MarketDepthResultTO.EMPTY, the instance that class validates in its own static block,
     * so an unfilled response still holds a non-null result.
     */
    public MarketDepthResultTO result = MarketDepthResultTO.EMPTY;

    static {
        // Validates a default instance at class load; the returned boolean is unused.
        new MarketDepthResponseTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (!(o instanceof MarketDepthResponseTO))
            return false;
        MarketDepthResponseTO other = (MarketDepthResponseTO) o;
        if (!super.equals(o))
            return false;
        if (result == null ? other.result != null : !result.equals(other.result))
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        int hash = (validated ? 1 : 0) + 59;
        // Example: validated false and result null give 59 * 59 = 3481.
        return hash * 59 + (result == null ? 0 : result.hashCode());
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        result = (MarketDepthResultTO) in.readObject();
    }

    @Override
    public TransferObject copy(TransferObject change) {
        checkState();
        MarketDepthResponseTO copy = new MarketDepthResponseTO();
        subtractInto(change, copy);
        return copy;
    }

    @Override
    public boolean validate() {
        if (!super.validate())
            return false;
        // A null result is skipped by instanceof, and the method still returns true when the
        // superclass accepts.
        if (result instanceof TransferObject)
            result.validate();
        return true;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeMessage(result);
    }

    @Override
    public void applyDiff(BaseTransferObject _other) {
        MarketDepthResponseTO other = (MarketDepthResponseTO) _other;
        // The nested result is merged through TradingUtils, not overwritten field by field here.
        result = (MarketDepthResultTO) TradingUtils.mergeChanged(other.result, result);
    }

    @Override
    public String toString() {
        return StringBuilders.create("MarketDepthResponseTO(super=")
                .append(super.toString())
                .append(", result=")
                .append(this.result)
                .append(")").toString();
    }

    @Override
    public void subtractInto(TransferObject base, TransferObject change) {
        super.subtractInto(base, change);
        MarketDepthResponseTO copy = (MarketDepthResponseTO) change;
        MarketDepthResponseTO base_MarketDepthResponseTO = (MarketDepthResponseTO) base;
        // With a base, only the change between the two nested results is stored; with no base the
        // whole result reference is kept.
        copy.result = base_MarketDepthResponseTO != null ? (MarketDepthResultTO) TradingUtils.getChangeBetween(base_MarketDepthResponseTO.result, this.result) : this.result;
    }
}
