/*
 * Adds an order quantity to the common order template and carries it through equality, hashing,
 * binary transfer and delta handling. subtractInto turns quantity into the difference from a
 * previous snapshot, and applyDiff adds such a difference back, so the two round-trip. For
 * example, a stored 10 and a current 25 give a delta of 15, and applying 15 to 10 restores 25.
 */
package com.fenvetro.mobile.dxplatform.api.editor.template;

import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;

import app.core.MessageWriter;
import app.core.TransferInput;
import app.core.TransferObject;

/**
 * The abstract parent for all entities containing field quantity as order size
 */
public abstract class SizedOrderTemplateTO extends OrderTemplateTO {

    /**
     * Kept as a raw long; toString renders it through Decimal.format, and deltas use plain long
     * subtraction and addition.
     */
    public long quantity;




    /**
     * Lets subclasses narrow equality; since equals asks the other object, an instance whose
     * canEqual rejects this one is never equal to it.
     */
    public boolean canEqual(final Object other) {
        return other instanceof SizedOrderTemplateTO;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof SizedOrderTemplateTO)) return false;
        final SizedOrderTemplateTO other = (SizedOrderTemplateTO) o;
        if (!other.canEqual((Object) this)) return false;
        if (!super.equals(o)) return false;
        if (this.quantity != other.quantity) return false;
        return true;
    }

    @Override
    public void readFields(final TransferInput input) throws IOException {
        super.readFields(input);
        // Quantity follows all parent fields on the wire, matching writeFields.
        this.quantity = input.readLong();
    }


    @Override
    public int hashCode() {
        int result = super.hashCode() + 59;
        final long $quantity = this.quantity;
        // Same 64-to-32-bit fold as for other long fields: quantity 7 contributes 7.
        result = result * 59 + (int) ($quantity >>> 32 ^ $quantity);
        return result;
    }


    @Override
    public void writeFields(final MessageWriter output) throws IOException {
        super.writeFields(output);
        output.writeLong(this.quantity);
    }

    @Override
    public void applyDiff(BaseTransferObject _o) {
        SizedOrderTemplateTO other = (SizedOrderTemplateTO) _o;
        this.quantity += other.quantity;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("SizedOrderTemplateTO(super=").append(super.toString()).append(", quantity=").append(Decimal.format(this.quantity)).append(")").toString();
    }

    @Override
    public void subtractInto(final TransferObject prev, final TransferObject _to) {
        super.subtractInto(prev, _to);
        SizedOrderTemplateTO to = (SizedOrderTemplateTO) _to;
        SizedOrderTemplateTO pt = (SizedOrderTemplateTO) prev;
        // A null prev means a full snapshot, so the quantity is sent whole rather than as a
        // difference.
        to.quantity = (pt != null) ? this.quantity - pt.quantity : this.quantity;
    }
}
