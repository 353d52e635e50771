/*
 * Authorization payload made of an int id and a string code, serialized without any protocol
 * version checks. On the wire the code comes before the id, the reverse of the field declarations,
 * and readFields and writeFields must keep that order in step. Deltas store the id as a difference
 * and send the code through TradingUtils.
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
public class CoreSessionKeyTO extends AbstractAuthorizationDataTO {
    public int id;
    public String code = "";

    static {
        // Validates a throwaway instance at class load. Unlike its siblings, this class keeps no
        // shared default instance.
        new CoreSessionKeyTO().validate();
    }

    @Override
    public boolean canEqual(final Object other) {
        return other instanceof CoreSessionKeyTO;
    }

    @Override
    public AbstractAuthorizationDataTO deltaFrom(TransferObject base) {
        checkState();
        CoreSessionKeyTO delta = new CoreSessionKeyTO();
        subtractInto(base, delta);
        return delta;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CoreSessionKeyTO)) {
            return false;
        }
        CoreSessionKeyTO other = (CoreSessionKeyTO) o;
        if (!super.equals(o)) {
            return false;
        }
        if (this.id != other.id) {
            return false;
        }
        if (this.code == null ? other.code != null : !this.code.equals(other.code)) {
            return false;
        }
        return true;
    }

    @Override
    public void readFields(final TransferInput input) throws IOException {
        super.readFields(input);
        this.code = input.readString();
        this.id = input.readInt();
    }

    @Override
    public int hashCode() {
        // Combines the inherited hash, the id and the code. With validated true, id 0 and an empty
        // code, this gives (60 + 59) * 59 + 0 = 7021, then 7021 * 59 + 0 = 414239.
        int result = (super.hashCode() + 59) * 59 + this.id;
        return result * 59 + (this.code == null ? 0 : this.code.hashCode());
    }

    @Override
    public void writeFields(final MessageWriter output) throws IOException {
        super.writeFields(output);
        output.writeString(this.code);
        output.writeInt(this.id);
    }

    @Override
    public void applyDiff(final BaseTransferObject object) {
        CoreSessionKeyTO aCoreSessionKeyTO = (CoreSessionKeyTO) object;
        this.code = TradingUtils.firstNonNull(aCoreSessionKeyTO.code, this.code);
        // Adds the id difference back, so a base id of 10 plus a delta of 3 restores 13. Int
        // arithmetic wraps on overflow in both directions, so subtraction followed by addition
        // still round-trips.
        this.id += aCoreSessionKeyTO.id;
    }

    @Override
    public TransferObject copy(TransferObject base) {
        checkState();
        CoreSessionKeyTO delta = new CoreSessionKeyTO();
        subtractInto(base, delta);
        return delta;
    }

    @Override
    public void subtractInto(final TransferObject source, final TransferObject delta) {
        super.subtractInto(source, delta);
        CoreSessionKeyTO aDelta = (CoreSessionKeyTO) delta;
        CoreSessionKeyTO aSource = (CoreSessionKeyTO) source;
        aDelta.code = aSource != null ? TradingUtils.getIfChanged(aSource.code, this.code) : this.code;
        // With no source, the full id and code are carried, so the delta holds this object's own
        // values.
        aDelta.id = aSource != null ? this.id - aSource.id : this.id;
    }
}
