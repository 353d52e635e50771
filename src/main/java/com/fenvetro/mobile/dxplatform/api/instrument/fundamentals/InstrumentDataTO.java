/*
 * Holds an instrument's fundamentals as a ListValuesMapTO keyed by InstrumentPropertyEnum with
 * InstrumentDataValueTO values, plus a list of currencies. On the wire currencies come before
 * data, the reverse of declaration order, and writeFields and readFields must keep that order in
 * step. validate, subtractInto and applyDiff handle the two fields in that same order, passing the
 * diff work to TradingUtils.
 */
package com.fenvetro.mobile.dxplatform.api.instrument.fundamentals;

import com.fenvetro.mobile.dxplatform.api.util.CurrencyTO;
import com.fenvetro.mobile.dxplatform.api.util.ListValuesMapTO;
import com.fenvetro.pipestone.api.util.ListTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.TransferObject;
import app.core.StringBuilders;
import app.core.ListTextAppender;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.TradingUtils;

/**
 * Instrument data.
 */
public class InstrumentDataTO extends BaseTransferObject {

    /**
     * Both fields start as shared empty constants cast to the generic type, not null.
     */
    public ListValuesMapTO<InstrumentPropertyEnum, InstrumentDataValueTO> data = (ListValuesMapTO)ListValuesMapTO.EMPTY;
    public ListTO<CurrencyTO> currencies = (ListTO<CurrencyTO>)ListTO.EMPTY;

    /**
     * Shared default, also the initial value of FundamentalsDataResponseTO.data; validated once at
     * class load.
     */
    public static final InstrumentDataTO defaultInstance = new InstrumentDataTO();
    static {
        defaultInstance.validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof InstrumentDataTO)) {
            return false;
        }
        InstrumentDataTO other = (InstrumentDataTO) o;
        if (!super.equals(o)) {
            return false;
        }
        if (data == null ? other.data != null : !data.equals(other.data)) {
            return false;
        }
        if (currencies == null ? other.currencies != null : !currencies.equals(other.currencies)) {
            return false;
        }
        return true;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // Currencies first, then data; swapping these lines would cast each object to the wrong
        // type.
        this.currencies = (ListTO<CurrencyTO>)in.readObject();
        this.data = (ListValuesMapTO<InstrumentPropertyEnum, InstrumentDataValueTO>)in.readObject();
    }

    @Override
    public int hashCode() {
        int result = (validated ? 1 : 0) + 59;
        result = result * 59 + (data == null ? 0 : data.hashCode());
        // Data is mixed in before currencies, so with both null and validated false the result is
        // 59*59*59 = 205379.
        return result * 59 + (currencies != null ? currencies.hashCode() : 0);
    }

    @Override
    public TransferObject copy(TransferObject base) {
        checkState();
        InstrumentDataTO diff = new InstrumentDataTO();
        subtractInto(base, diff);
        return diff;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            if (currencies instanceof TransferObject) {
                currencies.validate();
            }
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
        out.writeMessage(currencies);
        out.writeMessage(data);
    }

    @Override
    public void applyDiff(BaseTransferObject object) {
        InstrumentDataTO diff = (InstrumentDataTO) object;
        currencies = (ListTO) TradingUtils.mergeChanged(diff.currencies, currencies);
        data = (ListValuesMapTO) TradingUtils.mergeChanged(diff.data, data);
    }

    @Override
    public String toString() {
        // ListTextAppender renders the currencies list and appends the closing parenthesis after
        // it.
        return ListTextAppender.appendList(StringBuilders.create("InstrumentDataTO(super=").append(super.toString()).append(", data=").append(data)
                .append(", currencies="), currencies, ")");
    }

    @Override
    public void subtractInto(TransferObject base, TransferObject target) {
        super.subtractInto(base, target);
        InstrumentDataTO diff = (InstrumentDataTO) target;
        InstrumentDataTO previous = (InstrumentDataTO) base;
        diff.currencies = previous != null ? (ListTO) TradingUtils.getChangeBetween(previous.currencies, currencies) : currencies;
        // With a null base both current references go into the diff unchanged.
        diff.data = previous != null ? (ListValuesMapTO) TradingUtils.getChangeBetween(previous.data, data) : data;
    }

}
