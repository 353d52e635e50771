/*
 * Carries a single path string as a transfer object. readFields and writeFields move the path
 * after the base class's fields, and equals and hashCode compare it. copy, subtractInto and
 * applyDiff build or merge per-field deltas through TradingUtils helpers. copy must pass
 * checkState before it hands a fresh instance to subtractInto.
 */
package com.fenvetro.mobile.dxplatform.api.instrument;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.TransferObject;

public class InstrumentTreeRequestTO extends BaseTransferObject {
    /**
     * Starts as an empty string, but equals and hashCode still accept a null path as a value.
     */
    public String path = "";

    static {
        // Runs validate on a default instance while the class initialises, so an exception there
        // fails class loading with ExceptionInInitializerError.
        new InstrumentTreeRequestTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof InstrumentTreeRequestTO)) return false;
        final InstrumentTreeRequestTO other = (InstrumentTreeRequestTO) o;
        Objects.requireNonNull(other);
        if (!super.equals(o)) return false;
        final Object this$path = this.path;
        final Object other$path = other.path;
        if (this$path == null ? other$path != null : !this$path.equals(other$path)) return false;
        return true;
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        // Must stay in step with writeFields, where the path is also the only field written after
        // the base fields.
        this.path = input.readString();
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        // Mixes in the validated flag before the path; with validated true and a null path the
        // result is (1*59+1)*59+0 = 3540.
        result = result * PRIME + (validated ? 1 : 0);
        result = result * PRIME + (this.path == null ? 0 : this.path.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject to) {
        checkState();
        InstrumentTreeRequestTO result = new InstrumentTreeRequestTO();
        // Passing the caller's object as base makes the copy hold only what differs from it; a
        // null base copies the path as it is.
        subtractInto(to, result);
        return result;
    }

    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        output.writeString(this.path);
    }

    @Override
    public void applyDiff(BaseTransferObject newData) {
        final InstrumentTreeRequestTO source = (InstrumentTreeRequestTO) newData;
        this.path = TradingUtils.firstNonNull(source.path, this.path);
    }

    @Override
    public String toString() {
        return StringUtils.concat(StringBuilders.create("InstrumentTreeRequestTO(super=").append(super.toString())
                .append(", path="), this.path, ")");
    }

    @Override
    public void subtractInto(TransferObject base, TransferObject result) {
        super.subtractInto(base, result);
        final InstrumentTreeRequestTO realResult = (InstrumentTreeRequestTO) result;
        final InstrumentTreeRequestTO transferObject = (InstrumentTreeRequestTO) base;
        realResult.path = transferObject != null ? TradingUtils.getIfChanged(transferObject.path, this.path) : this.path;
    }

}
