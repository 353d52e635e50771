package com.fenvetro.mobile.dxplatform.api.editor.template;

import com.fenvetro.pipestone.common.api.BaseTransferObject;
import com.fenvetro.pipestone.common.api.Decimal;

import java.io.IOException;

import app.core.StringBuilders;
import app.core.TransferInput;
import app.core.MessageWriter;
import app.core.TransferObject;

/**
 * Abstract priced template with a long priceOffset that travels as a delta: subtractInto() stores a
 * difference and applyDiff() adds it back.
 */
public abstract class AttachOrderTemplateTO extends PricedOrderTemplateTO {

  public long priceOffset;

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof AttachOrderTemplateTO)) return false;
    final AttachOrderTemplateTO other = (AttachOrderTemplateTO) o;
    // Asks other.canEqual(this), so a subclass that narrows canEqual() never equals a plain instance from either
    // side.
    if (!other.canEqual((Object) this)) return false;
    if (!super.equals(o)) return false;
    if (this.priceOffset != other.priceOffset) return false;
    return true;
  }

  @Override
  public boolean canEqual(Object other) {
    return other instanceof AttachOrderTemplateTO;
  }

  @Override
  public int hashCode() {
    final int PRIME = 59;
    int result = super.hashCode() + PRIME;
    final long $priceOffset = this.priceOffset;
    // Folds the long into an int; 0x1_0000_0002 gives 1 ^ 2 = 3.
    result = result * PRIME + (int) ($priceOffset >>> 32 ^ $priceOffset);
    return result;
  }

  @Override
  public void readFields(TransferInput TransferInput) throws IOException {
    super.readFields(TransferInput);
    this.priceOffset = TransferInput.readLong();
  }

  @Override
  public void writeFields(MessageWriter MessageWriter) throws IOException {
    super.writeFields(MessageWriter);
    MessageWriter.writeLong(this.priceOffset);
  }

  @Override
  public void applyDiff(final BaseTransferObject accumulatedBase) {
    super.applyDiff(accumulatedBase);
    // Adds rather than replaces: a delta of 50 on an accumulated 100 gives 150. Long overflow
    // wraps silently.
    this.priceOffset += ((AttachOrderTemplateTO) accumulatedBase).priceOffset;
  }

  @Override
  public String toString() {
    return StringBuilders.create("AttachOrderTemplateTO(super=")
                         .append(super.toString())
                         .append(", priceOffset=")
                         .append(Decimal.format(this.priceOffset))
                         .append(")")
                         .toString();
  }

  @Override
  public void subtractInto(TransferObject sourceBase, TransferObject destination) {
    super.subtractInto(sourceBase, destination);
    AttachOrderTemplateTO emptyDestination = (AttachOrderTemplateTO) destination;
    AttachOrderTemplateTO empty = (AttachOrderTemplateTO) sourceBase;
    // Stores this minus source: 150 against 100 gives 50, which applyDiff() turns back into 150. A null
    // source copies the full value.
    emptyDestination.priceOffset = sourceBase != null ? this.priceOffset - empty.priceOffset : this.priceOffset;
  }
}
