/*
 * Bundles one instrument's per-day financing entries, a list of DayFinancingTO, with the financing
 * mode that applies to them. Serialization requires protocol version 29, and the mode is on the
 * wire only from version 34, so with older versions the field keeps its existing value. Deltas are
 * built field by field in subtractInto through TradingUtils.getChangeBetween and applied in
 * applyDiff through TradingUtils.mergeChanged, and validate cascades into both nested values.
 */
package com.fenvetro.mobile.dxplatform.api.instrument.financing;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.io.InvalidObjectException;

import app.core.TransferObject;
import app.core.StringBuilders;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.Messages;
import app.core.TradingUtils;

/**
 * Holds daily financing data for an instrument
 */
public class InstrumentDailyFinancingTO extends BaseTransferObject {

    /**
     * Starts as the shared empty list rather than null; readFields replaces the reference instead
     * of filling the list.
     */
    public ListTO<DayFinancingTO> financingDays = (ListTO<DayFinancingTO>) ListTO.EMPTY;

    /**
     * Stays in effect whenever the protocol version is below 34, because readFields then leaves
     * this field untouched.
     */
    public FinancingModeEnum financingMode = FinancingModeEnum.swapPoints;

    /**
     * Shared instance, validated once when the class loads.
     */
    public static final InstrumentDailyFinancingTO defaultInstance = new InstrumentDailyFinancingTO();
    static {
        defaultInstance.validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof InstrumentDailyFinancingTO)) {
            return false;
        }
        InstrumentDailyFinancingTO other = (InstrumentDailyFinancingTO) o;
        if (!super.equals(o)) {
            return false;
        }
        if (financingDays == null ? other.financingDays != null : !financingDays.equals(other.financingDays)) {
            return false;
        }
        if (financingMode == null ? other.financingMode != null : !financingMode.equals(other.financingMode)) {
            return false;
        }
        return true;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        int version = in.getProtocolVersion();
        if (version < 29)
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", version));
        this.financingDays = (ListTO<DayFinancingTO>)in.readObject();
        // From version 34 the mode follows the list; below that a newly built object keeps
        // swapPoints.
        if(version >= 34) this.financingMode = (FinancingModeEnum) in.readObject();
    }

    @Override
    public int hashCode() {
        int result = (validated ? 1 : 0) + 59;
        result = result * 59 + (financingDays == null ? 0 : financingDays.hashCode());
        // The mode is hashed by its ordinal, not its hashCode, and a null mode counts as 0.
        return result * 59 + (financingMode != null ? financingMode.ordinal : 0);
    }

    @Override
    public TransferObject copy(TransferObject base) {
        checkState();
        InstrumentDailyFinancingTO diff = new InstrumentDailyFinancingTO();
        subtractInto(base, diff);
        return diff;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // Nested values are validated only after this object's own validation succeeds; a null
            // field fails the instanceof test and is skipped.
            if (financingDays instanceof TransferObject) {
                financingDays.validate();
            }
            if (financingMode instanceof TransferObject) {
                financingMode.validate();
            }
            return true;
        }
        return false;
    }

    @Override
    public void writeFields(MessageWriter out) throws IOException {
        super.writeFields(out);
        int version = out.getProtocolVersion();
        if (version < 29)
            throw new InvalidObjectException(Messages.format("Unable to serialize/deserialize this class for protocol version ", version));
        out.writeMessage(financingDays);
        // Mirrors readFields: list first, mode only from version 34, so both sides see the same
        // sequence.
        if(version >= 34) out.writeMessage(financingMode);
    }

    @Override
    public void applyDiff(BaseTransferObject object) {
        InstrumentDailyFinancingTO diff = (InstrumentDailyFinancingTO) object;
        // Each field is handed to mergeChanged with the diff's value as the first argument and the
        // current value as the second.
        financingDays = (ListTO) TradingUtils.mergeChanged(diff.financingDays, financingDays);
        financingMode = (FinancingModeEnum) TradingUtils.mergeChanged(diff.financingMode, financingMode);
    }

    @Override
    public String toString() {
        return StringBuilders.create("InstrumentDailyFinancingTO(super=").append(super.toString()).append(", financingDays=").append(financingDays)
                .append(", financingMode=").append(financingMode).append(")").toString();
    }

    @Override
    public void subtractInto(TransferObject base, TransferObject target) {
        super.subtractInto(base, target);
        InstrumentDailyFinancingTO diff = (InstrumentDailyFinancingTO) target;
        InstrumentDailyFinancingTO previous = (InstrumentDailyFinancingTO) base;
        // Without a base the target receives the current references unchanged, so the diff carries
        // the complete state.
        diff.financingDays = previous != null ? (ListTO) TradingUtils.getChangeBetween(previous.financingDays, financingDays) : financingDays;
        diff.financingMode = previous != null ? (FinancingModeEnum) TradingUtils.getChangeBetween(previous.financingMode, financingMode) : financingMode;
    }

}
