/*
 * Bundles the order editor's settings into a transfer object with a validated shared DEFAULT:
 * symbol, account key, time in force with its expiration timestamp, and extra risk parameters. The
 * account key, risk parameters and expiration travel as nested messages, while expireAt and symbol
 * are written as primitives. All fields are written in alphabetical field order, and readFields
 * repeats that order exactly. subtractInto and applyDiff are inverse steps: nested values are
 * diffed and merged through TradingUtils, and expireAt is diffed by plain subtraction and restored
 * by addition. setAccountKey is the only setter and refuses null.
 */
package com.fenvetro.mobile.dxplatform.api.editor;

import com.fenvetro.mobile.dxplatform.api.account.AccountKeyTO;
import com.fenvetro.mobile.dxplatform.api.order.OrderExpirationEnum;
import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.TransferObject;
import app.core.StringBuilders;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.TradingUtils;

/**
 * Order editor parameters
 */
public class OrderEditorParametersTO extends BaseTransferObject {

    /**
     * Shared default instance, validated once in the static block below and used as the starting
     * parameters value by OrderEditorRequest.
     */
    public static final OrderEditorParametersTO DEFAULT = new OrderEditorParametersTO();

    static {
        DEFAULT.validate();
    }

    /**
     * Instrument symbol
     */
    public String symbol = "";

    /**
     * Account key
     */
    public AccountKeyTO accountKey = AccountKeyTO.DEFAULT;

    /**
     * Time in force
     * @see #expireAt
     */
    public OrderExpirationEnum expiration = OrderExpirationEnum.UNDEFINED;

    /**
     * Expiration timestamp
     * @see #expiration
     */
    public long expireAt;

    /**
     * Additional risk order parameters
     */
    public RiskyOrderAdditionalParametersTO additionalParameters =
            RiskyOrderAdditionalParametersTO.DEFAULT;

