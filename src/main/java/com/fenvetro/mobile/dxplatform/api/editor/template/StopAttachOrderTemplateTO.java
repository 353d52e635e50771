/*
 * Describes a stop order attached to another order, extending the attach template with a stop type
 * and a trailing flag. Both fields are carried through equality, hashing, binary transfer and
 * delta handling. A single DEFAULT instance is built and validated when the class loads, and
 * ProtectedOrderTemplateTO uses it as its starting stop-loss template. Deltas store the stop type
 * change from TradingUtils.getChangeBetween and copy the trailing flag whole. applyDiff merges the
 * stop type back and leaves trailing as it was.
 */
package com.fenvetro.mobile.dxplatform.api.editor.template;

import com.fenvetro.mobile.dxplatform.api.order.StopTypeEnum;
import com.fenvetro.pipestone.common.api.BaseEnum;
import com.fenvetro.pipestone.common.api.BaseTransferObject;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.TradingUtils;
import app.core.TransferInput;
import app.core.TransferObject;

public class StopAttachOrderTemplateTO extends AttachOrderTemplateTO {

    /**
     * Declared before the static block, so it already exists when validate is called there; it is
     * one shared object, so changes made to it in place reach every holder.
     */
    public static final StopAttachOrderTemplateTO DEFAULT = new StopAttachOrderTemplateTO();
    static {
        DEFAULT.validate();
    }

    /**
     * Starts at StopTypeEnum.DEFAULT, so even DEFAULT above has a stop type set by its
     * constructor.
     */
    public StopTypeEnum stopType = StopTypeEnum.DEFAULT;
    public boolean trailing;



    @Override
    public boolean canEqual(final Object other) {
        return other instanceof StopAttachOrderTemplateTO;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof StopAttachOrderTemplateTO)) return false;
        final StopAttachOrderTemplateTO other = (StopAttachOrderTemplateTO) o;
        if (!other.canEqual((Object) this)) return false;
        if (!super.equals(o)) return false;
        final BaseEnum this$stopType = this.stopType;
        final BaseEnum other$stopType = other.stopType;
        if (this$stopType == null ? other$stopType != null : !this$stopType.equals(other$stopType)) return false;
        if (this.trailing != other.trailing) return false;
        return true;
    }

    @Override
    public void readFields(final TransferInput input) throws IOException {
        super.readFields(input);
        // Stop type and then the trailing flag follow the parent fields, matching writeFields.
        this.stopType = input.readObject();
        this.trailing = input.readBoolean();
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        final BaseEnum $stopType = this.stopType;
        result = result * 59 + ($stopType == null ? 0 : $stopType.hashCode());
        // Same 79/97 prime pair used for booleans elsewhere, so true and false hash differently.
        result = result * 59 + (this.trailing ? 79 : 97);
        return result;
    }



    @Override
    public TransferObject copy(final TransferObject prev) {
        // With a null prev the copy holds every field in full; otherwise it holds the differences
        // from prev.
        checkState();
        StopAttachOrderTemplateTO copy = new StopAttachOrderTemplateTO();
        this.subtractInto(prev, copy);
        return copy;
    }

    @Override
    public boolean validate() {
        if (super.validate()) {
            // Validated only when the stop type is itself a TransferObject; the return value comes
            // from the parent check.
            if (stopType instanceof TransferObject) stopType.validate();
            return true;
        } else {
            return false;
        }
    }


    @Override
    public void writeFields(final MessageWriter output) throws IOException {
        super.writeFields(output);
        output.writeMessage(this.stopType);
        output.writeBoolean(this.trailing);
    }

    @Override
    public void applyDiff(BaseTransferObject _o) {
        super.applyDiff(_o);
        StopAttachOrderTemplateTO other = (StopAttachOrderTemplateTO) _o;
        // The delta's stop type is passed first and the stored one second.
        this.stopType = TradingUtils.mergeChanged(other.stopType, this.stopType);
        //note that we cannot accumulate any values for 'trailing' field
        //because that field is not of delta type
    }

    @Override
    public String toString() {
        return new StringBuilder().append("StopAttachOrderTemplateTO(super=").append(super.toString()).append(", stopType=").append(this.stopType).append(", trailing=").append(this.trailing).append(")").toString();
    }

    @Override
    public void subtractInto(final TransferObject prev, final TransferObject _to) {
        super.subtractInto(prev, _to);
        StopAttachOrderTemplateTO to = (StopAttachOrderTemplateTO) _to;
        StopAttachOrderTemplateTO pt = (StopAttachOrderTemplateTO) prev;
        to.stopType = (pt != null) ? TradingUtils.getChangeBetween(pt.stopType, this.stopType) : this.stopType;
        // The flag is copied whole even when prev is given, which is why applyDiff has nothing to
        // add for it.
        to.trailing = this.trailing;
    }
}
