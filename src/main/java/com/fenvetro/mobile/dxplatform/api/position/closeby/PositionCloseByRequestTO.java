/*
 * Describes a close-by request made of an account key, a symbol and a position code, each starting
 * from a non-null default. There is no protocol-version check, so readFields and writeFields
 * always exchange all three fields after the base-class data, in the order key, position code,
 * symbol. equals, hashCode and toString use a different order (key, symbol, position code), but
 * that order has no effect on the wire. copy fills a fresh instance through subtractInto, which
 * keeps either full values or only changes against a base, and applyDiff merges another request's
 * values into this one.
 */
package com.fenvetro.mobile.dxplatform.api.position.closeby;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class PositionCloseByRequestTO extends BaseTransferObject {

    /**
     * Defaults to the AccountKeyTO.DEFAULT constant, so an instance built with no arguments never
     * holds a null key.
     */
    public AccountKeyTO accountKey = AccountKeyTO.DEFAULT;

    /**
     * Symbol and position code start out non-null, and the three-argument constructor keeps them
     * that way.
     */
    public String symbol = "";

    public String positionCode= "";

    static {
        // Runs the read-only setup on a throwaway instance when the class loads
        (new PositionCloseByRequestTO()).validate();
    }

    public PositionCloseByRequestTO() {
    }

    /**
     * Each argument is checked just before it is assigned; the first null one throws
     * NullPointerException with the shared message, and no instance is returned.
     */
    public PositionCloseByRequestTO(AccountKeyTO accountKey, String symbol, String positionCode) {
        Objects.requireNonNull(accountKey, "Cannot set null value to transfer object field");
        this.accountKey = accountKey;
        Objects.requireNonNull(symbol, "Cannot set null value to transfer object field");
        this.symbol = symbol;
        Objects.requireNonNull(positionCode, "Cannot set null value to transfer object field");
        this.positionCode = positionCode;
    }

    @Override
    public boolean equals(Object o) {
        if(o == this) {
            return true;
        } else if(!(o instanceof PositionCloseByRequestTO)) {
            return false;
        } else {
            PositionCloseByRequestTO other = (PositionCloseByRequestTO)o;
            Objects.requireNonNull(other);
            // Base-class state is compared first; after that each of the three fields must match,
            // with null matching only null.
            if(!super.equals(o)) {
                return false;
            } else {
                AccountKeyTO this$accountKey = this.accountKey;
                AccountKeyTO other$accountKey = other.accountKey;
                if(this$accountKey == null) {
                    if(other$accountKey != null) {
                        return false;
                    }
                } else if(!this$accountKey.equals(other$accountKey)) {
                    return false;
                }

                String this$symbol = this.symbol;
                String other$symbol = other.symbol;
                if(this$symbol == null) {
                    if(other$symbol != null) {
                        return false;
                    }
                } else if(!this$symbol.equals(other$symbol)) {
                    // Strings are compared with String.equals, so the comparison is
                    // case-sensitive.
                    return false;
                }

                String this$positionCode = this.positionCode;
                String other$positionCode = other.positionCode;
                if(this$positionCode == null) {
                    if(other$positionCode != null) {
                        return false;
                    }
                } else if(!this$positionCode.equals(other$positionCode)) {
                    return false;
                }

                return true;
            }
        }
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        // This order (key, position code, symbol) must stay identical to the order in writeFields,
        // or the two strings would land in the wrong fields.
        this.accountKey = (AccountKeyTO)input.readObject();
        this.positionCode = input.readString();
        this.symbol = input.readString();
    }

    @Override
    public int hashCode() {
        // The inherited validated flag is mixed in first. Example: validated false with all three
        // fields null gives 59, then 3481, 205379, and finally 12117361.
        int result = (this.validated ? 1 : 0) + 59;
        result = result * 59 + (this.accountKey == null?0:this.accountKey.hashCode());
        result = result * 59 + (this.symbol == null?0:this.symbol.hashCode());
        result = result * 59 + (this.positionCode == null?0:this.positionCode.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject object) {
        // Passing null makes subtractInto copy all three fields whole; a non-null base keeps only
        // what changed.
        checkState();
        PositionCloseByRequestTO retVal = new PositionCloseByRequestTO();
        this.subtractInto(object, retVal);
        return retVal;
    }

    @Override
    public boolean validate() {
        if(!super.validate()) {
            return false;
        } else {
            // Only the key can take part in nested validation, because the two strings are not
            // transfer objects; the nested result is not used.
            if(this.accountKey instanceof TransferObject) {
                this.accountKey.validate();
            }

            return true;
        }
    }

    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        // Writes the key, then the position code, then the symbol, the same order readFields reads
        // them.
        output.writeMessage(this.accountKey);
        output.writeString(this.positionCode);
        output.writeString(this.symbol);
    }

    @Override
    public void applyDiff(BaseTransferObject object) {
        PositionCloseByRequestTO baseTO = (PositionCloseByRequestTO)object;
        // The key is merged with mergeChanged, while the strings use firstNonNull; in each call
        // the incoming object's value is passed first.
        this.accountKey = (AccountKeyTO)TradingUtils.mergeChanged(baseTO.accountKey, this.accountKey);
        this.positionCode = TradingUtils.firstNonNull(baseTO.positionCode, this.positionCode);
        this.symbol = TradingUtils.firstNonNull(baseTO.symbol, this.symbol);
    }

    @Override
    public String toString() {
        // Prints the fields in the equals order (key, symbol, position code), not the wire order.
        StringBuilder builder = StringBuilders.create("PositionCloseByRequestTO(super=");
        builder.append(super.toString());
        builder.append(", accountKey=");
        builder.append(this.accountKey);
        builder.append(", symbol=");
        builder.append(this.symbol);
        builder.append(", positionCode=");
        builder.append(this.positionCode);
        builder.append(")");
        return builder.toString();
    }

    @Override
    public void subtractInto(TransferObject baseObject, TransferObject targetObject) {
        super.subtractInto(baseObject, targetObject);
        PositionCloseByRequestTO targetTO = (PositionCloseByRequestTO)targetObject;
        PositionCloseByRequestTO baseTO = (PositionCloseByRequestTO)baseObject;
        // With no base every field is copied as it stands; otherwise the key goes through
        // getChangeBetween and the strings through getIfChanged, each given the base value first.
        targetTO.accountKey = baseObject != null?(AccountKeyTO)TradingUtils.getChangeBetween(baseTO.accountKey, this.accountKey):this.accountKey;
        targetTO.positionCode = baseObject != null?TradingUtils.getIfChanged(baseTO.positionCode, this.positionCode):this.positionCode;
        targetTO.symbol = baseObject != null?TradingUtils.getIfChanged(baseTO.symbol, this.symbol):this.symbol;
    }
}
