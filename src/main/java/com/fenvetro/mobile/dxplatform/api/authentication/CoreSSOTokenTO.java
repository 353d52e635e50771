/*
 * Authorization payload made of a single sign-on token string and a long validUntil value, sent in
 * protocol messages and as deltas. writeFields and readFields put the token first and validUntil
 * second, but validUntil only from protocol version 11 on. Below version 7 both methods refuse the
 * class. subtractInto builds a delta against a base object and applyDiff merges such a delta back,
 * with validUntil carried as a numeric difference.
 */
package com.fenvetro.mobile.dxplatform.api.authentication;

import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;
import lombok.NoArgsConstructor;
import lombok.ToString;

@ToString(callSuper = true)
@NoArgsConstructor
public class CoreSSOTokenTO extends AbstractAuthorizationDataTO {
    public String token = "";
    public long validUntil;
    /**
     * Shared instance created at class load. The no-arg constructor does not call validate, so the
     * static block validates this one explicitly.
     */
    public static final CoreSSOTokenTO DEFAULT2 = new CoreSSOTokenTO();

    static {
        DEFAULT2.validate();
    }

    public CoreSSOTokenTO(String token, long validUntil) {
        this.token = token;
        this.validUntil = validUntil;
        validate();
    }

    @Override
    public boolean canEqual(final Object other) {
        return other instanceof CoreSSOTokenTO;
    }

    @Override
    public AbstractAuthorizationDataTO deltaFrom(TransferObject base) {
        checkState();
        CoreSSOTokenTO delta = new CoreSSOTokenTO();
        subtractInto(base, delta);
        return delta;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CoreSSOTokenTO)) {
            return false;
        }
        CoreSSOTokenTO other = (CoreSSOTokenTO) o;
        if (!super.equals(o)) {
            return false;
        }
        if (this.token == null ? other.token != null : !this.token.equals(other.token)) {
            return false;
        }
        return this.validUntil == other.validUntil;
    }

    @Override
    public void readFields(final TransferInput input) throws IOException {
        super.readFields(input);
        int schemeVersion = input.getProtocolVersion();
        // Versions below 7 throw InvalidObjectException after the base fields have already been
        // consumed from the input.
        if (schemeVersion >= 7) {
            this.token = input.readString();
        } else {
            throw new java.io.InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + schemeVersion);
        }
        // For versions 7 to 10, validUntil is not read and keeps whatever value the object already
        // holds, which is 0 on a fresh instance.
        if (schemeVersion >= 11) {
            this.validUntil = input.readLong();
        }
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        result = result * 59 + (this.token == null ? 0 : this.token.hashCode());
        // Folds the 64-bit validUntil into an int by XOR-ing its high and low halves. With
        // validated true, an empty token and validUntil 0, the result is ((60 + 59) * 59 + 0) * 59
        // + 0 = 414239.
        return result * 59 + (int) (this.validUntil >>> 32 ^ this.validUntil);
    }

    @Override
    public void writeFields(final MessageWriter output) throws IOException {
        super.writeFields(output);

        int schemeVersion = output.getProtocolVersion();

        if (schemeVersion >= 7) {
            output.writeString(this.token);
        } else {
            throw new java.io.InvalidObjectException("Unable to serialize/deserialize this class for protocol version " + schemeVersion);
        }
        // Must mirror readFields, with the same version thresholds and the same field order, or
        // the reader would misparse the stream.
        if (schemeVersion >= 11) {
            output.writeLong(this.validUntil);
        }
    }

    @Override
    public void applyDiff(final BaseTransferObject object) {
        CoreSSOTokenTO aCoreSSOTokenTO = (CoreSSOTokenTO) object;
        this.token = TradingUtils.firstNonNull(aCoreSSOTokenTO.token, this.token);
        // Adds the stored difference back: with this at 1000 and a delta holding 500, the result
        // is 1500, undoing what subtractInto computed.
        this.validUntil += aCoreSSOTokenTO.validUntil;
    }
    
    @Override
    public TransferObject copy(TransferObject base) {
        checkState();
        CoreSSOTokenTO delta = new CoreSSOTokenTO();
        subtractInto(base, delta);
        return delta;
    }

    @Override
    public void subtractInto(final TransferObject source, final TransferObject delta) {
        super.subtractInto(source, delta);
        CoreSSOTokenTO aDelta = (CoreSSOTokenTO) delta;
        CoreSSOTokenTO aSource = (CoreSSOTokenTO) source;
        aDelta.token = aSource != null ? TradingUtils.getIfChanged(aSource.token, this.token) : this.token;
        // Stores the difference from the source, so current 1500 minus source 1000 gives 500. With
        // no source, the full value is carried.
        aDelta.validUntil = aSource != null ? this.validUntil - aSource.validUntil : this.validUntil;
    }
}
