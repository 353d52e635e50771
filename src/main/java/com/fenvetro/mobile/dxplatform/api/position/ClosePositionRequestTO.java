/*
 * Carries a request to close one position, named by an account key, a symbol and two position
 * codes, as a transfer object that can be written to and read from a message stream and expressed
 * as a diff against an earlier copy. writeFields and readFields use a fixed order that differs
 * from the declaration order, so they must be changed together. copy builds an empty instance and
 * lets subtractInto fill it with what changed relative to a base, and applyDiff folds such a diff
 * back into a receiver, with both methods handling the same four fields.
 */
package com.fenvetro.mobile.dxplatform.api.position;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.MessageWriter;
import app.core.StringBuilders;
import app.core.StringUtils;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class ClosePositionRequestTO extends BaseTransferObject {
    // static constructors
    static {
        // Runs validate once on a throwaway default instance when the class is first loaded,
        // before callers build their own instances.
        new ClosePositionRequestTO().validate();
    }

    // fields
    public AccountKeyTO accountKey = AccountKeyTO.DEFAULT;
    /**
     * Fields start at non-null defaults (empty strings and AccountKeyTO.DEFAULT), so an instance
     * from the no-argument constructor holds no nulls; readFields, applyDiff and subtractInto
     * assign whatever their sources give.
     */
    public String symbol = "";
    public String positionCode = "";
    public String targetPositionCode = "";

    // public constructors
    public ClosePositionRequestTO(AccountKeyTO accountKey, String symbol, String positionCode, String targetPositionCode) {
        // Any null argument throws NullPointerException with this message, so this constructor
        // never yields an instance holding a null field.
        Objects.requireNonNull(accountKey, "Cannot set null value to transfer object field");
        this.accountKey = accountKey;
        Objects.requireNonNull(symbol, "Cannot set null value to transfer object field");
        this.symbol = symbol;
        Objects.requireNonNull(positionCode, "Cannot set null value to transfer object field");
        this.positionCode = positionCode;
        Objects.requireNonNull(targetPositionCode, "Cannot set null value to transfer object field");
        this.targetPositionCode = targetPositionCode;
    }

    /**
     * Leaves every field at its default; the static block and copy use it, and copy hands it to
     * subtractInto as the empty target.
     */
    public ClosePositionRequestTO() {
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ClosePositionRequestTO)) return false;
        final ClosePositionRequestTO other = (ClosePositionRequestTO) o;
        // Base-class state is compared before the four fields; each field check treats two nulls
        // as equal and a null against a non-null as different.
        if (!super.equals(o)) return false;
        final Object this$accountKey = this.accountKey;
        final Object other$accountKey = other.accountKey;
        if (this$accountKey == null ? other$accountKey != null : !this$accountKey.equals(other$accountKey))
            return false;
        final Object this$symbol = this.symbol;
        final Object other$symbol = other.symbol;
        if (this$symbol == null ? other$symbol != null : !this$symbol.equals(other$symbol)) return false;
        final Object this$positionCode = this.positionCode;
        final Object other$positionCode = other.positionCode;
        if (this$positionCode == null ? other$positionCode != null : !this$positionCode.equals(other$positionCode))
            return false;
        final Object this$targetPositionCode = this.targetPositionCode;
        final Object other$targetPositionCode = other.targetPositionCode;
        if (this$targetPositionCode == null ? other$targetPositionCode != null : !this$targetPositionCode.equals(other$targetPositionCode))
            return false;
        return true;
    }

    @Override
    public void readFields(TransferInput input) throws IOException {
        super.readFields(input);
        // Reads in the exact order writeFields writes: accountKey, positionCode, symbol,
        // targetPositionCode. The cast throws ClassCastException if the stream holds another
        // object type.
        this.accountKey = (AccountKeyTO) input.readObject();
        this.positionCode = input.readString();
        this.symbol = input.readString();
        this.targetPositionCode = input.readString();
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        // Starts at 59, plus one when validated is set, then folds each field in as result * 59 +
        // hash, with null counting 0; validated false and all four field hashes 0 gives 59^5 =
        // 714924299, which still fits in an int.
        int result = PRIME + (this.validated ? 1 : 0);
        final Object $accountKey = this.accountKey;
        result = result * PRIME + ($accountKey == null ? 0 : $accountKey.hashCode());
        final Object $symbol = this.symbol;
        result = result * PRIME + ($symbol == null ? 0 : $symbol.hashCode());
        final Object $positionCode = this.positionCode;
        result = result * PRIME + ($positionCode == null ? 0 : $positionCode.hashCode());
        final Object $targetPositionCode = this.targetPositionCode;
        result = result * PRIME + ($targetPositionCode == null ? 0 : $targetPositionCode.hashCode());
        return result;
    }

    @Override
    public TransferObject copy(TransferObject base) {
        // checkState runs before anything is built; the result holds only what subtractInto
        // records against base, or every field's current value when base is null.
        checkState();
        ClosePositionRequestTO changes = new ClosePositionRequestTO();
        subtractInto(base, changes);
        return changes;
    }

    @Override
    public boolean validate() {
        if(super.validate()) {
            // The nested account key is validated only when base validation passes; instanceof is
            // false for null, so a null key is skipped instead of throwing.
            if(this.accountKey instanceof TransferObject) this.accountKey.validate();
            return true;
        }
        else return false;
    }
    @Override
    public void writeFields(MessageWriter output) throws IOException {
        super.writeFields(output);
        // Write order must mirror readFields exactly; a new field has to go into the same position
        // in both methods.
        output.writeMessage(this.accountKey);
        output.writeString(this.positionCode);
        output.writeString(this.symbol);
        output.writeString(this.targetPositionCode);
    }
    @Override
    public void applyDiff(BaseTransferObject message) {
        ClosePositionRequestTO other = (ClosePositionRequestTO) message;
        // For every field the diff's value is passed first and the current value second, while
        // subtractInto passes the base value first and the current value second.
        this.accountKey = (AccountKeyTO) TradingUtils.mergeChanged(other.accountKey, this.accountKey);
        this.positionCode = TradingUtils.firstNonNull(other.positionCode,this.positionCode);
        this.symbol = TradingUtils.firstNonNull(other.symbol,this.symbol);
        this.targetPositionCode = TradingUtils.firstNonNull(other.targetPositionCode,this.targetPositionCode);
    }

    @Override
    public String toString() {
        // Builds the text up to the last label with the builder, then passes the final value and
        // the closing parenthesis to StringUtils.concat.
        return StringUtils.concat(StringBuilders.create("ClosePositionRequestTO(super=").append(super.toString()).append(", accountKey=").append(this.accountKey).append(", symbol=").append(this.symbol).append(", positionCode=").append(this.positionCode).append(", targetPositionCode="), this.targetPositionCode, ")");
    }
    @Override
    public void subtractInto(TransferObject base, TransferObject diff) {
        // With a null base each diff field is set to this object's own value, making the diff a
        // full copy; otherwise strings go through getIfChanged and the account key through
        // getChangeBetween, each given the base value first. The casts throw ClassCastException if
        // base or diff is another type.
        super.subtractInto(base, diff);
        ClosePositionRequestTO diffObject = (ClosePositionRequestTO) diff;
        ClosePositionRequestTO baseObject = (ClosePositionRequestTO) base;
        diffObject.accountKey = baseObject != null ? (AccountKeyTO) TradingUtils.getChangeBetween(baseObject.accountKey, this.accountKey) : this.accountKey;
        diffObject.positionCode = baseObject != null ? TradingUtils.getIfChanged(baseObject.positionCode, this.positionCode) : this.positionCode;
        diffObject.symbol = baseObject != null ? TradingUtils.getIfChanged(baseObject.symbol, this.symbol) : this.symbol;
        diffObject.targetPositionCode = baseObject != null ? TradingUtils.getIfChanged(baseObject.targetPositionCode, this.targetPositionCode) : this.targetPositionCode;
    }
}
