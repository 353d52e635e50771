/*
 * Account identity made of a numeric id, a code and a platform type, serialized in the order code,
 * id, platform type. applyDiff and subtractInto treat the id as an additive difference and handle
 * the other two fields through TradingUtils helpers. DEFAULT is one shared instance that is
 * validated at class load.
 */
package com.fenvetro.mobile.dxplatform.api.account;

import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;
import java.util.Objects;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

/**
 * Unique account key.
 */
public class AccountKeyTO extends BaseTransferObject {
    /**
     * Default value.
     */
    public final static AccountKeyTO DEFAULT = new AccountKeyTO();

    /**
     * Account ID.
     */
    public int accountId;

    /**
     * Account code.
     */
    public String code = "";

    /**
     * Platform type.
     */
    public PlatformTypeEnum platformType;

    /**
     * Empty account key.
     */
    public AccountKeyTO() {
        // Starts with the UNKNOWN platform type rather than null; accountId stays 0 and code stays
        // empty.
        platformType = PlatformTypeEnum.UNKNOWN;
    }

    /**
     * The platform type is always UNKNOWN here; a null code makes requireNonNull throw
     * NullPointerException, so the object is never built.
     */
    public AccountKeyTO(int accountId, String code) {
        PlatformTypeEnum platformType = PlatformTypeEnum.UNKNOWN;
        this.platformType = platformType;
        this.accountId = accountId;
        Objects.requireNonNull(code, "Cannot set null value to transfer object field");
        this.code = code;
        Objects.requireNonNull(platformType, "Cannot set null value to transfer object field");
        this.platformType = platformType;
    }

    @Override
    public void readFields(TransferInput in) throws IOException {
        super.readFields(in);
        // The read order (code, then id, then platform type) must match writeFields exactly, or
        // the fields are misread.
        code = in.readString();
        accountId = in.readInt();
        platformType = (PlatformTypeEnum) in.readObject();
    }

    @Override
    public void writeFields(MessageWriter msg) throws IOException {
        super.writeFields(msg);
        msg.writeString(code);
        msg.writeInt(accountId);
        msg.writeMessage(platformType);
    }


    @Override
    public void applyDiff(BaseTransferObject b) {
        AccountKeyTO updated = (AccountKeyTO) b;
        code = TradingUtils.firstNonNull(updated.code, this.code);
        // The id is summed, not replaced: a current id of 10 with an incoming delta of 5 becomes
        // 15.
        accountId += updated.accountId;
        platformType = (PlatformTypeEnum) TradingUtils.mergeChanged(updated.platformType, this.platformType);
    }


    @Override
    public void subtractInto(TransferObject changes, TransferObject delta) {
        super.subtractInto(changes, delta);
        AccountKeyTO d2 = (AccountKeyTO) delta;
        AccountKeyTO c2 = (AccountKeyTO) changes;
        // A null baseline copies the code whole; otherwise the result of TradingUtils.getIfChanged
        // on the baseline and current code is stored.
        d2.code = (c2 != null) ? TradingUtils.getIfChanged(c2.code, this.code) : this.code;
        // The id delta is the plain difference, so a current id of 15 against a baseline of 10
        // gives 5, which applyDiff adds back to 10 to get 15; int arithmetic wraps on overflow.
        d2.accountId = (c2 != null) ? (accountId - c2.accountId) : accountId;
        d2.platformType = (c2 != null) ? (PlatformTypeEnum) TradingUtils.getChangeBetween(c2.platformType, this.platformType) : this.platformType;
    }

    @Override
    public TransferObject copy(TransferObject b) {
        checkState();
        AccountKeyTO d = new AccountKeyTO();
        subtractInto(b, d);
        return d;
    }


    @Override
    public String toString() {
        return "AccountKeyTO(super=" + super.toString() + ", id=" + this.accountId + ", code=" + this.code + ", platformType=" + this.platformType + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof AccountKeyTO)) return false;
        final AccountKeyTO other = (AccountKeyTO) o;
        if (!super.equals(o)) return false;
        if (this.accountId != other.accountId) return false;
        final Object this$code = this.code;
        final Object other$code = other.code;
        if (this$code == null ? other$code != null : !this$code.equals(other$code)) return false;
        final Object this$platformType = this.platformType;
        final Object other$platformType = other.platformType;
        if (this$platformType == null ? other$platformType != null : !this$platformType.equals(other$platformType)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + (validated ? 1 : 0);
        result = result * PRIME + this.accountId;
        final Object $code = this.code;
        result = result * PRIME + ($code == null ? 0 : $code.hashCode());
        final BaseEnum $platformType = this.platformType;
        // The platform type contributes its ordinal rather than its hashCode, and 0 when null.
        result = result * PRIME + ($platformType == null ? 0 : $platformType.ordinal);
        return result;
    }

    static {
        // Validates the shared DEFAULT once, when the class loads; this same instance is the
        // initial accountKey of AccountChangeRequestTO.
        DEFAULT.validate();
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            if (this.platformType instanceof TransferObject) this.platformType.validate();
            return true;
        }
        return false;
    }
}
