/*
 * Carries an instrument search request: a substring, a search type enum and a third string field
 * named dummy. Serialisation writes and reads the fields after the base fields in the order dummy,
 * searchType, substring, which differs from both declaration and toString order. Delta handling
 * uses getIfChanged and firstNonNull for the two strings. The enum is treated as a nested object
 * through getChangeBetween and mergeChanged.
 */
package com.fenvetro.mobile.dxplatform.api.instrument;

import com.fenvetro.mobile.dxplatform.api.position.InstrumentsSearchTypeEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class InstrumentsRequestTO extends BaseTransferObject {
    public String substring = "";
    /**
     * Defaults to NAME_DESCRIPTION, so a request built without setting the type still carries a
     * non-null enum.
     */
    public InstrumentsSearchTypeEnum searchType = InstrumentsSearchTypeEnum.NAME_DESCRIPTION;
    public String dummy = "";

    static {
        // Validates a default instance during class initialisation, which also passes the default
        // searchType through the overridden validate.
        new InstrumentsRequestTO().validate();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof InstrumentsRequestTO)) return false;
        final InstrumentsRequestTO other = (InstrumentsRequestTO) o;
        Objects.requireNonNull(other);
        if (!super.equals(o)) return false;
        final Object this$substring = this.substring;
        final Object other$substring = other.substring;
        if (this$substring == null ? other$substring != null : !this$substring.equals(other$substring)) return false;
        final Object this$searchType = this.searchType;
        final Object other$searchType = other.searchType;
        if (this$searchType == null ? other$searchType != null : !this$searchType.equals(other$searchType))
            return false;
        final Object this$dummy = this.dummy;
        final Object other$dummy = other.dummy;
        if (this$dummy == null ? other$dummy != null : !this$dummy.equals(other$dummy)) return false;
        return true;
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        // The order dummy, searchType, substring must mirror writeFields exactly; reordering
        // either side shifts every later field in the stream.
        this.dummy = input.readString();
        this.searchType = (InstrumentsSearchTypeEnum) input.readObject();
        this.substring = input.readString();
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        result = result * PRIME + (validated ? 1 : 0);
        result = result * PRIME + (this.substring == null ? 0 : this.substring.hashCode());
        // Uses the enum's ordinal field rather than its hashCode; with validated false and all
        // three fields null the result is 59*59*59*59 = 12117361.
        result = result * PRIME + (this.searchType == null ? 0 : this.searchType.ordinal);
        result = result * PRIME + (this.dummy == null ? 0 : this.dummy.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject to) {
        checkState();
        InstrumentsRequestTO result = new InstrumentsRequestTO();
        subtractInto(to, result);
        return result;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // searchType is validated only when it is a TransferObject instance, which a null
            // value never is.
            if (this.searchType instanceof TransferObject)
                this.searchType.validate();
            return true;
        }
        return false;
    }

    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        output.writeString(this.dummy);
        output.writeMessage(this.searchType);
        output.writeString(this.substring);
    }

    @Override
    public void applyDiff(BaseTransferObject newData) {
        final InstrumentsRequestTO source = (InstrumentsRequestTO) newData;
        // Strings are merged with firstNonNull and the enum with mergeChanged, with the incoming
        // value always passed first.
        this.dummy = TradingUtils.firstNonNull(source.dummy, this.dummy);
        this.searchType = (InstrumentsSearchTypeEnum) TradingUtils.mergeChanged(source.searchType, this.searchType);
        this.substring = TradingUtils.firstNonNull(source.substring, this.substring);
    }

    @Override
    public String toString() {
        return StringUtils.concat(StringBuilders.create("InstrumentsRequestTO(super=").append(super.toString())
                .append(", substring=").append(this.substring)
                .append(", searchType=").append(this.searchType)
                .append(", dummy="), this.dummy, ")");
    }

    @Override
    public void subtractInto(TransferObject base, TransferObject result) {
        super.subtractInto(base, result);
        final InstrumentsRequestTO realResult = (InstrumentsRequestTO) result;
        final InstrumentsRequestTO transferObject = (InstrumentsRequestTO) base;
        // A null base copies all three fields directly; otherwise the strings go through
        // getIfChanged and searchType through getChangeBetween, each given the base value first
        // and then the current one.
        realResult.dummy = transferObject != null ? TradingUtils.getIfChanged(transferObject.dummy, this.dummy) : this.dummy;
        realResult.searchType = transferObject != null ? (InstrumentsSearchTypeEnum) TradingUtils.getChangeBetween(transferObject.searchType, this.searchType) : this.searchType;
        realResult.substring = (transferObject != null ? TradingUtils.getIfChanged(transferObject.substring, this.substring) : this.substring);
    }

}
