/*
 * Wraps a list of instruments for transfer. The list starts as the shared empty list and is read
 * and written as one nested message after the base fields. It is validated after the base class
 * when it is a TransferObject. copy, subtractInto and applyDiff handle it as a single nested value
 * through TradingUtils.
 */
package com.fenvetro.mobile.dxplatform.api.instrument;

import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.ListTextAppender;
import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class InstrumentsResponseTO extends BaseTransferObject {
    public ListTO<InstrumentTO> instruments;
    
    public InstrumentsResponseTO() {
        // Uses the shared ListTO.EMPTY with an unchecked cast, so a new response holds an empty
        // list rather than a null one.
        this.instruments = (ListTO<InstrumentTO>)ListTO.EMPTY;
    }
    
    static {
        // Calls validate on a default instance while the class loads, reaching the empty list
        // through the override.
        new InstrumentsResponseTO().validate();
    }
    
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof InstrumentsResponseTO)) {
            return false;
        }
        final InstrumentsResponseTO other = (InstrumentsResponseTO)o;
        Objects.requireNonNull(other);
        if (!super.equals(o)) {
            return false;
        }
        final Object this$instruments = this.instruments;
        final Object other$instruments = other.instruments;
        // Two null lists count as equal; otherwise the lists' own equals decides.
        if (this$instruments == null) {
            if (other$instruments == null) {
                return true;
            }
        }
        else if (this$instruments.equals(other$instruments)) {
            return true;
        }
        return false;
    }
    
    @Override
    public void readFields(final TransferInput input) throws IOException {
        super.readFields(input);
        this.instruments = (ListTO<InstrumentTO>)input.readObject();
    }
    
    @Override
    public int hashCode() {
        int result = 1;
        result = result * 59 + ((this.validated ? 1 : 0));
        // With validated true and a null list the result is (1*59+1)*59+0 = 3540.
        result = result * 59 + ((this.instruments == null) ? 0 : this.instruments.hashCode());
        return result;
    }
    
    @Override
    public TransferObject copy(final TransferObject to) {
        // If checkState throws, no result instance is created.
        checkState();
        final InstrumentsResponseTO result = new InstrumentsResponseTO();
        this.subtractInto(to, result);
        return result;
    }
    
    @Override
    public boolean validate() {
        if (super.validate()) {
            if (this.instruments instanceof TransferObject) {
                this.instruments.validate();
            }
            return true;
        }
        return false;
    }
    
    @Override
    public void writeFields(final MessageWriter output) throws IOException {
        super.writeFields(output);
        output.writeMessage(this.instruments);
    }
    
    @Override
    public void applyDiff(final BaseTransferObject newData) {
        final InstrumentsResponseTO source = (InstrumentsResponseTO)newData;
        // The incoming list is passed first to mergeChanged, and the result is cast back to the
        // instrument list type without any check on its elements.
        this.instruments = (ListTO<InstrumentTO>)TradingUtils.mergeChanged(source.instruments, this.instruments);
    }
    
    @Override
    public String toString() {
        return ListTextAppender.appendList(StringBuilders.create("InstrumentsResponseTO(super=").append(super.toString()).append(", instruments="), this.instruments, ")");
    }
    
    @Override
    public void subtractInto(final TransferObject base, final TransferObject result) {
        super.subtractInto(base, result);
        final InstrumentsResponseTO realResult = (InstrumentsResponseTO)result;
        final InstrumentsResponseTO transferObject = (InstrumentsResponseTO)base;
        // A null base keeps the current list reference in the result; otherwise the result holds
        // what getChangeBetween returns for the base list and this one.
        realResult.instruments = ((transferObject != null) ? ((ListTO<InstrumentTO>)TradingUtils.getChangeBetween(transferObject.instruments, this.instruments)) : this.instruments);
    }
}