    @Override public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof OrderEditorParametersTO)) return false;
        final OrderEditorParametersTO other = (OrderEditorParametersTO) o;
        // Base state is compared first, then each field in declaration order; expireAt is compared
        // by value and the rest by null-safe equals.
        if (!super.equals(o)) return false;
        final Object this$symbol = this.symbol;
        final Object other$symbol = other.symbol;
        if (this$symbol == null ?
            other$symbol != null :
            !this$symbol.equals(other$symbol))
            return false;
        final Object this$accountKey = this.accountKey;
        final Object other$accountKey = other.accountKey;
        if (this$accountKey == null ?
            other$accountKey != null :
            !this$accountKey.equals(other$accountKey))
            return false;
        final Object this$expiration = this.expiration;
        final Object other$expiration = other.expiration;
        if (this$expiration == null ?
            other$expiration != null :
            !this$expiration.equals(other$expiration))
            return false;
        if (this.expireAt != other.expireAt) return false;
        final Object this$additionalParameters = this.additionalParameters;
        final Object other$additionalParameters = other.additionalParameters;
        if (this$additionalParameters == null ?
            other$additionalParameters != null :
            !this$additionalParameters.equals(other$additionalParameters))
            return false;
        return true;
    }

    @Override public void readFields(final TransferInput in) throws IOException {
        super.readFields(in);
        this.accountKey = (AccountKeyTO) in.readObject();
        this.additionalParameters = (RiskyOrderAdditionalParametersTO) in.readObject();
        // The casts assume the writer sent objects of these types at these positions; any mismatch
        // fails with ClassCastException.
        this.expiration = (OrderExpirationEnum) in.readObject();
        this.expireAt = in.readLong();
        this.symbol = in.readString();
    }

    @Override public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (this.validated ? 1 : 0);
        final Object $symbol = this.symbol;
        result = result * PRIME + ($symbol == null ? 0 : $symbol.hashCode());
        final Object $accountKey = this.accountKey;
        result = result * PRIME + ($accountKey == null ? 0 : $accountKey.hashCode());
        final BaseEnum $expiration = this.expiration;
        // The expiration contributes its ordinal instead of its hashCode, so this part of the hash
        // depends only on the code.
        result = result * PRIME + ($expiration == null ? 0 : $expiration.ordinal);
        // Folds the 64-bit timestamp into an int by XOR of its high and low halves. For example,
        // 2^32 + 5 gives 1 ^ 5 = 4.
        result =
                result * PRIME + (int) (this.expireAt ^ (this.expireAt >>> 32));
        final Object $additionalParameters = this.additionalParameters;
        result = result * PRIME + ($additionalParameters == null ? 0 : $additionalParameters.hashCode());
        return result;
    }

    @Override public TransferObject copy(TransferObject delta) {
        checkState();
        OrderEditorParametersTO copy = new OrderEditorParametersTO();
        subtractInto(delta, copy);
        return copy;
    }

    @Override public boolean validate() {
        if (super.validate()) {
            // Nested values are validated only after the base validation succeeds, and each only
            // when it is itself a TransferObject. A false from super returns false without
            // touching any of them.
            if (accountKey instanceof TransferObject)
                ((TransferObject) accountKey).validate();
            if (additionalParameters instanceof TransferObject)
                ((TransferObject) additionalParameters).validate();
            if (expiration instanceof TransferObject)
                ((TransferObject) expiration).validate();
            return true;
        }
        return false;
    }

    @Override public void writeFields(final MessageWriter out) throws IOException {
        super.writeFields(out);
        out.writeMessage(this.accountKey);
        out.writeMessage(this.additionalParameters);
        out.writeMessage(this.expiration);
        out.writeLong(this.expireAt);
        out.writeString(this.symbol);
    }

    @Override public void applyDiff(final BaseTransferObject object) {
        final OrderEditorParametersTO d = (OrderEditorParametersTO) object;
        this.accountKey = (AccountKeyTO) TradingUtils.mergeChanged(d.accountKey, this.accountKey);
        this.additionalParameters = (RiskyOrderAdditionalParametersTO) TradingUtils.mergeChanged(
                d.additionalParameters, this.additionalParameters);
        this.expiration = (OrderExpirationEnum) TradingUtils.mergeChanged(d.expiration, this.expiration);
        // The timestamp is restored by addition: a base of 1000 plus a diff of 600 gives 1600,
        // matching the subtraction in subtractInto.
        this.expireAt += d.expireAt;
        this.symbol = TradingUtils.firstNonNull(d.symbol, this.symbol);
    }

    @Override public String toString() {
        return StringBuilders.create("OrderEditorParametersTO(super=").append(super.toString())
                .append(", symbol=")
                .append(this.symbol)
                .append(", accountKey=")
                .append(this.accountKey)
                .append(", expiration=")
                .append(this.expiration)
                .append(", expireAt=")
                .append(this.expireAt)
                .append(", additionalParameters=")
                .append(this.additionalParameters).append(")").toString();
    }

    @Override public void subtractInto(TransferObject delta, TransferObject result) {
        super.subtractInto(delta, result);
        final OrderEditorParametersTO dResult = (OrderEditorParametersTO) result;
        final OrderEditorParametersTO dDelta = (OrderEditorParametersTO) delta;
        // With a null delta each field is copied unchanged, which makes copy(null) a full copy.
        // Otherwise nested objects are diffed with getChangeBetween and the symbol with
        // getIfChanged.
        dResult.accountKey = dDelta != null ?
                (AccountKeyTO) TradingUtils.getChangeBetween(dDelta.accountKey, this.accountKey) :
                this.accountKey;
        dResult.additionalParameters = dDelta != null ?
                (RiskyOrderAdditionalParametersTO) TradingUtils.getChangeBetween(dDelta.additionalParameters,
                        this.additionalParameters) :
                this.additionalParameters;
        dResult.expiration = dDelta != null ?
                (OrderExpirationEnum) TradingUtils.getChangeBetween(dDelta.expiration, this.expiration) :
                this.expiration;
        // The diff is this value minus the delta's value: 1600 against a delta of 1000 stores 600,
        // and applyDiff adds it back. With a null delta the full value is kept.
        dResult.expireAt =
                dDelta != null ? this.expireAt - dDelta.expireAt : this.expireAt;
        dResult.symbol = dDelta != null ?
                TradingUtils.getIfChanged(dDelta.symbol, this.symbol) :
                this.symbol;
    }

    public void setAccountKey(AccountKeyTO accountKey) {
        // checkMutable runs before anything changes. requireNonNull throws NullPointerException
        // with the given message on null and leaves the field as it was.
        checkMutable();
        this.accountKey = Objects.requireNonNull(accountKey, "Cannot set null value to transfer object field");
    }
}
